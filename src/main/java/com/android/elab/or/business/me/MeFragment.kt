/*
 * Shows the "我的" (Me) screen: avatar, nickname and talk time from AccountProfileManager, plus rows
 * leading to profile info, settings and remote records. init builds an edit dialog, registers for
 * "Update" messages, fills the rows and wires navigation. onMessage refills the rows, and
 * onDestroy releases the receiver.
 */
package com.android.elab.or.business.me

import android.content.Intent
import android.view.View

import androidx.fragment.app.viewModels
import androidx.navigation.Navigation

import com.android.elab.or.R
import com.android.elab.or.databinding.FragmentMeBinding
import com.android.elab.or.dialog.UpLoadAvatarBottomSheetFragment
import com.android.elab.or.persional.AccountProfileManager
import com.android.elab.or.view.UserInfosEditDialog
import com.android.elab.or.vm.ELabORViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.telnono.arch.base.BaseFragment

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseFragment::class)
class MeFragment : Hilt_MeFragment<FragmentMeBinding>() {

    private var upLoadAvatarBottomSheetFragment: UpLoadAvatarBottomSheetFragment? = null
    private lateinit var userInfosEditDialog: UserInfosEditDialog
    private val viewModel: ELabORViewModel by viewModels()
    override fun init(root: View?) {
        setToolbar("我的", true, true)
        userInfosEditDialog = UserInfosEditDialog(requireContext()).builder()
        doRegisterReceiver("Update")
        initInfo()
        initListener()
    }

    private fun initListener() {
        // The nickname is set once here, outside initInfo, so a message-driven refresh updates the
        // avatar and talk time but not this label.
        mDataBinding.fragmentMeInfo.setLeftString(AccountProfileManager.instance.userProfileInfo?.nickName)

        mDataBinding.fragmentMeInfo.setOnClickListener {
            Navigation.findNavController(it).navigate(R.id.infoFragment)
        }

        mDataBinding.fragmentSetting.setOnClickListener {
            Navigation.findNavController(it).navigate(R.id.settingFragment)
        }

        mDataBinding.fragmentTime.setOnClickListener {
            Navigation.findNavController(it).navigate(R.id.remoteRecordFragment)
        }
    }

    override fun onMessage(intent: Intent?) {
        super.onMessage(intent)
        initInfo()
    }

    override fun onDestroy() {
        super.onDestroy()
        unRegisterReceiver()
    }

    private fun initInfo() {
        // Unlike in InfoFragment, the avatar here is circle-cropped; the app logo shows while it
        // loads.
        Glide.with(this)
            .load(AccountProfileManager.instance.userProfileInfo?.avatar)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .placeholder(R.drawable.logo_elab)
            .into(mDataBinding.fragmentMeInfo.leftIconIV)
        mDataBinding.fragmentTime.setRightString("")
        // If the profile or talkTime is null, the interpolation yields "null 分钟"; otherwise the
        // toInt result is shown with 分钟 (minutes), e.g. "37 分钟".
        mDataBinding.fragmentTime.setRightString("${AccountProfileManager.instance.userProfileInfo?.talkTime?.toInt()} 分钟")
    }

    override fun getLayout(): Int {
        return R.layout.fragment_me
    }

}
