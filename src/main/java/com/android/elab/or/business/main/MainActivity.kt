/*
 * Opens the main page, answers incoming invitations by launching AudioCallActivity as the callee,
 * and detaches from the TRTCAudioCallImpl instance once destroyed.
 */
package com.android.elab.or.business.main

import android.content.Context
import android.content.Intent

import com.android.elab.or.R
import com.android.elab.or.business.ELabBaseActivity
import com.android.elab.or.business.audio.AudioCallActivity
import com.android.elab.or.databinding.ActivityMainBinding
import com.android.elab.or.trtc.UserModel
import com.android.elab.or.trtc.audio.TRTCAudioCallImpl

import dagger.hilt.android.AndroidEntryPoint

/**
 * 主页：以语音方式登录IM和通话服务（见ELabBaseActivity.init），内容为MainHomeFragment
 */
@AndroidEntryPoint(ELabBaseActivity::class)
class MainActivity : Hilt_MainActivity<ActivityMainBinding>() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, MainActivity::class.java))
        }
    }

    override fun getLayout(): Int = R.layout.activity_main

    override fun isVideo(): Boolean = false

    // 收到语音邀请时打开通话界面接听
    override fun onInvited(
        sponsor: String?,
        userIdList: List<String>?,
        isFromGroup: Boolean,
        callType: Int,
        custom: String?
    ) {
        super.onInvited(sponsor, userIdList, isFromGroup, callType, custom)
        // An invite without a sponsor opens no call screen.
        sponsor ?: return
        // runOnUiThread keeps the activity start on the main thread, whatever thread delivered the
        // invite.
        runOnUiThread {
            // The sponsor id fills the first two UserModel fields, and the last two are left
            // empty.
            AudioCallActivity.startBeingCall(this, UserModel(sponsor, sponsor, "", ""))
        }
    }

    // 关闭后不再接收通话事件（init中注册的监听在此移除）
    override fun onDestroy() {
        super.onDestroy()
        TRTCAudioCallImpl.sharedInstance(this).removeListener(this)
    }
}
