/*
 * Runs a one-to-one audio call screen that either places a call or answers one, driven by
 * callbacks from the TRTCAudioCallImpl singleton. init() reads the intent, registers this activity
 * as a listener, fills both user tiles and loads the device list. When the own user enters, the
 * server room is joined or created through the view model. When the other user enters, the tile
 * goes online and a once-per-second Handler timer starts. Hangup and most end-of-call callbacks go
 * through exit(), and onDestroy drops pending timer messages, the listener and the ringback sound.
 */
package com.android.elab.or.business.audio

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import com.android.elab.or.R
import com.android.elab.or.bean.Device
import com.android.elab.or.business.WelcomeActivity
import com.android.elab.or.databinding.ActivityAudioCallBinding
import com.android.elab.or.domain.BaseObserver
import com.android.elab.or.domain.TResponse
import com.android.elab.or.persional.AccountProfileManager
import com.android.elab.or.trtc.IntentParams
import com.android.elab.or.trtc.UserModel
import com.android.elab.or.trtc.audio.TRTCAudioCallImpl
import com.android.elab.or.trtc.audio.TRTCAudioCallListener
import com.android.elab.or.vm.ELabORViewModel
import com.bumptech.glide.Glide
import com.telnono.androidx.dialog.ShowDirection
import com.telnono.androidx.dialog.SuperDialog
import com.telnono.arch.logger.Logger
import com.telnono.arch.utils.SizeUtils
import com.telnono.arch.utils.SoundUtils
import com.android.elab.or.business.ELabBaseActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlin.jvm.JvmStatic

/**
 * Hilt generates Hilt_AudioCallActivity extending ELabBaseActivity, which is what lets the
 * viewModels() delegate below receive an injected ELabORViewModel.
 */
@AndroidEntryPoint(ELabBaseActivity::class)
class AudioCallActivity : Hilt_AudioCallActivity<ActivityAudioCallBinding>(), TRTCAudioCallListener {
    override fun getLayout(): Int {
        return R.layout.activity_audio_call
    }

    private lateinit var otherUserModel: UserModel
    private lateinit var meUserModel: UserModel
    /**
     * Holds TYPE_CALL (2) or TYPE_BEING_CALLED (1) from the intent; an intent without PARAM_TYPE,
     * such as one from startCallWithIds, falls back to TYPE_CALL.
     */
    private var mCallType = 0
    /**
     * Seconds counted since the other user entered; zero means not yet connected, which blocks the
     * device panel, and exit() turns it into minutes.
     */
    private var mTimeCount = 0

    private val viewModel: ELabORViewModel by viewModels()

    override fun isVideo(): Boolean {
        return false
    }
    /**
     * Device ids passed to call() and createRoom(); stays empty when answering or when no
     * PARAM_IDS extra was sent.
     */
    private var mMultiDeviceIds = intArrayOf()

    /**
     * Set once the other user enters and never cleared here; it gates timer rescheduling, the
     * destroyRoom request and the hang-up toast in onCallEnd.
     */
    private var isInRoom = false

    /**
     * The what value that marks timer tick messages.
     */
    private var FLAG = 10002

    override fun onError(code: Int, msg: String?) {

    }

    override fun onInvited(
        sponsor: String?,
        userIdList: List<String>?,
        isFromGroup: Boolean,
        callType: Int,
        custom: String?
    ) {

    }

    override fun onGroupCallInviteeListUpdate(userIdList: List<String>?) {

    }

    override fun onUserEnter(userId: String?, roomId: Int) {
        Logger.i("=========================" + userId + ",,,,,," + roomId)

        // startTimeCount() runs before isInRoom becomes true, so only the first entry posts a tick
        // and a repeated entry cannot start a second tick chain.
        if (userId == otherUserModel.userId) {
            mDataBinding.tctcAudioOther.setOnline(true)

            startTimeCount()

            isInRoom = true
            SoundUtils.getInstance().stop("ringback")
        } else if (userId == meUserModel.userId) {
            // The answering side joins the existing room by id; the caller creates it under
            // groupID with the device ids and the other user as member.
            if (mCallType == TYPE_BEING_CALLED) {
                viewModel.joinRoom(roomId)
            } else {
                viewModel.createRoom(groupID, roomId, mMultiDeviceIds, mutableListOf(otherUserModel.userId))
            }
        }
    }

    /**
     * Generated once when the activity is constructed, so createRoom and destroyRoom use the same
     * id.
     */
    private var groupID = generateGroupID()

    private fun startTimeCount() {
        if (!isInRoom) {
            mTimeHandler.sendEmptyMessageDelayed(FLAG, 1000)
        }
    }

