/*
 * Lets the user pick devices from a server-loaded list and then start a group video call with
 * friends who were passed in as fragment arguments. init reads the friends and triggers refresh.
 * refresh fetches the devices, keeps the raw list in mAllDevices and rebuilds the adapter from the
 * view model's converted data. The adapter's select callbacks keep mMultiDeviceIds and
 * mMultiDevices in step. The toolbar's right button creates a public group chat, and on success
 * launches VideoCallActivity with the friends, the picked device ids and the callback's data.
 */
package com.android.elab.or.business.help

import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.android.elab.or.R
import com.android.elab.or.bean.Device
import com.android.elab.or.bean.Friend
import com.android.elab.or.bean.FriendsParams
import com.android.elab.or.business.adapter.selectlist.OnSelectedListenner
import com.android.elab.or.business.adapter.selectlist.SelectAdapter
import com.android.elab.or.business.audio.VideoCallActivity
import com.android.elab.or.business.main.HomeActivity
import com.android.elab.or.databinding.FragmentDeviceBinding
import com.android.elab.or.domain.BaseObserver
import com.android.elab.or.trtc.UserModel
import com.android.elab.or.vm.ELabORViewModel
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo
import com.telnono.arch.base.BaseFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseFragment::class)
class DeviceFragment : Hilt_DeviceFragment<FragmentDeviceBinding>() {
    private val viewModel: ELabORViewModel by viewModels()
    /**
     * Set in init. buildGroupMembers and buildUserModels read it, so the list must be assigned
     * before the right button can work.
     */
    private lateinit var inviteFriends: List<Friend>
    private lateinit var mSelectAdapter: SelectAdapter
    /**
     * Raw devices from the last non-empty load, used only to look up a Device by its id.
     */
    private val mAllDevices = mutableListOf<Device>()
    private val mMultiDevices = mutableListOf<Device>()
    /**
     * Ids in the order they were picked. These, not mMultiDevices, are what reach the call screen.
     */
    private val mMultiDeviceIds = mutableListOf<Int>()

    override fun getLayout(): Int {
        return R.layout.fragment_device
    }

    override fun init(view: View) {
        setToolbar("", "选择信号", "下一步", true)

        // The fragment must be created with a FriendsParams under "friends". If it is missing,
        // this non-null cast throws.
        val param: FriendsParams = arguments?.getSerializable("friends") as FriendsParams
        inviteFriends = param.mFriends

        // Setting the spinner in code does not fire the refresh listener, so refresh is called
        // directly and turns the spinner off itself.
        mDataBinding.swipeLayout.isRefreshing = true
        refresh()
        rightView.setOnClickListener {
            startConsultation(it)
        }
        mDataBinding.swipeLayout.setOnRefreshListener { refresh() }

    }


    /**
     * Each friend becomes a member with account = id and iconUrl = avatar. No other Friend field
     * is copied.
     */
    private fun buildGroupMembers(): List<GroupMemberInfo> {
        return buildList {
            for (mFriend in inviteFriends) {
                val member = GroupMemberInfo()
                member.account = mFriend.id
                member.iconUrl = mFriend.avatar
                add(member)
            }
        }
    }

    /**
     * Nothing is launched until the group exists. On error only a toast shows and the fragment
     * stays open.
     */
    private fun startConsultation(view:View) {
        val group = GroupInfo()
        group.groupName = "星河会诊"
        group.memberDetails = buildGroupMembers()
        group.groupType = "Public"
        GroupChatManagerKit.createGroupChat(group, object : IUIKitCallBack {
            override fun onSuccess(data: Any?) {
                // A HomeActivity host is finished before the call starts. Any other host activity
                // stays in place.
                val hostActivity = activity
                if(hostActivity != null && hostActivity is HomeActivity)
                {
                    hostActivity.finish()
                }
                // For example, with two friends and devices 3 then 7 ticked, this passes two
                // UserModels, the array [3, 7] and the callback data cast to String.
                VideoCallActivity.startCallWithIds(
                    requireContext(),
                    buildUserModels(inviteFriends),
                    mMultiDeviceIds.toIntArray(),
                    data as String
                )
            }

            override fun onError(module: String?, errCode: Int, errMsg: String?) {
                showToast("发起会诊失败，错误码:$errCode,错误信息:$errMsg")
            }

        })
    }

