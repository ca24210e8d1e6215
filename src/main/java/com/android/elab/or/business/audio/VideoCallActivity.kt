/*
 * Runs a group video consultation screen. startCallWithIds passes the invited users, device ids
 * and a group id; initIntent places the group call on the shared TRTCVideoCallImpl, initInfos
 * gives each participant a video tile, and initChat binds the group chat panel to the same group.
 * Call callbacks update those tiles and shrink otherUserModels; when that list is empty, the
 * screen offers to end the consultation. mTimeHandler counts seconds once a remote user enters,
 * and exit reports the count as minutes when it destroys the room. initIntent must run before
 * initInfos and initChat, because both read otherUserModels and groupID.
 */
package com.android.elab.or.business.audio

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import com.android.elab.or.R
import com.android.elab.or.business.help.DeviceActivity
import com.android.elab.or.databinding.ActivityVideoCallBinding
import com.android.elab.or.domain.BaseObserver
import com.android.elab.or.persional.AccountProfileManager
import com.android.elab.or.trtc.CallModel
import com.android.elab.or.trtc.IntentParams
import com.android.elab.or.trtc.UserModel
import com.android.elab.or.trtc.ui.TRTCVideoLayout
import com.android.elab.or.trtc.video.TRTCVideoCallImpl
import com.android.elab.or.vm.ELabORViewModel
import com.bumptech.glide.Glide
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMImageElem
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout
import com.telnono.androidx.dialog.SuperDialog
import com.telnono.androidx.dialog.SuperDialog.CommonBuilder
import com.telnono.arch.utils.SoundUtils
import com.telnono.arch.utils.StringUtils
import com.android.elab.or.business.ELabBaseActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt generates Hilt_VideoCallActivity on top of ELabBaseActivity, so the call callbacks
 * overridden below come from that base.
 */
@AndroidEntryPoint(ELabBaseActivity::class)
class VideoCallActivity : Hilt_VideoCallActivity<ActivityVideoCallBinding>() {

    companion object {
        const val PARAM_TYPE = "type"
        const val PARAM_OTHER_INVITING_USER = "other_inviting_user_model"
        const val PARAM_GROUP_ID = "group_id"
        const val PARAM_IDS = "ids"
        @Deprecated("")
        const val TYPE_BEING_CALLED = 1 //被叫
        const val TYPE_CALL = 2 //主叫
        /**
         * No PARAM_TYPE extra is written, so initIntent falls back to TYPE_CALL. The users are
         * wrapped in IntentParams because initIntent casts the serializable extra back to that
         * type.
         */
        @JvmStatic
        fun startCallWithIds(
            context: Context, otherInvitingUserModels: List<UserModel>, ids: IntArray, groupId: String
        ) {
            val starter = Intent(context, VideoCallActivity::class.java)
            starter.putExtra(PARAM_OTHER_INVITING_USER, IntentParams(otherInvitingUserModels))
            starter.putExtra(PARAM_IDS, ids)
            starter.putExtra(PARAM_GROUP_ID, groupId)
            context.startActivity(starter)
        }
    }

    private val viewModel by viewModels<ELabORViewModel>()

    /**
     * Read from the intent in initIntent. Any value other than TYPE_BEING_CALLED places the group
     * call, and only TYPE_CALL lets exit destroy the room.
     */
    private var mCallType = 0

    /**
     * The remote participants still in the call. Callbacks update a tile only for ids listed here,
     * and removeUserManager shrinks the list as users leave, reject or do not answer.
     */
    private lateinit var otherUserModels: MutableList<UserModel>

    private var meUserModel: UserModel? = null
    /**
     * Set only when the intent carries PARAM_GROUP_ID. Without that extra, the first read in
     * initIntent throws because the lateinit property was never set.
     */
    private lateinit var groupID: String

    private var isMuteMic: Boolean = false
    private var isHandsFree = true

    /**
     * Starts false, so the camera begins off and the switch-camera button does nothing until
     * preview is turned on.
     */
    private var isPreview: Boolean = false
    private var isFrontCamera = true

