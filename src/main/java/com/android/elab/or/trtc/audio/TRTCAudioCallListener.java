package com.android.elab.or.trtc.audio;

import java.util.List;
import java.util.Map;

/**
 * Receives the events of an audio call; registered with TRTCAudioCallImpl.addListener.
 */
public interface TRTCAudioCallListener {
    void onError(int code, String msg);

    void onInvited(String sponsor, List<String> userIdList, boolean isFromGroup, int callType, String custom);

    void onGroupCallInviteeListUpdate(List<String> userIdList);

    /** Also reported for the own user once in the room, with the room id. */
    void onUserEnter(String userId, int roomId);

    void onUserLeave(String userId, int reason);

    void onReject(String userId);

    void onNoResp(String userId);

    void onLineBusy(String userId);

    void onCallingCancel();

    void onCallingTimeout();

    void onCallEnd();

    void onUserAudioAvailable(String userId, boolean isAudioAvailable);

    void onUserVoiceVolume(Map<String, Integer> volumeMap);

    void onSingleUpdate(String sponsor, int[] devices);

    void onExitRoom(int reason);

    void onForceOffline();

    void onUserSigExpired();

    void onTimMessageSended(int action);

    void onTimMessageFailed(int action);
}
