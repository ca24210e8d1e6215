/*
 * Runs one call at a time for a subclass. startCall, or an incoming DIALING message, sets the
 * CallModel in mCall, and enterRoom joins the TRTC room named by its roomId. Signals from the
 * others, read by mMessageListener, move users out of mInviting, while TRTC room events track
 * mInRoom. reset tears the call down and is reached from hangup, reject, logout, destroy, a
 * cancel, timeout or hangup signal, or checkSingleCallEnd. Instances register in sImpls, so isBusy
 * and the offline callbacks span all of them; listener events are posted to the main thread.
 */
package com.android.elab.or.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.elab.or.trtc.video.TRTCVideoCallListener;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserStatusListener;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * The call logic shared by the audio and the video call: IM login, the signalling over IM
 * messages (C2C for a single call, the IM group for a group call) and the TRTC room. Only one call
 * at a time; events reach the listeners on the main thread.
 */
public abstract class BaseCallImpl {
    /** How long the invitees have to answer. */
    public static final int TIME_OUT = 60 * 1000;
    /**
     * Interval in milliseconds passed to enableAudioVolumeEvaluation; onUserVoiceVolume arrives at
     * about this rate.
     */
    private static final int VOLUME_INTERVAL = 300;
    private static final Random RANDOM = new Random();

    /**
     * Every constructed instance is added here; the copy-on-write list lets the static callbacks
     * and isBusy iterate while another thread adds.
     */
    private static final List<BaseCallImpl> sImpls = new CopyOnWriteArrayList<>();
    /**
     * Set as the IM user status listener at login; it fans forced-offline and expired-signature
     * events out to every registered instance's listeners.
     */
    private static final TIMUserStatusListener sStatusListener = new TIMUserStatusListener() {
        @Override
        public void onForceOffline() {
            for (BaseCallImpl impl : sImpls) impl.each(TRTCVideoCallListener::onForceOffline);
        }

        @Override
        public void onUserSigExpired() {
            for (BaseCallImpl impl : sImpls) impl.each(TRTCVideoCallListener::onUserSigExpired);
        }
    };

    protected final Context mContext;
    protected final TRTCCloud mTRTCCloud;
    /**
     * Copy-on-write so listeners can be added or removed while a posted each loop is running over
     * them.
     */
    protected final List<TRTCVideoCallListener> mListeners = new CopyOnWriteArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Only messages whose callType equals this value reach onSignal, which keeps the audio and
     * video instances apart on the shared IM connection.
     */
    private int mCallType;
    /**
     * When false, this side's own entry into the room is not reported as onUserEnter.
     */
    private final boolean mReportSelfEnter;

    /**
     * Saved at login and reused by enterRoom as the TRTC room credentials.
     */
    private int mSdkAppId;
    private String mUserId;
    private String mUserSig;

    /** The current call, null when idle. */
    private CallModel mCall;
    /**
     * The user who dialled; when it equals mUserId this side is the sponsor, which decides which
     * replies onSignal acts on and whether hangup sends a cancel.
     */
    private String mSponsor;
    /** The other user of a single call. */
    private String mPeer;
    /**
     * True from enterRoom until reset; reset exits the TRTC room only when it is set, and accept
     * refuses a second entry.
     */
    private boolean mEntered;
    /** Invited by me and not answered yet. */
    private final List<String> mInviting = new ArrayList<>();
    /** The others in the room. */
    private final Set<String> mInRoom = new HashSet<>();
    /**
     * Kept in one field so reset can remove exactly the task that startCall posted.
     */
    private final Runnable mTimeoutTask = this::onInviteTimeout;

    /**
     * Messages that CallModel.from does not turn into a model, own messages and those of the other
     * call type are skipped; returning false leaves the messages to other registered listeners.
     */
    private final TIMMessageListener mMessageListener = msgs -> {
        for (TIMMessage msg : msgs) {
            CallModel model = CallModel.from(msg);
            if (model != null && !msg.isSelf() && model.callType == mCallType) onSignal(msg.getSender(), model);
        }
        return false;
    };

