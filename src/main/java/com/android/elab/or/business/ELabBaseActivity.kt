/*
 * Abstract base screen for call features that, in init, chooses the video or audio call singleton
 * according to isVideo(), initializes it, logs in with the stored TIM profile and user id, and
 * registers itself as that singleton's event listener. The login result comes back through
 * onSuccess and onError, and call, connection and message events arrive through the listener
 * methods, most of which only log and are meant to be overridden. Forced-offline and
 * expired-signature events show the same dialog. Its confirm button signs the user out of the
 * account and the call singleton, closes this screen and reopens WelcomeActivity.
 */
package com.android.elab.or.business

import android.content.Context
import android.view.Gravity
import android.view.View

import androidx.databinding.ViewDataBinding

import com.android.elab.or.R
import com.android.elab.or.persional.AccountProfileManager
import com.android.elab.or.trtc.TIMActionCallBack
import com.android.elab.or.trtc.audio.TRTCAudioCallImpl
import com.android.elab.or.trtc.audio.TRTCAudioCallListener
import com.android.elab.or.trtc.video.TRTCVideoCallImpl
import com.android.elab.or.trtc.video.TRTCVideoCallListener
import com.telnono.androidx.dialog.ShowDirection
import com.telnono.androidx.dialog.SuperDialog
import com.telnono.arch.base.BaseActivity
import com.telnono.arch.logger.Logger
import com.telnono.arch.utils.SizeUtils

/**
 * One instance serves as video listener, audio listener and login callback, so a subclass gets
 * every event for whichever call type isVideo() selects.
 */
abstract class ELabBaseActivity<B: ViewDataBinding>: BaseActivity<B>(), TRTCVideoCallListener, TIMActionCallBack, TRTCAudioCallListener {
    private val TAG = "ELabBaseActivity"

    override fun init(root: View?) {
        // isVideo() picks the singleton here and again when the offline dialogs log out, so a
        // subclass should return a constant.
        if(isVideo()){
            // init() runs before login() on the same singleton, which is fetched with this
            // activity as its context.
            TRTCVideoCallImpl.sharedInstance(this).init()
            // The !! throws NullPointerException when timProfile or its sdkAppId is null, so the
            // profile must be loaded before this screen starts. Passing this activity as the
            // TIMActionCallBack routes the login result to onSuccess or onError.
            TRTCVideoCallImpl.sharedInstance(this).login(
                AccountProfileManager.getInstance().timProfile?.sdkAppId!!,
                AccountProfileManager.getInstance().userId,
                AccountProfileManager.getInstance().timProfile?.userSign,
                this@ELabBaseActivity)
            TRTCVideoCallImpl.sharedInstance(this).addListener(this)
        }else{
            TRTCAudioCallImpl.sharedInstance(this).init()
            TRTCAudioCallImpl.sharedInstance(this).login(
                AccountProfileManager.getInstance().timProfile?.sdkAppId!!,
                AccountProfileManager.getInstance().userId,
                AccountProfileManager.getInstance().timProfile?.userSign,
                this@ELabBaseActivity)
            TRTCAudioCallImpl.sharedInstance(this).addListener(this)
        }
    }

    abstract fun isVideo() :Boolean;

    // TIMActionCallBack
    override fun onSuccess() {
        // Both login results are only logged, and init still goes on to addListener either way, so
        // an override is the place to react to a failed login.
        Logger.i("onSuccess tim login success")
    }

    override fun onError(code: Int, msg: String?) {
        Logger.i("onError, code=$code, msg=$msg")
    }

    // TRTCVideoCallListener
    override fun onInvited(
        sponsor: String?,
        userIdList: List<String>?,
        isFromGroup: Boolean,
        callType: Int,
        custom: String?
    ) {
        // The listener methods below only write a log line and change no state, so overriding any
        // of them needs no super call to keep behavior.
        Logger.i("onInvited,sponsor=$sponsor,isFromGroup=$isFromGroup,callType=$callType,custom=$custom")
    }

    override fun onGroupCallInviteeListUpdate(userIdList: List<String>?) {
        Logger.i("onGroupCallInviteeListUpdate")
    }

    override fun onUserEnter(userId: String?, roomId: Int) {
        Logger.i("onUserEnter, userId=$userId,roomId=$roomId")
    }

    override fun onUserLeave(userId: String?, reason: Int) {
        Logger.i("onUserLeave, userId=$userId, reason=$reason")
    }

    override fun onReject(userId: String?) {
        Logger.i("onReject, userId=$userId")
    }

    override fun onNoResp(userId: String?) {
        Logger.i("onNoResp, userId=$userId")
    }

    override fun onLineBusy(userId: String?) {
        Logger.i("onLineBusy,  userId=$userId")
    }

    override fun onCallingCancel() {
        Logger.i("onCallingCancel")
    }