    /**
     * 多设备同步
     */
    private var mMultiDeviceIds: IntArray = IntArray(0)

    /**
     * Seconds since the first listed user entered. exit turns the count into minutes with count /
     * 60 + 1, so 0 gives 1, 125 gives 3 and 120 gives 3.
     */
    private var mTimeCount: Int = 0
    private var dialog: SuperDialog? = null
    private lateinit var dialogImage: SuperDialog
    private var isInRoom: Boolean = false
    /**
     * Marks tick messages, so handleMessage ignores anything else on this handler, such as the
     * Runnable that closes the image dialog.
     */
    private var FLAG: Int = 10002
    /**
     * Each FLAG message adds one second and schedules the next, so once started the count keeps
     * going until onDestroy drops the queued message.
     */
    private val mTimeHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == FLAG) {
                mTimeCount++
                mDataBinding.tvTime.text = getShowTime(mTimeCount)
                showTimeCount()
            }
        }
    }

    /**
     * initIntent fills groupID and otherUserModels before initInfos and initChat read them.
     * initDialog runs first so that dialogImage exists before the chat handler can show it.
     */
    override fun init(root: View?) {
        super.init(root)
        setFullScreen()
        keepScreenOn()
        initDialog()
        initIntent()
        initInfos()
        initChat()
        initListener()
    }


    /**
     * dialog is the empty-room prompt shown by showEmptyRoomDialog. Its only button hangs up,
     * dismisses and exits, and it cannot be cancelled, so the user must press it. dialogImage
     * fills the screen to show images from group notifications.
     */
    private fun initDialog() {
        dialog = CommonBuilder(this).setContentView(R.layout.dialog_view_force).setCancelable(false)
            .setCanceledOnTouchOutside(false).setDefaultAnim().setGravity(Gravity.CENTER)
            .setWidthRatio(0.3).setText(R.id.tv_title, "当前会诊已无人，是否结束会诊?").setText(
                R.id.btn_pos, "确定"
            ) { dialog ->
                TRTCVideoCallImpl.sharedInstance(this).hangup()
                dialog.dismiss()
                exit()
            }.build()

        dialogImage = CommonBuilder(this).setContentView(R.layout.dialog_view_image).setCancelable(false)
            .setCanceledOnTouchOutside(false).setDefaultAnim().setGravity(Gravity.CENTER)
            .setFullWidth().setFullHeight().build()
    }

    private fun initChat() {
        // The chat panel sits over the call, so its own title bar is hidden.
        mDataBinding.chatLayout.getTitleBar().setVisibility(View.GONE);

        // The header switch shows or hides the chat panel; every tap flips its current visibility.
        mDataBinding.rlHeaderSwitch.setOnClickListener { view ->
            if (mDataBinding.chatLayout.getVisibility() == View.VISIBLE) {
                mDataBinding.chatLayout.setVisibility(View.GONE)
            } else {
                mDataBinding.chatLayout.setVisibility(View.VISIBLE)
            }
        }
        // The chat is bound to groupID as a group conversation, the same id used for the call and
        // the room.
        val info = ChatInfo()
        info.id = groupID
        info.chatName = "新广会诊"
        info.type = TIMConversationType.Group
        mDataBinding.chatLayout.setChatInfo(info);

        mDataBinding.chatLayout.initDefault()
        mDataBinding.chatLayout.inputLayout.changePerRowCount(3)
        mDataBinding.chatLayout.inputLayout.disableAudioCall(true)
        mDataBinding.chatLayout.inputLayout.disableVideoCall(true)
        mDataBinding.chatLayout.inputLayout.disableVideoRecordAction(false)
        mDataBinding.chatLayout.inputLayout.disableDeviceAction(false)
        mDataBinding.chatLayout.inputLayout.setOnItemClickListener(object :
            InputLayout.OnItemClickListener {
            // Opens DeviceActivity with the current device ids; onActivityResult picks up the
            // chosen ids.
            override fun onClickDevice() {
                DeviceActivity.startDeviceActivityForResult(this@VideoCallActivity, mMultiDeviceIds)
            }

            override fun onAudioCall() {
            }

            override fun onItemClick() {
            }

            override fun onVideoCall() {
            }
        })
        // While an image is on screen, further notifications are dropped. Otherwise the first
        // image of the message's image list is loaded and shown for 5000 ms.
        mDataBinding.chatLayout.setGroupNotifyHandler { messageInfo ->
            if (dialogImage.isShowing()) {
                return@setGroupNotifyHandler
            }
            val url = (messageInfo.getElement() as TIMImageElem).getImageList()[0].getUrl()
            val view = dialogImage.getRootView().findViewById<View>(R.id.iv_dialog) as AppCompatImageView
            Glide.with(this).load(url).centerCrop().fitCenter().into(view);
            dialogImage.show()
            // Posted on mTimeHandler, so the removeCallbacksAndMessages call in onDestroy also
            // cancels a pending dismissal.
            mTimeHandler.postDelayed(object : Runnable {
                override fun run() {
                    dialogImage.dismiss()
                }

            }, 5000);
        }
    }

    /**
     * Only the first entry of an invited user, while isInRoom is still false, starts the one-second
     * tick. onUserEnter must call this before it sets isInRoom, or the counter would never start.
     */
    private fun startTimeCount() {
        if (!isInRoom) mTimeHandler.sendEmptyMessageDelayed(FLAG, 1000)
    }

    /**
     * Unlike startTimeCount, this reschedules unconditionally, which keeps the one-second chain
     * going after the first tick.
     */
    private fun showTimeCount() {
        mTimeHandler.sendEmptyMessageDelayed(FLAG, 1000)
    }

    private fun initIntent() {
        // Defaults to TYPE_CALL when no type extra is present, which is the case for
        // startCallWithIds.
        mCallType = intent.getIntExtra(PARAM_TYPE, TYPE_CALL)
        // The cast throws if the extra is missing, because a null value cannot be cast to the
        // non-null IntentParams.
        otherUserModels = (intent.getSerializableExtra(PARAM_OTHER_INVITING_USER) as IntentParams).mUserModels
        intent.getStringExtra(PARAM_GROUP_ID)?.let {
            groupID = it
        }

        if (mCallType != TYPE_BEING_CALLED) {
            intent.getIntArrayExtra(PARAM_IDS)?.let {
                mMultiDeviceIds = it
            }
            // The id list starts with the local user, and the device ids go along with the call.
            TRTCVideoCallImpl.sharedInstance(this).groupCall(buildIds(), CallModel.TYPE_VIDEO, groupID, mMultiDeviceIds)
        }

    }

    /**
     * Puts the local id first when the profile has one, then each remaining remote user. The same
     * builder feeds both groupCall and createRoom, so a later call gives fewer ids if users have
     * already been removed.
     */
    private fun buildIds(): MutableList<String> {
        val ids = mutableListOf<String>()
        AccountProfileManager.getInstance().userId?.let { ids.add(it) }
        for (userModel in otherUserModels) {
            ids.add(userModel.userId)
        }
        return ids
    }

    /**
     * The initial labels and the mute state are pushed to the call before the buttons are wired.
     * imgMute is selected when the microphone is on, which is the inverse of isMuteMic.
     */
    private fun initListener() {
        mDataBinding.imgMute.setSelected(!isMuteMic)
        mDataBinding.imgHandsfree.setSelected(isHandsFree)
        mDataBinding.llHangup.setOnClickListener(View.OnClickListener {
            hangup()
        })
        mDataBinding.tvMute.setText(if (isMuteMic) "麦克风已关" else "麦克风已开")
        TRTCVideoCallImpl.sharedInstance(this).setMicMute(isMuteMic)
        mDataBinding.llMute.setOnClickListener(View.OnClickListener {
            isMuteMic = !isMuteMic
            TRTCVideoCallImpl.sharedInstance(this@VideoCallActivity).setMicMute(isMuteMic)
            mDataBinding.tvMute.setText(if (isMuteMic) "麦克风已关" else "麦克风已开")
            mDataBinding.imgMute.setSelected(!isMuteMic)
        })

        mDataBinding.tvHandsfree.setText(if (isHandsFree) "扬声器已开" else "扬声器已关")

        mDataBinding.tvPreview.setText(if (isPreview) "摄像头已开" else "摄像头已关")
        // Turning preview on renders the selected camera into the local tile's videoView; turning
        // it off closes the camera. Either way, the tile's video flag follows isPreview.
        mDataBinding.llPreview.setOnClickListener { v ->
            isPreview = !isPreview
            if (isPreview) {
                TRTCVideoCallImpl.sharedInstance(this@VideoCallActivity).openCamera(
                    isFrontCamera, mDataBinding.trtcLayoutManager.findSelfCloudViewView().videoView
                )
            } else {
                TRTCVideoCallImpl.sharedInstance(this@VideoCallActivity).closeCamera()
            }
            mDataBinding.tvPreview.setText(if (isPreview) "摄像头已开" else "摄像头已关")
            mDataBinding.imgPreview.setSelected(isPreview)
            mDataBinding.trtcLayoutManager.findSelfCloudViewView().setVideoAvailable(isPreview)
        }

        // Ignored while preview is off, so isFrontCamera only changes while the camera is open.
        mDataBinding.llSwitchCamera.setOnClickListener { v ->
            if (!isPreview) return@setOnClickListener
            isFrontCamera = !isFrontCamera
            TRTCVideoCallImpl.sharedInstance(this@VideoCallActivity).switchCamera(isFrontCamera)
        }

    }

    /**
     * Builds a new confirmation dialog on each call. Its confirm button hangs up but does not call
     * exit itself; the screen leaves when onTimMessageSended or onTimMessageFailed reports
     * ACTION_HANGUP.
     */
    private fun hangup(msg: String) {
        this.runOnUiThread {
            CommonBuilder(this).setContentView(R.layout.dialog_view_force)
                .setCancelable(false).setCanceledOnTouchOutside(false).setDefaultAnim()
                .setGravity(Gravity.CENTER).setWidthRatio(0.3).setText(R.id.tv_title, msg)
                .setText(R.id.btn_pos, "确定") { dialog ->
                    TRTCVideoCallImpl.sharedInstance(this).hangup()
                    dialog.dismiss()
                }.setText(R.id.btn_neg, "取消") { dialog -> dialog.dismiss() }.build().show()
        }
    }

    /**
     * Shows the dialog prebuilt in initDialog on the UI thread. The isShowing check keeps several
     * departures in a row from showing it twice.
     */
    private fun showEmptyRoomDialog(msg: String) {
        this.runOnUiThread {
            if (dialog != null && !dialog!!.isShowing()) {
                dialog!!.show()
            }
        }
    }

    /**
     * Used by both the hang-up button and the back key.
     */
    private fun hangup() {
        hangup("是否结束会诊?")
    }

    /**
     * 控制自身
     */
    private fun initInfos() {
        // These locals are set only when the profile has the value. A missing id throws on first
        // read below; a missing nickname or avatar stays empty.
        lateinit var userId: String
        var nickName = ""
        var avatar = ""
        AccountProfileManager.getInstance().userId?.let { userId = it }
        AccountProfileManager.getInstance().userProfileInfo?.nickName?.let { nickName = it }
        AccountProfileManager.getInstance().userProfileInfo?.avatar?.let { avatar = it }
        // The local id is registered with the layout manager before any tile is allocated.
        mDataBinding.trtcLayoutManager.setMySelfUserId(userId)
        mDataBinding.trtcLayoutManager.allocCloudVideoView(userId)

        meUserModel = UserModel(userId, nickName, avatar, "", true)
        addUserManager(meUserModel!!)
        //控制对方
        for (userModel in otherUserModels) {
            addUserManager(userModel)
        }
    }


    /**
     * The tile label is the remark when it is non-empty, otherwise the user name. The avatar falls
     * back to the launcher icon when empty. The layout is returned so callers can adjust it
     * further.
     */
    private fun addUserManager(userModel: UserModel): TRTCVideoLayout {
        val layout: TRTCVideoLayout = mDataBinding.trtcLayoutManager.allocCloudVideoView(userModel.userId)
        val s =
            if (StringUtils.isEmpty(userModel.remark)) userModel.userName else userModel.remark

        layout.videoUserName.text = s
        layout.videoUserName.visibility = View.VISIBLE
        layout.setOnline(userModel.isOnLine)
        layout.videoUserName.setText(s)

        if (!TextUtils.isEmpty(userModel.userAvatar)) {
            Glide.with(this).load(userModel.userAvatar).centerCrop().fitCenter().into(layout.headImg);
        } else {
            Glide.with(this).load(R.mipmap.ic_launcher).centerCrop().fitCenter().into(layout.headImg);
        }
        return layout
    }


    /**
     * Checks every entry and keeps the last match in target. Removing after the loop avoids
     * changing the list while iterating over it, which would throw
     * ConcurrentModificationException.
     */
    private fun removeUserManager(userId: String?) {
        var target: UserModel? = null;
        for (userModel in otherUserModels) {
            if (userId == userModel.userId) {
                this.runOnUiThread({
                    mDataBinding.trtcLayoutManager.recyclerCloudViewView(userId)
                })
                target = userModel;
            }
        }
        if (target != null) otherUserModels.remove(target)

        // The member is removed from the group even when the id was not in otherUserModels. The
        // end dialog is offered once the server answers, success or not, and nobody else is left.
        GroupChatManagerKit.removeGroupMembers(groupID, userId, object : IUIKitCallBack {
            override fun onSuccess(data: Any?) {
                if (otherUserModels.isEmpty()) {
                    showEmptyRoomDialog("当前会诊已无人，是否结束会诊?")
                }
            }

            override fun onError(module: String?, errCode: Int, errMsg: String?) {
                if (otherUserModels.isEmpty()) {
                    showEmptyRoomDialog("当前会诊已无人，是否结束会诊?")
                }
            }
        });
    }

    /**
     * For any call type other than TYPE_CALL, exit does nothing. For TYPE_CALL, finish is reached
     * only after destroyRoom succeeds and then the group chat deletion answers, whether that
     * deletion succeeds or fails.
     */
    private fun exit() {
        if (mCallType == TYPE_CALL) {
            // Reports minutes from mTimeCount; for example, 59 seconds gives 0 + 1 = 1 and 61
            // seconds gives 2.
            viewModel.destroyRoom(groupID, mTimeCount / 60 + 1, object : BaseObserver<Void>() {
                override fun onSuccess(data: Void?) {
                    super.onSuccess(data)
                    GroupChatManagerKit.deleteGroupChat(groupID, object : IUIKitCallBack {
                        override fun onSuccess(data: Any?) {
                            finish()
                        }

                        override fun onError(module: String?, errCode: Int, errMsg: String?) {
                            finish()
                        }
                    });

                }
            })
        }

    }

    /**
     * Minutes are not wrapped into hours: a count of 125 shows "02 : 05".
     */
    private fun getShowTime(count: Int): String {
        val minutes: Int = count / 60
        val seconds: Int = count % 60
        return String.format("%02d : %02d", minutes, seconds)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Drops the queued timer ticks and image-dialog dismissal with the screen.
        mTimeHandler.removeCallbacksAndMessages(null)
        mDataBinding.chatLayout.destroy()
        // Detaches this screen from the shared call instance, and the ringback sound is stopped in
        // case it is still playing.
        TRTCVideoCallImpl.sharedInstance(this).removeListener(this)
        SoundUtils.getInstance().stop("ringback");
    }

    override fun getLayout(): Int {
        return R.layout.activity_video_call
    }

    /**
     * 是否视频界面
     */
    override fun isVideo(): Boolean {
        return true
    }

    /**
     * 房间参数创建后创建Room
     */
    override fun onRoomParamsCreated(
        curGroupId: String?, mCurRoomID: Int, mCurCallID: String?, curCallType: Int,
        devices: IntArray
    ) {
        // Creates the server room with the call's room id, devices and the current id list.
        // Nothing is created when the group id is null.
        super.onRoomParamsCreated(curGroupId, mCurRoomID, mCurCallID, curCallType, devices)
        curGroupId?.let {
            viewModel.createRoom(
                it, mCurRoomID, devices,
                buildIds()
            )
        }
    }

    /**
     * Only users still in otherUserModels count; the local user's own entry and unknown ids change
     * nothing.
     */
    override fun onUserEnter(userId: String?, roomId: Int) {
        super.onUserEnter(userId, roomId)
        for (userModel in otherUserModels) {
            if (userId == userModel.userId) {
                startTimeCount()
                isInRoom = true
                mDataBinding.trtcLayoutManager.findCloudViewView(userId).setOnline(true);
            }
        }
    }

    /**
     * Leave, reject and no-response all go through removeUserManager, so each can trigger the
     * empty-room prompt.
     */
    override fun onUserLeave(userId: String?, reason: Int) {
        super.onUserLeave(userId, reason)
        removeUserManager(userId)
    }

    override fun onReject(userId: String?) {
        super.onReject(userId)
        removeUserManager(userId)
    }

    override fun onNoResp(userId: String?) {
        super.onNoResp(userId)
        removeUserManager(userId)
    }

    /**
     * The local user's volume always updates its own tile. A remote volume updates a tile only
     * while that user is still listed, so removed users are skipped.
     */
    override fun onUserVoiceVolume(volumeMap: Map<String, Int>?) {
        if (volumeMap != null) {
            for ((key, value) in volumeMap) {
                if (AccountProfileManager.getInstance().userId == key) {
                    mDataBinding.trtcLayoutManager.findCloudViewView(key)
                        .setAudioVolumeProgress(value)
                } else {
                    // 更新其他人的音量大小
                    for (userModel: UserModel in otherUserModels) {
                        if (userModel.userId == key
                        ) mDataBinding.trtcLayoutManager.findCloudViewView(key)
                            .setAudioVolumeProgress(value)
                    }
                }
            }
        }
    }

    /**
     * For a listed user, remote rendering into that user's tile starts or stops as their video
     * becomes available or unavailable.
     */
    override fun onUserVideoAvailable(userId: String?, isVideoAvailable: Boolean) {
        super.onUserVideoAvailable(userId, isVideoAvailable)
        //可用远端节点
        for (userModel in otherUserModels) {
            if (userId == userModel.userId) {
                val layout: TRTCVideoLayout = mDataBinding.trtcLayoutManager.findCloudViewView(userId)
                layout.setVideoAvailable(isVideoAvailable)
                if (isVideoAvailable) {
                    TRTCVideoCallImpl.sharedInstance(this).startRemoteView(userId, layout.videoView)
                } else {
                    TRTCVideoCallImpl.sharedInstance(this).stopRemoteView(userId)
                }
            }
        }
    }

    override fun onTimMessageSended(action: Int) {
        super.onTimMessageSended(action)
        // ACTION_HANGUP leads to exit whether the message was sent or failed, so leaving does not
        // depend on delivery.
        when (action) {
            CallModel.ACTION_HANGUP -> exit()
        }
    }

    /**
     * Mirrors onTimMessageSended, so a failed hang-up message still leads to exit.
     */
    override fun onTimMessageFailed(action: Int) {
        super.onTimMessageFailed(action)
        when (action) {
            CallModel.ACTION_HANGUP -> exit()
        }
    }

    /**
     * The back key asks for confirmation instead of closing, because super is not called.
     */
    override fun onBackPressed() {
        hangup()
    }

    /**
     * 获取设备信息
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A null result leaves the stored ids unchanged. An empty array still replaces
        // mMultiDeviceIds but is not sent to the call.
        if (requestCode == DeviceActivity.DEVICE_REQUEST_CODE) {
            val ids = data?.getIntArrayExtra(DeviceActivity.DEVICE_IDS)
            ids?.let {
                if (it.isNotEmpty()) {
                    TRTCVideoCallImpl.sharedInstance(this).updateDeviceSingle(it)
                }
                mMultiDeviceIds = ids
            }
        }
    }
}