    private final TRTCCloudListener mTRTCListener = new TRTCCloudListener() {
        @Override
        public void onEnterRoom(long result) {
            // mUserId and roomId are copied to locals because the posted lambda runs later, when
            // reset may already have cleared mCall.
            if (mCall == null || !mReportSelfEnter) return;
            String userId = mUserId;
            int roomId = mCall.roomId;
            each(l -> l.onUserEnter(userId, roomId));
        }

        @Override
        public void onExitRoom(int reason) {
            each(l -> l.onExitRoom(reason));
        }

        @Override
        public void onRemoteUserEnterRoom(String userId) {
            if (mCall == null) return;
            // A remote user in the room counts as having answered, so they leave mInviting and the
            // timeout no longer reports them.
            mInviting.remove(userId);
            mInRoom.add(userId);
            int roomId = mCall.roomId;
            each(l -> l.onUserEnter(userId, roomId));
        }

        @Override
        public void onRemoteUserLeaveRoom(String userId, int reason) {
            // Users not tracked in mInRoom, for example after reset cleared it, produce no event.
            if (!mInRoom.remove(userId)) return;
            each(l -> l.onUserLeave(userId, reason));
            // In a single call, the peer leaving with nobody still invited ends the call locally.
            checkSingleCallEnd();
        }

        @Override
        public void onUserVideoAvailable(String userId, boolean available) {
            each(l -> l.onUserVideoAvailable(userId, available));
        }

        @Override
        public void onUserAudioAvailable(String userId, boolean available) {
            each(l -> l.onUserAudioAvailable(userId, available));
        }

        @Override
        public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
            // Flattens TRTC's list into a userId-to-volume map; if a userId repeats, its last
            // entry wins.
            Map<String, Integer> volumes = new HashMap<>();
            for (TRTCCloudDef.TRTCVolumeInfo info : userVolumes) volumes.put(info.userId, info.volume);
            each(l -> l.onUserVoiceVolume(volumes));
        }
    };

    protected BaseCallImpl(Context context, int callType, boolean reportSelfEnter) {
        mContext = context;
        // TRTCCloud is a process-wide singleton, so all instances share it and each enterRoom
        // installs its own listener on it.
        mTRTCCloud = TRTCCloud.sharedInstance(context);
        mCallType = callType;
        mReportSelfEnter = reportSelfEnter;
        // Registering here is what lets isBusy see this instance's call.
        sImpls.add(this);
    }

    public void init() {
        // Until this runs no message reaches onSignal, so neither invitations nor replies are
        // seen.
        TIMManager.getInstance().addMessageListener(mMessageListener);
    }

    public void destroy() {
        // reset comes first so the room is left and the timeout removed while the listeners still
        // exist.
        reset();
        TIMManager.getInstance().removeMessageListener(mMessageListener);
        mListeners.clear();
    }

    public void login(int sdkAppId, String userId, String userSig, TIMActionCallBack callBack) {
        mSdkAppId = sdkAppId;
        mUserId = userId;
        mUserSig = userSig;
        // The SDK is initialised with the app id on every login, and the status listener is set
        // through the user config before login is called.
        TIMManager.getInstance().init(mContext, new TIMSdkConfig(sdkAppId));
        TIMUserConfig config = new TIMUserConfig();
        config.setUserStatusListener(sStatusListener);
        TIMManager.getInstance().setUserConfig(config);
        // wrap lets callBack be null.
        TIMManager.getInstance().login(userId, userSig, wrap(callBack));
    }

    public void logout(TIMActionCallBack callBack) {
        // Only the local call state is dropped; no HANGUP is sent to the others.
        reset();
        TIMManager.getInstance().logout(wrap(callBack));
    }

    /** Reports the room parameters, enters the room, then invites the others and waits TIME_OUT. */
    protected void startCall(List<String> userIds, int callType, String groupId, int[] devices, String data) {
        // While a call is active a second startCall does nothing and reports nothing.
        if (mCall != null) return;
        CallModel call = new CallModel();
        call.action = CallModel.ACTION_DIALING;
        call.callId = UUID.randomUUID().toString();
        call.callType = callType;
        // nextInt(MAX_VALUE - 1) yields 0 to MAX_VALUE - 2, so roomId lies in 1 to MAX_VALUE - 1
        // and is never 0.
        call.roomId = 1 + RANDOM.nextInt(Integer.MAX_VALUE - 1);
        call.groupId = groupId;
        call.invitedList = new ArrayList<>(userIds);
        // The caller is not invited to their own call; for a single call at least one other user
        // must remain, or get(0) below throws.
        call.invitedList.remove(mUserId);
        call.devices = devices;
        call.data = data;
        mCall = call;
        mSponsor = mUserId;
        // A null groupId means a single call, whose messages go C2C to the first invitee; for a
        // group call send uses the group conversation and mPeer stays null.
        mPeer = groupId == null ? call.invitedList.get(0) : null;
        mInviting.addAll(call.invitedList);
        each(l -> l.onRoomParamsCreated(groupId, call.roomId, call.callId, callType, devices));
        if (groupId != null) each(l -> l.onGroupCallInviteeListUpdate(call.invitedList));
        // The sponsor enters the room before the DIALING message is sent.
        enterRoom();
        send(call, mPeer);
        // After TIME_OUT, 60 000 ms, onInviteTimeout reports whoever is still in mInviting; reset
        // removes this task if the call ends first.
        mMainHandler.postDelayed(mTimeoutTask, TIME_OUT);
    }

    public void accept() {
        // Needs a held call, and mEntered blocks a second accept; the ACCEPT goes to the sponsor
        // through mPeer, and then the room named in the invitation is entered.
        if (mCall == null || mEntered) return;
        send(mCall.copy(CallModel.ACTION_ACCEPT), mPeer);
        enterRoom();
    }

    public void reject() {
        if (mCall == null) return;
        send(mCall.copy(CallModel.ACTION_REJECT), mPeer);
        // send runs while mCall still holds the call; its result arrives later through each, after
        // reset has already cleared the state.
        reset();
    }

    /** Cancels the invitations still open, tells the others, and leaves. */
    public void hangup() {
        if (mCall == null) return;
        // Only the sponsor cancels, and only while someone has not answered; the cancel lists just
        // those users, so users already in the room ignore it.
        if (mUserId.equals(mSponsor) && !mInviting.isEmpty()) {
            CallModel cancel = mCall.copy(CallModel.ACTION_SPONSOR_CANCEL);
            cancel.invitedList = new ArrayList<>(mInviting);
            send(cancel, mPeer);
        }
        // Any side sends HANGUP, but receivers act on it only when it comes from the sponsor.
        send(mCall.copy(CallModel.ACTION_HANGUP), mPeer);
        reset();
    }

    public void setMicMute(boolean isMute) {
        mTRTCCloud.muteLocalAudio(isMute);
    }

    public void setHandsFree(boolean isHandsFree) {
        // true routes audio to the speaker, false to the earpiece.
        mTRTCCloud.setAudioRoute(isHandsFree ? TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER : TRTCCloudDef.TRTC_AUDIO_ROUTE_EARPIECE);
    }

    /** The others hear the chosen devices as onSingleUpdate. */
    protected void updateDevices(int[] devices) {
        if (mCall == null) return;
        // Receivers copy model.devices into their own call and report it as onSingleUpdate.
        mCall.devices = devices;
        send(mCall.copy(CallModel.ACTION_DEVICE_UPDATE), mPeer);
    }

    /** Leaves the room and forgets the call. */
    protected void reset() {
        // Also works when idle: removing an unposted task and clearing empty collections change
        // nothing.
        mMainHandler.removeCallbacks(mTimeoutTask);
        // The room is left only if this side entered it; an invitee who rejects never entered.
        if (mEntered) {
            mTRTCCloud.stopLocalPreview();
            mTRTCCloud.exitRoom();
        }
        mEntered = false;
        mCall = null;
        mSponsor = null;
        mPeer = null;
        mInviting.clear();
        mInRoom.clear();
    }

    protected void each(Consumer<TRTCVideoCallListener> event) {
        // Posting puts every listener call on the main thread, in the order posted, whichever SDK
        // thread raised the event.
        mMainHandler.post(() -> {
            for (TRTCVideoCallListener l : mListeners) event.accept(l);
        });
    }

    private void enterRoom() {
        // mEntered is set before the asynchronous entry, so a reset during it still exits the
        // room.
        mEntered = true;
        mTRTCCloud.setListener(mTRTCListener);
        mTRTCCloud.enableAudioVolumeEvaluation(VOLUME_INTERVAL);
        mTRTCCloud.startLocalAudio();
        // mCall must be set, since it provides the room id; video calls use the video-call scene
        // and all other types the audio-call scene.
        mTRTCCloud.enterRoom(new TRTCCloudDef.TRTCParams(mSdkAppId, mUserId, mUserSig, mCall.roomId),
                mCall.callType == CallModel.TYPE_VIDEO ? TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL : TRTCCloudDef.TRTC_APP_SCENE_AUDIOCALL);
    }

    private void onSignal(String sender, CallModel model) {
        // DIALING is handled before the callId check because it may start a new call; every other
        // action must match the callId of the current call.
        if (model.action == CallModel.ACTION_DIALING) {
            onInvited(sender, model);
            return;
        }
        if (mCall == null || !mCall.callId.equals(model.callId)) return;
        boolean sponsor = mUserId.equals(mSponsor);
        switch (model.action) {
            case CallModel.ACTION_ACCEPT:
                // An accept only clears the pending entry; the user's arrival is reported by the
                // room events.
                if (sponsor) mInviting.remove(sender);
                break;
            case CallModel.ACTION_REJECT:
                // remove returning true filters out users who are no longer pending, so a repeated
                // reject is reported once.
                if (sponsor && mInviting.remove(sender)) {
                    each(l -> l.onReject(sender));
                    checkSingleCallEnd();
                }
                break;
            case CallModel.ACTION_LINE_BUSY:
                if (sponsor && mInviting.remove(sender)) {
                    each(l -> l.onLineBusy(sender));
                    checkSingleCallEnd();
                }
                break;
            case CallModel.ACTION_SPONSOR_CANCEL:
                // Only an invitee named in the cancel reacts; users who had already answered were
                // left out of its list.
                if (!sponsor && model.invitedList.contains(mUserId)) {
                    each(TRTCVideoCallListener::onCallingCancel);
                    reset();
                }
                break;
            case CallModel.ACTION_SPONSOR_TIMEOUT:
                if (!sponsor && model.invitedList.contains(mUserId)) {
                    each(TRTCVideoCallListener::onCallingTimeout);
                    reset();
                }
                break;
            case CallModel.ACTION_HANGUP:
                // Only the sponsor's hangup ends the call for the receiver.
                if (sender.equals(mSponsor)) {
                    each(TRTCVideoCallListener::onCallEnd);
                    reset();
                }
                break;
            case CallModel.ACTION_DEVICE_UPDATE:
                // Applied from any sender in the current call, not only from the sponsor.
                mCall.devices = model.devices;
                each(l -> l.onSingleUpdate(sender, model.devices));
                break;
        }
    }

    private void onInvited(String sender, CallModel model) {
        // Ignored before login and when this user is not among the invitees, as with a group
        // invitation meant for others.
        if (mUserId == null || !model.invitedList.contains(mUserId)) return;
        // A repeated invitation for the call already held is dropped.
        if (mCall != null && mCall.callId.equals(model.callId)) return;
        // isBusy checks every instance, so an audio call also blocks a video invitation; the busy
        // reply goes C2C or to the group, as the model's groupId decides.
        if (isBusy()) {
            send(model.copy(CallModel.ACTION_LINE_BUSY), sender);
            return;
        }
        // The invitee keeps the received model as its call and answers the sponsor through mPeer;
        // the room is entered only in accept.
        mCall = model;
        mSponsor = sender;
        mPeer = sender;
        boolean fromGroup = model.groupId != null;
        // For a group invitation the last argument carries the groupId, for a single call the
        // model's data.
        each(l -> l.onInvited(sender, model.invitedList, fromGroup, model.callType, fromGroup ? model.groupId : model.data));
    }

    /** The invitees still silent get SPONSOR_TIMEOUT and are reported as onNoResp. */
    private void onInviteTimeout() {
        // Nothing to report when the call has ended or everyone answered in time.
        if (mCall == null || mInviting.isEmpty()) return;
        CallModel timeout = mCall.copy(CallModel.ACTION_SPONSOR_TIMEOUT);
        timeout.invitedList = new ArrayList<>(mInviting);
        send(timeout, mPeer);
        // Each silent user is reported separately: with three invited and one answered, two
        // onNoResp events are posted.
        for (String userId : timeout.invitedList) each(l -> l.onNoResp(userId));
        mInviting.clear();
        // A single call whose invitee never answered ends here, since mInviting was just emptied
        // and mInRoom is empty.
        checkSingleCallEnd();
    }

    /** A single call ends once the other user is gone; a group call lasts until hangup. */
    private void checkSingleCallEnd() {
        // All four conditions must hold: a group call, a pending invitee or a remaining user keeps
        // the call alive.
        if (mCall != null && mCall.groupId == null && mInviting.isEmpty() && mInRoom.isEmpty()) reset();
    }

    private static boolean isBusy() {
        // Any instance with a call makes the user busy, this one included.
        for (BaseCallImpl impl : sImpls) if (impl.mCall != null) return true;
        return false;
    }

    private void send(CallModel model, String peer) {
        // Group calls go to the group named in the model and single calls go C2C to peer; peer is
        // ignored when groupId is set.
        TIMConversation conversation = model.groupId != null
                ? TIMManager.getInstance().getConversation(TIMConversationType.Group, model.groupId)
                : TIMManager.getInstance().getConversation(TIMConversationType.C2C, peer);
        // Copied to a local so both callbacks report the action that was sent.
        int action = model.action;
        conversation.sendMessage(model.toMessage(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                // A failed send is only reported to the listeners; the call state stays as it is.
                each(l -> l.onTimMessageFailed(action));
            }

            @Override
            public void onSuccess(TIMMessage msg) {
                each(l -> l.onTimMessageSended(action));
            }
        });
    }

    /**
     * Adapts the local callback type to the IM SDK's; a null callBack makes both results no-ops.
     */
    private static TIMCallBack wrap(TIMActionCallBack callBack) {
        return new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                if (callBack != null) callBack.onError(code, desc);
            }

            @Override
            public void onSuccess() {
                if (callBack != null) callBack.onSuccess();
            }
        };
    }
}
