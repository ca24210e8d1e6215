/*
 * Lists the user's talk-time records with pull-to-refresh, and shows the remaining talk minutes in
 * the header. refresh() turns on the refresh indicator and asks the view model for records. Its
 * callback turns the indicator off and either fills the adapter or shows the empty layout. A pull
 * clears the adapter before calling refresh() again. Tapping a row opens the detail screen with
 * that record's id.
 */
package com.android.elab.or.business.record

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.elab.or.R
import com.android.elab.or.bean.TimeRecord
import com.android.elab.or.databinding.FragmentRemoteRecordBinding
import com.android.elab.or.domain.BaseObserver
import com.android.elab.or.persional.AccountProfileManager
import com.android.elab.or.vm.ELabORViewModel
import com.telnono.androidx.recyclerview.BaseHeaderFooterAdapter
import com.telnono.androidx.recyclerview.SimpleAdapter3
import com.telnono.androidx.recyclerview.decoration.SpaceItemDecoration
import com.telnono.androidx.widget.textview.SuperTextView
import com.telnono.arch.base.BaseFragment
import com.telnono.arch.utils.SizeUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseFragment::class)
class RemoteRecordFragment : Hilt_RemoteRecordFragment<FragmentRemoteRecordBinding>() {
    /**
     * Assigned at the start of init, before refresh() or the refresh listener can use it.
     */
    private lateinit var recordAdapter: SimpleAdapter3<TimeRecord>
    private val viewModel by viewModels<ELabORViewModel>()
    override fun init(root: View) {
        setToolbar("时长余额", true)
        recordAdapter = object : SimpleAdapter3<TimeRecord>(R.layout.item_record) {
            override fun onBindDataViewHolder(
                holder: BaseHeaderFooterAdapter.BaseViewHolder,
                position: Int,
                dataBean: TimeRecord
            ) {
                super.onBindDataViewHolder(holder, position, dataBean)
                val superTextView = holder.findViewById(R.id.stv_record) as SuperTextView
                if (dataBean.type == 1) {
                    superTextView.setCenterString("视频通话")
                } else {
                    superTextView.setCenterString("视频通话")
                }

                superTextView.setLeftString(dataBean.addTime)
                // The deduction is shown as a negative, so a deductTime of 5 reads "-5 分钟" in red.
                superTextView.setRightString("-${dataBean.deductTime} 分钟")
                superTextView.setRightTextColor(Color.RED)

                // The listener is set again on every bind, so a recycled row always opens the
                // record it currently shows.
                superTextView.setOnClickListener {
                    val bundle = Bundle()
                    // Stored under the key that RecordDetailsFragment reads in its init.
                    bundle.putSerializable(RecordDetailsFragment.RECORD_DETAILS_ID, dataBean.id)
                    Navigation.findNavController(it)
                        .navigate(R.id.recordDetailsFragment, bundle)
                }
            }
        }
        recordAdapter.setEmptyLayoutId(R.layout.layout_empty)
        recordAdapter.bindRecyclerView(mDataBinding.rvList)
        mDataBinding.rvList.layoutManager = LinearLayoutManager(requireContext())
        mDataBinding.rvList.addItemDecoration(SpaceItemDecoration(SizeUtils.dp2px(0.3f)))
        // The first load runs directly, without a swipe.
        refresh()
        mDataBinding.swipeLayout.setOnRefreshListener {
            // The list is emptied before the new request starts, so the previous result is not
            // shown alongside the reload.
            recordAdapter.clearData()
            refresh()
        }


        // talkTime is shown as whole minutes; a null profile or talkTime shows "null".
        mDataBinding.tvLeftMinValue.text =
            AccountProfileManager.getInstance().userProfileInfo?.talkTime?.toInt().toString()

    }

    private fun refresh() {
        // The indicator is turned on here for both the first load and pulls, and each callback
        // turns it off again.
        mDataBinding.swipeLayout.isRefreshing = true
        viewModel.timeRecord(object : BaseObserver<List<TimeRecord>>() {
            override fun onSuccess(data: List<TimeRecord>?) {
                super.onSuccess(data)
                mDataBinding.swipeLayout.isRefreshing = false
                // A null or empty result goes to addEmpty to show the empty layout; only a
                // non-empty list replaces the data.
                if (data != null) {
                    if (data.isEmpty()) {
                        recordAdapter.addEmpty(data)
                    } else {
                        recordAdapter.setData(data)
                    }
                } else {
                    recordAdapter.addEmpty(data)
                }
            }

            // Failure only stops the indicator, so after a pull the cleared list stays empty.
            override fun onFailure(error: String, errorMsg: String) {
                super.onFailure(error, errorMsg)
                mDataBinding.swipeLayout.isRefreshing = false
            }
        })
    }


    override fun getLayout(): Int {
        return R.layout.fragment_remote_record
    }
}