    /**
     * A null list gives an empty list. Every model gets the fixed values "" and false after id,
     * name and avatar.
     */
    private fun buildUserModels(inviteFriends:List<Friend>?): List<UserModel> {
        val friendModels: MutableList<UserModel> = ArrayList()
        if (inviteFriends != null) {
            for (friendBean in inviteFriends) {
                friendModels.add(
                    UserModel(
                        friendBean.id,
                        friendBean.name,
                        friendBean.avatar,
                        "",
                        false
                    )
                )
            }
        }
        return friendModels
    }

    private fun initAdapter(mDatas: List<*>) {
        // The new list shows nothing ticked, so the earlier picks are dropped with it.
        mMultiDeviceIds.clear()
        mMultiDevices.clear()
        // A new adapter replaces the old one on every successful load.
        mSelectAdapter = SelectAdapter(requireContext(), mDatas)
        mDataBinding.rvDeviceList.setHasFixedSize(true)
        // A span count of 1 with every span size 1 lays the grid out as a single column.
        val gridLayoutManager = GridLayoutManager(requireContext(), 1)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                mSelectAdapter.getItemViewType(position)
                return 1
            }
        }
        mDataBinding.rvDeviceList.layoutManager = gridLayoutManager
        mDataBinding.rvDeviceList.adapter = mSelectAdapter
        mSelectAdapter.setOnSelectedListenner(object : OnSelectedListenner {
            // The id is always recorded. The Device is added only if mAllDevices holds that id.
            override fun onSelectedItem(childPos: Int, childId: Int): Boolean {
                mMultiDeviceIds.add(childId)
                getDeviceByDeviceId(childId)?.let { mMultiDevices.add(it) }
                return false
            }

            override fun onUnSelectedItem(childPos: Int, childId: Int): Boolean {
                // This removes one occurrence of the id value, not the item at an index.
                mMultiDeviceIds.remove(childId)
                val device = getDeviceByDeviceId(childId)
                // The device may be null when the id is not in mAllDevices. In that case contains
                // is false and nothing is removed.
                if (mMultiDevices.contains(device)) {
                    mMultiDevices.remove(device)
                }
                return false
            }

            override fun onCopyItem(childPos: Int, childId: Int) {

            }
        })
    }

    /**
     * Scans the whole list, so if ids repeat the last match wins. Returns null when no device has
     * the id.
     */
    private fun getDeviceByDeviceId(deviceId: Int): Device? {
        var res: Device? = null
        for (i in 0 until mAllDevices.size) {
            val device: Device = mAllDevices[i]
            if (device.deviceId == deviceId) res = device
        }
        return res
    }


    /**
     * When the server returns nothing, or the conversion yields nothing, only the empty view is
     * shown. mAllDevices, the adapter and the current picks are then left as they were.
     */
    private fun refresh() {
        viewModel.getDeviceFromServer(object : BaseObserver<List<Device>>() {
            override fun onSuccess(data: List<Device>?) {
                super.onSuccess(data)
                mDataBinding.swipeLayout.isRefreshing = false
                if (data.isNullOrEmpty()) {
                    mDataBinding.includeEmpty.empty.visibility = View.VISIBLE
                    mDataBinding.rvDeviceList.visibility = View.GONE
                } else {
                    val mDatas = viewModel.buildDataFromDevices(data)
                    if(mDatas.isNullOrEmpty())
                    {
                        mDataBinding.includeEmpty.empty.visibility = View.VISIBLE
                        mDataBinding.rvDeviceList.visibility = View.GONE
                    }else{
                        //加载成功
                        mDataBinding.includeEmpty.empty.visibility = View.GONE
                        mDataBinding.rvDeviceList.visibility = View.VISIBLE
                        // This is filled before initAdapter, so select callbacks from the new list
                        // find their devices.
                        mAllDevices.clear()
                        mAllDevices.addAll(data)
                        initAdapter(mDatas)
                    }
                }
            }

            // On failure only the spinner stops. The list or empty view from before stays shown.
            override fun onFailure(errorCode: String, errorMsg: String) {
                super.onFailure(errorCode, errorMsg)
                mDataBinding.swipeLayout.isRefreshing = false
            }
        })
    }
}