    override fun onCallingTimeout() {
        Logger.i("onCallingTimeout")
    }

    override fun onCallEnd() {
        Logger.i("onCallEnd")
    }

    override fun onUserVideoAvailable(userId: String?, isVideoAvailable: Boolean) {
        Logger.i("onUserVideoAvailable, userId=" + userId + ", isVideoAvailable=" + isVideoAvailable)
    }

    override fun onUserAudioAvailable(userId: String?, isAudioAvailable: Boolean) {
        Logger.i("onUserAudioAvailable, userId=" + userId + ", isAudioAvailable=" + isAudioAvailable)
    }

    override fun onUserVoiceVolume(volumeMap: Map<String, Int>?) {}

    override fun onConnectionLost() {
        Logger.i("onConnectionLost")
    }

    override fun onTryToReconnect() {
        Logger.i("onTryToReconnect")
    }

    override fun onConnectionRecovery() {
        Logger.i("onConnectionRecovery")
    }

    override fun onSingleUpdate(
        sponsor: String?,
        devices: IntArray?
    ) {
        Logger.i("onSingleUpdate")
    }

    override fun onSpecialScreening() {
        Logger.i("onSpecialScreening")
    }

    override fun onExitRoom(reason: Int) {
        Logger.i("onExitRoom, reason:$reason")
    }

    override fun onForceOffline() {
        Logger.i("onForceOffline")
        // runOnUiThread runs the block at once when already on the main thread and posts it
        // otherwise, so the dialog is built on the main thread whichever thread delivers this
        // event.
        runOnUiThread {
            SuperDialog.CommonBuilder(this)
                .setContentView(R.layout.dialog_view_force)
                .setCancelable(true)                           //设置是否可以点击外部取消
                .setCanceledOnTouchOutside(false)              //取消手指落于窗口外
                .setGravity(Gravity.CENTER_HORIZONTAL)         //设置居中
                .setOffsetY(SizeUtils.dp2px(100f))             //设置相对于对齐方向的偏移量
                .setDefaultAnim()                              //默认动画
                .setWidthRatio(0.3)                            //宽度占比
                .setShowDirection(ShowDirection.BOTTOM)
                .setText(R.id.tv_title, "您已被强制下线！")
                .setText(R.id.btn_pos, "确定", {
                    // The order is account logout, then call-SDK logout with no result callback,
                    // then finish, then the restart. Because finish() only schedules teardown,
                    // this activity is still usable as the context for WelcomeActivity.start,
                    // which re-runs the permission check and routing.
                    AccountProfileManager.getInstance().logout()
                    (if (isVideo()) TRTCVideoCallImpl.sharedInstance(this) else TRTCAudioCallImpl.sharedInstance(this)).logout(null)
                    finish()
                    WelcomeActivity.start(this)
                }).build()
                .show()

        }
    }

    override fun onUserSigExpired() {
        Logger.i("onUserSigExpired")
        // Builds the same dialog with the same confirm steps as onForceOffline, so a change to one
        // should be copied to the other.
        runOnUiThread {
            SuperDialog.CommonBuilder(this)
                .setContentView(R.layout.dialog_view_force)
                .setCancelable(true)                           //设置是否可以点击外部取消
                .setCanceledOnTouchOutside(false)              //取消手指落于窗口外
                .setGravity(Gravity.CENTER_HORIZONTAL)         //设置居中
                .setOffsetY(SizeUtils.dp2px(100f))             //设置相对于对齐方向的偏移量
                .setDefaultAnim()                              //默认动画
                .setWidthRatio(0.3)                            //宽度占比
                .setShowDirection(ShowDirection.BOTTOM)
                .setText(R.id.tv_title, "您已被强制下线！")
                .setText(R.id.btn_pos, "确定", {
                    AccountProfileManager.getInstance().logout()
                    (if (isVideo()) TRTCVideoCallImpl.sharedInstance(this) else TRTCAudioCallImpl.sharedInstance(this)).logout(null)
                    finish()
                    WelcomeActivity.start(this)
                }).build()
                .show()

        }
    }

    override fun onTimMessageSended(action: Int) {
        Logger.i("onTimMessageSended=$action")
    }

    override fun onTimMessageFailed(action: Int) {
        Logger.i("onTimMessageFailed=$action")
    }
    /**
     * Unlike the other parameters, devices is a non-null IntArray here, and it is not included in
     * the log line.
     */
    override fun onRoomParamsCreated(curGroupId: String?, mCurRoomID: Int, mCurCallID: String?,curCallType:Int,devices: IntArray) {
        Logger.i("onRoomParamsCreated: curGroupId=$curGroupId,mCurRoomID=$mCurRoomID,mCurCallID=$mCurCallID,curCallType=$curCallType")
    }
}
