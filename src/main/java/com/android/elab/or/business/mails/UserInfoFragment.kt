/*
 * Shows one friend's profile, looked up by the id passed in the fragment arguments, and lets the
 * user change that friend's remark or delete the friend. updateInfo reads the friend from the IM
 * SDK's friendship manager and fills the avatar, nickname, identifier, signature and remark rows.
 * init calls it once, and the remark dialog calls it again after a successful change so the new
 * remark shows. Both edit actions go through the view model and do nothing when no id was passed.
 */
package com.android.elab.or.business.mails

import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import com.android.elab.or.R
import com.android.elab.or.databinding.FragmentUserInfoBinding
import com.android.elab.or.vm.BaseViewModel
import com.android.elab.or.vm.ELabORViewModel
import com.bumptech.glide.Glide
import com.tencent.imsdk.TIMFriendshipManager
import com.telnono.androidx.dialog.SuperDialog
import com.telnono.arch.base.BaseFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseFragment::class)
class UserInfoFragment : Hilt_UserInfoFragment<FragmentUserInfoBinding>() {

    private val viewModel by viewModels<ELabORViewModel>()

    override fun init(root: View?) {
        setToolbar("个人信息", true)
        // Null when the argument is missing; both click handlers then skip their calls, though
        // updateInfo is still called with it.
        val id = arguments?.getString("id")
        updateInfo(id)
        mDataBinding.fragmentUserRemark.setOnClickListener {
            // Opens a centered remark dialog at 40% of the width; tapping outside or back cancels
            // it without a change.
            SuperDialog.CommonBuilder(requireContext())
                .setContentView(R.layout.layout_remark)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setGravity(Gravity.CENTER)
                .setWidthRatio(0.4)
                .setText(R.id.tv_title, "修改备注")
                .setText(R.id.btn_neg, "取消") {
                    it.dismiss()
                }
                .setText(R.id.btn_pos, "确定") {
                    // The dialog is dismissed first and the typed text is then read from the
                    // dialog's own view, not from the fragment's layout.
                    it.dismiss()
                    val etMain = it.rootView.findViewById<AppCompatEditText>(R.id.et_content)
                    id?.let { friendId ->
                        viewModel.modifyFriendRemark(
                            friendId,
                            etMain.text.toString(),
                            object : BaseViewModel.ResultAction<String>() {
                                override fun onFailure(error: String) {
                                    super.onFailure(error)
                                    showToast(error)
                                }

                                override fun onSuccess(result: String) {
                                    super.onSuccess(result)
                                    // Re-reads the friend so the remark row shows the new value;
                                    // the toast shows the string the view model returns.
                                    updateInfo(id)
                                    showToast(result)
                                }

                            })
                    }
                }
                .build().show()
        }
        // Deleting needs an id; without one the tap does nothing.
        mDataBinding.fragmentDelete.setOnClickListener {
            id?.let { friendId ->
                viewModel.deleteFriend(friendId, object : BaseViewModel.ResultAction<String>() {
                    override fun onFailure(error: String) {
                        super.onFailure(error)
                        showToast(error)
                    }

                    override fun onSuccess(result: String) {
                        super.onSuccess(result)
                        showToast("删除成功！")
                        // Here `it` is the delete view, because the inner lambda names the id
                        // `friendId`. Leave the screen, since the friend no longer exists.
                        Navigation.findNavController(it).popBackStack()
                    }

                })
            }
        }
    }

    /**
     * Queries the friend by id from the SDK and returns nothing; the first four rows come from its
     * user profile and the last from the friend's remark.
     */
    fun updateInfo(id: String?) {
        val singleFriend =
            TIMFriendshipManager.getInstance().queryFriend(id)
        // Tied to this fragment's lifecycle, with the app logo shown until the face URL loads.
        Glide.with(this).load(singleFriend.timUserProfile.faceUrl).centerCrop()
            .placeholder(R.drawable.logo_elab)
            .fitCenter()
            .into(mDataBinding.fragmentUserInfo.leftIconIV)
        mDataBinding.fragmentUserInfo.setLeftString(singleFriend.timUserProfile.nickName)
        mDataBinding.fragmentUserPhone.setRightString(singleFriend.timUserProfile.identifier)
        mDataBinding.fragmentUserSign.setRightString(singleFriend.timUserProfile.selfSignature)
        mDataBinding.fragmentUserRemark.setRightString(singleFriend.remark)
    }

    /**
     * Layout whose rows the binding fields above refer to.
     */
    override fun getLayout(): Int {
        return R.layout.fragment_user_info
    }
}
