/*
 * Declares the callbacks a video-call implementation reports to its listeners: invitations, users
 * entering, leaving, rejecting, not answering or being busy, call end, cancellation and timeout,
 * room parameters, errors, signature expiry and forced logout, volume and media availability,
 * message results, and connection loss and recovery.
 */
package com.android.elab.or.trtc.video;

import java.util.List;
import java.util.Map;

public interface TRTCVideoCallListener {

    /**
     * 邀请时的回调
     */
    void onInvited(String sender, List<String> invitedList, boolean isFromGroup, int callType, String groupId);

    /**
     * 接受通话时的回调
     */
    void onUserEnter(String userId, int roomId);

    /**
     * 拒绝通话时的回调
     */
    void onReject(String userId);

    /**
     * 到一定时间，没人应答时的回调
     */
    void onNoResp(String userId);

    /**
     * 线路繁忙时的回调
     */
    void onLineBusy(String userId);

    /**
     * 通话结束时的回调
     */
    void onCallEnd();

    /**
     * 通话取消时的回调
     */
    void onCallingCancel();

    /**
     * 呼叫超时的回调
     */
    void onCallingTimeout();

    /**
     * 房间号生成的回调
     */
    void onRoomParamsCreated(String groupId, int roomId, String callId, int callType, int[] devices);

    /**
     * 错误回调
     */
    void onError(int errCode, String errMsg);

    /**
     * User签名过期的回调
     */
    void onUserSigExpired();

    /**
     * 踢下线的回调
     */
    void onForceOffline();

    /**
     * 用户音量的回调
     */
    void onUserVoiceVolume(Map<String, Integer> volumeMap);

    /**
     * Reports a participant leaving, with a numeric reason code.
     */
    void onUserLeave(String userId, int reason);

    void onUserVideoAvailable(String userId, boolean isVideoAvailable);

    void onUserAudioAvailable(String userId, boolean isAudioAvailable);

    /**
     * Reports the local side leaving the room, with a reason code.
     */
    void onExitRoom(int reason);

    void onSpecialScreening();

    /**
     * Delivers the updated invitee list during a group call.
     */
    void onGroupCallInviteeListUpdate(List<String> createInviteList);

    /**
     * Sending and failing of TIM messages are reported separately, each with the CallModel action.
     */
    void onTimMessageFailed(int action);

    void onTimMessageSended(int action);

    /**
     * The connection callbacks follow loss, a reconnect attempt, then recovery.
     */
    void onConnectionLost();

    void onTryToReconnect();

    void onConnectionRecovery();

    /**
     * Reports a new device array for one user.
     */
    void onSingleUpdate(String userId, int[] devices);
}