    // Keeps the call timer ticking once both sides are in the room
    private fun showTimeCount() {
        if (isInRoom) {
            mTimeHandler.sendEmptyMessageDelayed(FLAG, 1000)
        }
    }

    /**
     * The no-argument Handler binds to the looper of the constructing thread, here the main
     * thread. Each tick increments the count, shows it and reposts through showTimeCount(); after
     * 75 ticks the label reads "01 : 15". The chain ends when onDestroy removes the messages.
     */
    private val mTimeHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == FLAG) {
                ++mTimeCount
                mDataBinding.tvTime.text = getShowTime(mTimeCount)
                showTimeCount()
            }
        }
    }

    /**
     * initIntent() must run before initInfos() and before callbacks arrive, because it sets both
     * lateinit user models they read.
     */
    override fun init(root: View?) {
        super.init(root)
        setFullScreen()
        keepScreenOn()
        initIntent()
        TRTCAudioCallImpl.sharedInstance(this).addListener(this)
        initInfos()
        initListener()

        fetchDevice()
    }

    private fun fetchDevice() {
        // A null list or a null build result leaves the selector unchanged; failure only calls the
        // superclass handler.
        viewModel.getDeviceFromServer(object : BaseObserver<List<Device>>() {
            override fun onSuccess(data: List<Device>?) {
                super.onSuccess(data)
                data?.let {
                    viewModel.buildDataFromDevices(it)?.let { multiDeviceModels ->
                        mDataBinding.deviceSelectView.refresh(multiDeviceModels)
                    }
                }
            }

            override fun onFailure(errorCode: String, errorMsg: String) {
                super.onFailure(errorCode, errorMsg)
            }
        })
    }

    private fun generateGroupID(): String {
        // 100 plus a value in [0, 2147483548) stays below 2147483648, so toInt() yields 100
        // through 2147483647 without overflow.
        return "" + (100 + Math.random() * 2147483548).toInt()
    }

    private fun initIntent() {
        mCallType = intent.getIntExtra(PARAM_TYPE, TYPE_CALL)
        // The cast throws if the extra is missing; only the first user model in the params is
        // used.
        val params = intent.getSerializableExtra(PARAM_OTHER_INVITING_USER) as IntentParams
        otherUserModel = params.mUserModels[0]
        // Answering hides the device bar and accepts at once; calling takes the device ids, places
        // the call and plays the ringback, which onUserEnter or onDestroy stops.
        if (mCallType == TYPE_BEING_CALLED) {
            mDataBinding.llDevice.visibility = View.GONE
            TRTCAudioCallImpl.sharedInstance(this@AudioCallActivity).accept()
            mDataBinding.tctcAudioOther.setOnline(true)
        } else {
            intent.getIntArrayExtra(PARAM_IDS)?.let {
                mMultiDeviceIds = it
            }

            mDataBinding.llDevice.visibility = View.VISIBLE
            // Only authType 1 keeps the device bar visible; 0 and any other value hide it.
            if (AccountProfileManager.getInstance().authType == 0) {
                mDataBinding.llDevice.visibility = View.GONE
            } else if (AccountProfileManager.getInstance().authType == 1) {
                mDataBinding.llDevice.visibility = View.VISIBLE
            } else {
                mDataBinding.llDevice.visibility = View.GONE
            }
            TRTCAudioCallImpl.sharedInstance(this@AudioCallActivity).call(otherUserModel.userId, mMultiDeviceIds, "")
            SoundUtils.getInstance().play("ringback")
        }
        // userId is filled only when it is non-null; reading it while still unset throws
        // UninitializedPropertyAccessException when the model is built. A missing nickname or
        // avatar stays empty.
        lateinit var userId: String
        var nickName = ""
        var avatar = ""
        AccountProfileManager.getInstance().userId?.let { userId = it }
        AccountProfileManager.getInstance().userProfileInfo?.nickName?.let { nickName = it }
        AccountProfileManager.getInstance().userProfileInfo?.avatar?.let { avatar = it }
        meUserModel = UserModel(
            userId,
            nickName,
            avatar,
            "",
            true
        )
    }

    private fun initListener() {
        // A selected mute icon means the mic is on, the inverse of isMuteMic. The mic starts
        // muted, and that state is pushed to the engine here. The hands-free label is set, but
        // setHandsFree is called only on toggle.
        mDataBinding.imgMute.isSelected = !isMuteMic
        mDataBinding.imgHandsfree.isSelected = isHandsFree

        mDataBinding.llHangup.setOnClickListener { hangup() }

        mDataBinding.tvMute.text = if (isMuteMic) "麦克风已关" else "麦克风已开"
        TRTCAudioCallImpl.sharedInstance(this@AudioCallActivity).setMicMute(isMuteMic)
        mDataBinding.llMute.setOnClickListener {
            isMuteMic = !isMuteMic
            TRTCAudioCallImpl.sharedInstance(this@AudioCallActivity).setMicMute(isMuteMic)
            mDataBinding.tvMute.text = if (isMuteMic) "麦克风已关" else "麦克风已开"
            mDataBinding.imgMute.isSelected = !isMuteMic
        }
        mDataBinding.tvHandsfree.text = if (isHandsFree) "扬声器已开" else "扬声器已关"
        mDataBinding.llHandsfree.setOnClickListener {
            isHandsFree = !isHandsFree
            TRTCAudioCallImpl.sharedInstance(this@AudioCallActivity).setHandsFree(isHandsFree)
            mDataBinding.tvHandsfree.text = if (isHandsFree) "扬声器已开" else "扬声器已关"

            mDataBinding.imgHandsfree.isSelected = isHandsFree
        }

        mDataBinding.deviceSelectView.hideDevice()
        // The device panel opens only after the timer has counted at least one second, that is,
        // once the other party has joined.
        mDataBinding.llDevice.setOnClickListener {
            if (mTimeCount == 0) {
                return@setOnClickListener
            }
            mDataBinding.deviceSelectView.togleDevice()
        }

        // A tap outside closes the panel; the empty listener on the panel consumes its own taps so
        // they do not reach the root and close it.
        mDataBinding.root.setOnClickListener {
            mDataBinding.deviceSelectView.hideDevice()
        }

        mDataBinding.deviceSelectView.setOnClickListener { }

        // The chosen ids are sent to the other side through updateSingle as an IntArray.
        mDataBinding.deviceSelectView.setSelect {
            TRTCAudioCallImpl.sharedInstance(this).updateSingle(it.toIntArray())
        }
    }

    private var isMuteMic = true
    private var isHandsFree = true

    private fun hangup() {
        TRTCAudioCallImpl.sharedInstance(this@AudioCallActivity).hangup()
        exit()
    }

    private fun initInfos() {
        // Own tile is online from the start, the other tile offline until onUserEnter; avatars
        // load through Glide with the logo as placeholder.
        mDataBinding.tctcAudioMe.setUserId(meUserModel.userId)
        Glide.with(this).load(meUserModel.userAvatar).centerCrop().placeholder(R.drawable.logo_elab)
            .fitCenter()
            .into(mDataBinding.tctcAudioMe.imageView)
        mDataBinding.tctcAudioMe.setUserName(meUserModel.userName)
        mDataBinding.tctcAudioMe.setOnline(true)
        mDataBinding.tctcAudioOther.setUserId(otherUserModel.userId)
        Glide.with(this).load(otherUserModel.userAvatar).centerCrop()
            .placeholder(R.drawable.logo_elab).fitCenter()
            .into(mDataBinding.tctcAudioOther.imageView)
        mDataBinding.tctcAudioOther.setUserName(otherUserModel.userName)
        mDataBinding.tctcAudioOther.setOnline(false)
    }

    /**
     * A caller that reached the room reports the billed minutes as mTimeCount / 60 + 1, so 59 s
     * gives 1, 60 s gives 2 and 125 s gives 3. finish() runs immediately on every path and again
     * when the response arrives. Answering or unconnected calls just finish.
     */
    private fun exit() {
        if (mCallType == TYPE_CALL) {
            if (isInRoom) {
                viewModel.destroyRoom(groupID, mTimeCount / 60 + 1, object : BaseObserver<Void>() {
                    override fun onNext(t: TResponse<Void>) {
                        super.onNext(t)
                        finish()
                    }
                })
            }
        }
        finish()
    }

    override fun onUserLeave(userId: String?, reason: Int) {
        // Only the other user's departure ends the screen; a leave event for any other id is
        // ignored.
        if (userId == otherUserModel.userId) {
            mDataBinding.tctcAudioOther.setOnline(false)
            exit()
        }
    }

    override fun onReject(userId: String?) {
        showToast("接收方已拒绝此次远程协助！")
        exit()
    }

    /**
     * No response and a busy line only show a toast; the screen stays until another callback or a
     * hangup.
     */
    override fun onNoResp(userId: String?) {
        showToast("对方无响应！")
    }

    override fun onLineBusy(userId: String?) {
        showToast("对方忙线中...")
    }

    override fun onCallingCancel() {
        exit()
    }

    override fun onCallingTimeout() {
        showToast("呼叫超时！")
        exit()
    }

    override fun onCallEnd() {
        // The toast appears only if the call was connected; exit() runs either way.
        if (isInRoom) {
            showToast("对方已结束此次远程协助！")
        }
        exit()
    }

    override fun onUserVoiceVolume(volumeMap: Map<String, Int>?) {
        volumeMap?.let {
            for ((k, v) in it) {
                // Own volume is matched against the account's user id, the remote one against
                // otherUserModel; other keys are skipped.
                if (k == AccountProfileManager.getInstance().userId) {
                    mDataBinding.tctcAudioMe.setAudioVolumeProgress(v)
                } else if (k == otherUserModel.userId) {
                    mDataBinding.tctcAudioOther.setAudioVolumeProgress(v)
                }
            }
        }
    }

    override fun onUserAudioAvailable(userId: String?, isAudioAvailable: Boolean) {

    }

    private fun getShowTime(count: Int): String {
        // Shows minutes and seconds with two digits each; minutes are not capped, so 3725 becomes
        // "62 : 05".
        return String.format("%02d : %02d", count / 60, count % 60)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing every pending message stops the tick chain, since isInRoom never turns false on
        // its own.
        mTimeHandler.removeCallbacksAndMessages(null)
        TRTCAudioCallImpl.sharedInstance(this@AudioCallActivity).removeListener(this)
        SoundUtils.getInstance().stop("ringback")
    }

    override fun onSingleUpdate(sponsor: String?, devices: IntArray?) {
        showToast("$sponsor,${devices?.size}")
    }

    override fun onForceOffline() {
        // The dialog is posted to the UI thread. Its confirm button logs out both the account and
        // the call library, closes this screen and opens WelcomeActivity.
        runOnUiThread {
            SuperDialog.CommonBuilder(this@AudioCallActivity)
                .setContentView(R.layout.dialog_view_force)
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .setGravity(Gravity.CENTER_HORIZONTAL)
                .setOffsetY(SizeUtils.dp2px(100F))
                .setDefaultAnim()
                .setWidthRatio(0.3)
                .setShowDirection(ShowDirection.BOTTOM)
                .setText(R.id.tv_title, "您已被强制下线！")
                .setText(R.id.btn_pos, "确定") {
                    AccountProfileManager.getInstance().logout()
                    TRTCAudioCallImpl.sharedInstance(this@AudioCallActivity).logout(null)
                    finish()
                    WelcomeActivity.start(this@AudioCallActivity)
                }.build().show()
        }
    }

    override fun onUserSigExpired() {
        // Same dialog and logout steps as onForceOffline.
        runOnUiThread {
            SuperDialog.CommonBuilder(this@AudioCallActivity)
                .setContentView(R.layout.dialog_view_force)
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .setGravity(Gravity.CENTER_HORIZONTAL)
                .setOffsetY(SizeUtils.dp2px(100F))
                .setDefaultAnim()
                .setWidthRatio(0.3)
                .setShowDirection(ShowDirection.BOTTOM)
                .setText(R.id.tv_title, "您已被强制下线！")
                .setText(R.id.btn_pos, "确定") {
                    AccountProfileManager.getInstance().logout()
                    TRTCAudioCallImpl.sharedInstance(this@AudioCallActivity).logout(null)
                    finish()
                    WelcomeActivity.start(this@AudioCallActivity)
                }.build().show()
        }
    }

    companion object {

        const val PARAM_OTHER_INVITING_USER = "other_inviting_user_model"
        const val PARAM_TYPE = "type"
        const val PARAM_IDS = "ids"
        const val TYPE_CALL = 2
        const val TYPE_BEING_CALLED = 1

        @JvmStatic
        fun startCallWithIds(context: Context, otherInvitingUserModel: UserModel, ids: IntArray) {
            val intent = Intent(context, AudioCallActivity::class.java)
            intent.putExtra(PARAM_OTHER_INVITING_USER, IntentParams(otherInvitingUserModel))
            intent.putExtra(PARAM_IDS, ids)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startCall(context: Context, otherInvitingUserModel: UserModel) {
            val intent = Intent(context, AudioCallActivity::class.java)
            intent.putExtra(PARAM_OTHER_INVITING_USER, IntentParams(otherInvitingUserModel))
            intent.putExtra(PARAM_TYPE, TYPE_CALL)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startBeingCall(context: Context, otherInvitingUserModel: UserModel) {
            val intent = Intent(context, AudioCallActivity::class.java)
            intent.putExtra(PARAM_OTHER_INVITING_USER, IntentParams(otherInvitingUserModel))
            intent.putExtra(PARAM_TYPE, TYPE_BEING_CALLED)
            context.startActivity(intent)
        }
    }
}
