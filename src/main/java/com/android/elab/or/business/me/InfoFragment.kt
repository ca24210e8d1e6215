/*
 * Edits the signed-in user's profile (avatar, nickname, signature and who may add the user as a
 * friend) and links to About, the QR screen, logout and an update check. init builds a reusable
 * edit dialog, registers for "Update" messages, fills the rows from AccountProfileManager and
 * wires the click handlers. Edits go through ELabORViewModel. A UPDATE_SUCCESS event on its event
 * hub, or an incoming message, reruns initInfo, which also re-queries the friend-allow type. The
 * receiver registered in init is released in onDestroy.
 */
package com.android.elab.or.business.me

import android.content.Intent
import android.view.View

import androidx.fragment.app.viewModels
import androidx.navigation.Navigation

import com.android.elab.or.R
import com.android.elab.or.business.WelcomeActivity
import com.android.elab.or.databinding.FragmentInfoBinding
import com.android.elab.or.dialog.UpLoadAvatarBottomSheetFragment
import com.android.elab.or.domain.BaseObserver
import com.android.elab.or.persional.AccountProfileManager
import com.android.elab.or.trtc.audio.TRTCAudioCallImpl
import com.android.elab.or.view.UserInfosEditDialog
import com.android.elab.or.vm.BaseViewModel
import com.android.elab.or.vm.ELabORViewModel
import com.android.elab.or.vm.LiveDataEvent
import com.android.elab.or.bean.UpdateBean
import com.bumptech.glide.Glide
import com.telnono.arch.base.AppManager
import com.telnono.arch.base.BaseFragment

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseFragment::class)
class InfoFragment : Hilt_InfoFragment<FragmentInfoBinding>() {

    private var upLoadAvatarBottomSheetFragment: UpLoadAvatarBottomSheetFragment? = null
    /**
     * One dialog is shared by the nickname and signature rows; each click resets its type, title
     * and buttons before show, so one row's settings don't carry into the other.
     */
    private lateinit var userInfosEditDialog: UserInfosEditDialog

    private val viewModel: ELabORViewModel by viewModels()
    /**
     * Radio position of the current friend-allow type (0 allow any, 1 deny any, 2 needs
     * confirmation); it stays -1 until getTIMFriendAllowType reads a known value, and it
     * preselects the option in the allow-type dialog.
     */
    private var mJoinTypeIndex = -1

    override fun init(root: View?) {
        setToolbar("个人资料", true,false)
        userInfosEditDialog = UserInfosEditDialog(requireContext()).builder()
        // Paired with unRegisterReceiver in onDestroy; onMessage below refreshes the rows.
        doRegisterReceiver("Update")
        initInfo()
        initListener()
    }

