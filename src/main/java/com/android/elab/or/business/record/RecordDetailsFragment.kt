/*
 * Shows one talk-time record in detail. The record id comes from the fragment arguments and is
 * sent to the view model. On success, the type, call time, talk minutes and deducted minutes are
 * filled in. The multiplier comes from the cached profile and is set at once, without waiting for
 * the request.
 */
package com.android.elab.or.business.record

import android.view.View
import androidx.fragment.app.viewModels
import com.android.elab.or.R
import com.android.elab.or.bean.TimeRecordDetails
import com.android.elab.or.databinding.FragmentRemoteRecordDetailsBinding
import com.android.elab.or.domain.BaseObserver
import com.android.elab.or.persional.AccountProfileManager
import com.android.elab.or.vm.ELabORViewModel
import com.telnono.arch.base.BaseFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseFragment::class)
class RecordDetailsFragment : Hilt_RecordDetailsFragment<FragmentRemoteRecordDetailsBinding>() {

    companion object {
        /**
         * Argument key under which RemoteRecordFragment stores the record id when it navigates
         * here.
         */
        val RECORD_DETAILS_ID = "RecordDetailsId"
    }

    private val viewModel by viewModels<ELabORViewModel>()
    override fun init(root: View) {
        setToolbar("时长详情", true)

        // getInt returns 0 when the arguments exist but lack the key, and the safe call yields
        // null when there are no arguments.
        val id = arguments?.getInt(RECORD_DETAILS_ID);
        viewModel.timeRecordDetails(id!!, object : BaseObserver<TimeRecordDetails>() {
            override fun onSuccess(data: TimeRecordDetails?) {
                super.onSuccess(data)
                mDataBinding.tvType.text = data?.type.toString()
                mDataBinding.tvTime.text = data?.callTime
                // Both durations are shown as minutes; if data is null they read "null分钟".
                mDataBinding.tvTalkTime.text = "${data?.talkTime}分钟"
                mDataBinding.tvDecTime.text = "${data?.deductTime}分钟"
            }

            // On failure this only defers to the base observer, so the fields keep their layout
            // defaults.
            override fun onFailure(errorCode: String, errorMsg: String) {
                super.onFailure(errorCode, errorMsg)
            }
        })

        mDataBinding.tvScore.text = "倍率: ${AccountProfileManager.getInstance().userProfileInfo?.weight}"
    }

    override fun getLayout(): Int {
        return R.layout.fragment_remote_record_details
    }


}
