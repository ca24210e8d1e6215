/*
 * Lets the user pick devices from a list loaded from the server and returns the chosen ids to the
 * calling activity. startDeviceActivityForResult passes in the ids already selected, and init
 * copies them into mMultiDeviceIds. init then starts a refresh and sets the toolbar's right view
 * to send that list back. Each successful refresh replaces mAllDevices and rebuilds the adapter
 * from grouped data, with the current selection shown as checked. The adapter's select and
 * unselect callbacks keep mMultiDeviceIds and mMultiDevices in step, and getDeviceByDeviceId maps
 * each id to its Device.
 */
package com.android.elab.or.business.help

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.android.elab.or.R
import com.android.elab.or.bean.Device
import com.android.elab.or.business.adapter.selectlist.ChildModel
import com.android.elab.or.business.adapter.selectlist.GroupModel
import com.android.elab.or.business.adapter.selectlist.OnSelectedListenner
import com.android.elab.or.business.adapter.selectlist.SelectAdapter
import com.android.elab.or.databinding.FragmentDeviceBinding
import com.android.elab.or.domain.BaseObserver
import com.android.elab.or.vm.ELabORViewModel
import com.telnono.arch.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class DeviceActivity : Hilt_DeviceActivity<FragmentDeviceBinding>() {

    private val viewModel: ELabORViewModel by viewModels()
    private lateinit var mSelectAdapter: SelectAdapter
    /**
     * These are the ids passed in by the caller; the value is null when the extra is absent, and
     * then nothing starts selected.
     */
    private var selectDevices: IntArray? = null

    /**
     * This holds the last successful server list and is used only for looking up a Device by id.
     */
    private val mAllDevices = mutableListOf<Device>()
    private val mMultiDevices = mutableListOf<Device>()
    private val mMultiDeviceIds = mutableListOf<Int>()


    companion object {
        // The result comes back with resultCode DEVICE_RESULT_CODE (1001), not RESULT_OK, so
        // callers must check against this value.
        val DEVICE_REQUEST_CODE = 1000
        val DEVICE_RESULT_CODE = 1001
        val DEVICE_IDS = "DeviceIds"
        val SELECT_DEVICE = "selectDevice"

        @JvmStatic
        fun startDeviceActivityForResult(activity: Activity, selectDevice: IntArray) {
            val intent = Intent(activity, DeviceActivity::class.java)
            intent.putExtra(SELECT_DEVICE, selectDevice)
            activity.startActivityForResult(intent, DEVICE_REQUEST_CODE)
        }
    }

    override fun init(root: View) {
        setFullScreen()
        setToolbar("", "选择信号", "完成", false)
        selectDevices = intent.getIntArrayExtra(SELECT_DEVICE)
        // The array is copied into a mutable list so that later taps can add ids to it and remove
        // ids from it.
        selectDevices?.forEach {
            mMultiDeviceIds.add(it)
        }
        // The spinner is shown before the first fetch, and refresh turns it off on both success
        // and failure.
        mDataBinding.swipeLayout.isRefreshing = true
        refresh()
        rightView.setOnClickListener {
            val intent = Intent()
            // The ids are returned in the order they were added: for example, an initial [3]
            // followed by selecting 7 gives [3, 7].
            intent.putExtra(DEVICE_IDS, mMultiDeviceIds.toIntArray())
            setResult(DEVICE_RESULT_CODE, intent)
            finish()
        }
        mDataBinding.swipeLayout.setOnRefreshListener {
            refresh()
        }
    }

    override fun getLayout(): Int {
        return R.layout.fragment_device
    }

    private fun buildSelectData(mDatas: List<Any>): List<Any> {
        // Every item in mDatas must be a GroupModel or the cast throws. Children matching the
        // current selection are marked checked in place, and nothing is marked when it is empty.
        if (mMultiDeviceIds.isNotEmpty()) {
            mDatas.forEach {
                val childModels: MutableList<ChildModel> = (it as GroupModel).entries
                childModels.forEach { childModel ->
                    mMultiDeviceIds.forEach {
                        if (childModel.id == it) {
                            childModel.checked = true
                        }
                    }
                }
            }
        }
        return mDatas
    }

    private fun initAdapter(mDatas: List<Any>) {
        // The adapter is rebuilt on every refresh, and its checked marks come from the current
        // mMultiDeviceIds, so the list keeps showing the selection that "完成" returns.
        mSelectAdapter = SelectAdapter(this, buildSelectData(mDatas))
        mDataBinding.rvDeviceList.setHasFixedSize(true)
        // A span count of 1 makes a single-column list in which every row fills the full width.
        val gridLayoutManager = GridLayoutManager(this, 1)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                mSelectAdapter.getItemViewType(position)
                return 1
            }
        }
        mDataBinding.rvDeviceList.layoutManager = gridLayoutManager
        mDataBinding.rvDeviceList.adapter = mSelectAdapter
        mSelectAdapter.setOnSelectedListenner(object : OnSelectedListenner {
            override fun onSelectedItem(position: Int, childId: Int): Boolean {
                // The id is always recorded, but the Device is added only when it is found in
                // mAllDevices.
                mMultiDeviceIds.add(childId)
                getDeviceByDeviceId(childId)?.let {
                    mMultiDevices.add(it)
                }
                return false
            }

            override fun onUnSelectedItem(position: Int, childId: Int): Boolean {
                // On a MutableList<Int> this removes the value childId, not the item at that
                // position, and only its first occurrence.
                mMultiDeviceIds.remove(childId)
                val device = getDeviceByDeviceId(childId)
                // getDeviceByDeviceId may return null, and the contains check limits the removal
                // to a device that is actually held.
                if (mMultiDevices.contains(device)) {
                    mMultiDevices.remove(device)
                }
                return false
            }

            override fun onCopyItem(position: Int, childId: Int) {
            }
        })
    }

    private fun getDeviceByDeviceId(deviceId: Int): Device? {
        // Every device is scanned, so if several share an id the last match wins; the result is
        // null when nothing matches.
        var device: Device? = null
        mAllDevices.forEach {
            if (it.deviceId == deviceId) {
                device = it
            }
        }
        return device
    }


    private fun refresh() {
        viewModel.getDeviceFromServer(object : BaseObserver<List<Device>>() {
            override fun onSuccess(data: List<Device>?) {
                super.onSuccess(data)
                mDataBinding.swipeLayout.isRefreshing = false
                // A null or empty response shows the empty view, and the earlier mAllDevices and
                // adapter are left as they were.
                if (data.isNullOrEmpty()) {
                    mDataBinding.includeEmpty.empty.visibility = View.VISIBLE
                    mDataBinding.rvDeviceList.visibility = View.GONE
                } else {
                    // The grouped list can be empty even when data is not, and in that case the
                    // empty view is shown too.
                    val deviceList: List<Any>? = viewModel.buildDataFromDevices(data)
                    if (deviceList.isNullOrEmpty()) {
                        mDataBinding.includeEmpty.empty.visibility = View.VISIBLE
                        mDataBinding.rvDeviceList.visibility = View.GONE
                    } else {
                        mDataBinding.includeEmpty.empty.visibility = View.GONE
                        mDataBinding.rvDeviceList.visibility = View.VISIBLE
                        // mAllDevices is replaced only on this path, so id lookups always match
                        // the rows the adapter is showing.
                        mAllDevices.clear()
                        mAllDevices.addAll(data)
                        initAdapter(deviceList)
                    }
                }
            }

            override fun onFailure(errorCode: String, errorMsg: String) {
                super.onFailure(errorCode, errorMsg)
                // On failure only the spinner stops, and the list and empty view stay in their
                // previous state.
                mDataBinding.swipeLayout.isRefreshing = false
            }
        })
    }


}