    private fun initListener() {
        mDataBinding.fragmentMeInfo.setOnClickListener {
            upLoadAvatarBottomSheetFragment = UpLoadAvatarBottomSheetFragment()
            upLoadAvatarBottomSheetFragment?.show(childFragmentManager, "avatar")
        }
        // Only UPDATE_SUCCESS is acted on, re-reading the profile into the rows; other actions and
        // null events are ignored.
        viewModel.mEventHub.observe(this) { liveDataEven ->
            liveDataEven?.let {
                when (it.action) {
                    LiveDataEvent.UPDATE_SUCCESS -> {
                        initInfo()
                    }

                    else -> {
                    }
                }
            }
        }
        mDataBinding.fragmentNick.setOnClickListener {
            userInfosEditDialog.setEditType(UserInfosEditDialog.UserEditType.EDIT)
                .setTitle("修改昵称")
                .setNegativeButton("取消") { v ->

                }
                .setPositiveButton("确定") { v, result ->
                    if (result == "") {
                        showToast("输入内容为空！")
                        return@setPositiveButton false
                    }
                    viewModel.modify(1, result)
                    return@setPositiveButton true
                }
                .show()
        }

        mDataBinding.stvAllowType.setOnSuperTextViewClickListener {
            // Unlike the edit rows, this builds a fresh dialog on each click, preselecting
            // mJoinTypeIndex, which is -1 before the type has been read.
            UserInfosEditDialog(requireContext()).builder()
                .setEditType(UserInfosEditDialog.UserEditType.RADIOBOX)
                .setEditTypePosition(mJoinTypeIndex)
                .setTitle("加为我好友的方式")
                .setNegativeButton("取消") { v ->

                }
                .setPositiveButton("确定") { v, result ->
                    if (result == "") {
                        return@setPositiveButton false
                    }
                    // The choice goes to setTIMFriendAllowType; on success the type is read back,
                    // so the label and index follow the stored value.
                    result?.let {
                        viewModel.setTIMFriendAllowType(
                            it,
                            object : BaseViewModel.ResultAction<String>() {
                                override fun onSuccess(result: String) {
                                    super.onSuccess(result)
                                    getTIMFriendAllowType()
                                }
                            })
                    }

                    return@setPositiveButton true
                }
                .show()
        }

        mDataBinding.fragmentAbout.setOnClickListener {
            Navigation.findNavController(it).navigate(R.id.aboutFragment)
        }
        mDataBinding.fragmentCode.setOnClickListener {
            Navigation.findNavController(it).navigate(R.id.codeFragment)
        }

        mDataBinding.fragmentLogout.setOnClickListener {
            // Logout order: clear the account profile, log out of the TRTC audio call service,
            // close activities through AppManager, then open WelcomeActivity.
            AccountProfileManager.instance.logout()
            TRTCAudioCallImpl.sharedInstance(requireContext()).logout(null)
            AppManager.getInstance().finishAllActivity()
            WelcomeActivity.start(requireContext())
        }
        mDataBinding.fragmentSign.setOnClickListener {
            userInfosEditDialog.setEditType(UserInfosEditDialog.UserEditType.EDIT)
                .setTitle("修改签名")
                .setNegativeButton("取消") { v ->

                }
                .setPositiveButton("确定") { v, result ->
                    if (result == "") {
                        showToast("输入内容为空！")
                        return@setPositiveButton false
                    }
                    // Field code 2 is used by the signature row; empty input is rejected the same
                    // way as for the nickname.
                    viewModel.modify(2, result)

                    return@setPositiveButton true
                }
                .show()
        }

        mDataBinding.fragmentUpdate.setOnClickListener {
            // Any successful response toasts "无新版信息" (no new version info) whatever the UpdateBean
            // holds; a failure toasts the returned error message.
            viewModel.updateApp(object : BaseObserver<UpdateBean>() {
                override fun onSuccess(data: UpdateBean?) {
                    super.onSuccess(data)
                    showToast("无新版信息")
                }

                override fun onFailure(errorCode: String, errorMsg: String) {
                    super.onFailure(errorCode, errorMsg)
                    showToast(errorMsg)
                }
            })
        }
    }

    /**
     * Rebuilds the rows from AccountProfileManager whenever the base class delivers a message.
     */
    override fun onMessage(intent: Intent?) {
        super.onMessage(intent)
        initInfo()
    }

    override fun onDestroy() {
        super.onDestroy()
        unRegisterReceiver()
    }

    private fun initInfo() {
        // The avatar loads through Glide with the app logo as the placeholder while it loads; the
        // phone row shows the user id.
        Glide.with(this)
            .load(AccountProfileManager.instance.userProfileInfo?.avatar)
            .centerCrop()
            .placeholder(R.drawable.logo_elab)
            .fitCenter()
            .into(mDataBinding.fragmentMeInfo.leftIconIV)
        mDataBinding.fragmentNick.setRightString(AccountProfileManager.instance.userProfileInfo?.nickName)
        mDataBinding.fragmentPhone.setRightString(
            AccountProfileManager.instance.userId
        )
        mDataBinding.fragmentSign.setRightString(AccountProfileManager.instance.userProfileInfo?.sign)
        // Each refresh also re-queries the friend-allow type, so the label and index stay current.
        getTIMFriendAllowType()
    }

    fun getTIMFriendAllowType() {
        viewModel.getTIMFriendAllowType(object : BaseViewModel.ResultAction<String>() {
            override fun onSuccess(result: String) {
                super.onSuccess(result)
                // Maps the type string to a label and radio index. For example,
                // "AllowType_Type_NeedConfirm" gives "需要验证" (needs verification) and index 2. Any
                // other string leaves both unchanged.
                when (result) {
                    "AllowType_Type_AllowAny" -> {
                        mDataBinding.stvAllowType.setRightString("允许任何人")
                        mJoinTypeIndex = 0
                    }

                    "AllowType_Type_DenyAny" -> {
                        mDataBinding.stvAllowType.setRightString("拒绝任何人")
                        mJoinTypeIndex = 1
                    }

                    "AllowType_Type_NeedConfirm" -> {
                        mDataBinding.stvAllowType.setRightString("需要验证")
                        mJoinTypeIndex = 2
                    }
                }
            }
        })
    }

    override fun getLayout(): Int= R.layout.fragment_info
}
