/*
 * Declares the control surface for one-to-one and group video calls: listener registration,
 * placing, answering and ending calls, binding local and remote video views, microphone, speaker
 * and camera control, device updates, account login and logout, and lifecycle hooks.
 */
package com.android.elab.or.trtc.video;

import com.android.elab.or.trtc.TIMActionCallBack;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.List;

public interface ITRTCVideoCall {

    void addListener(TRTCVideoCallListener listener);

    void removeListener(TRTCVideoCallListener listener);

    void call(String userId, int callType, int[] devices);

    /**
     * Unlike call, which targets a single user id, a group call takes a list of invitees plus a
     * group id.
     */
    void groupCall(List<String> userIdList, int callType, String groupId, int[] devices);

    void startRemoteView(String userId, TXCloudVideoView videoView);

    void stopRemoteView(String userId);

    void openCamera(boolean isFront, TXCloudVideoView videoView);

    void closeCamera();

    void switchCamera(boolean isFrontCamera);

    void accept();

    void reject();

    void hangup();

    @Deprecated
    void hangupWithoutAction();

    void setMicMute(boolean isMute);

    void setHandsFree(boolean isHandsFree);

    void setLocalVideoMute(boolean isMute, TXCloudVideoView videoView);

    void init();

    void destroy();

    void login(int sdkAppId, String userId, String userSig, TIMActionCallBack callBack);

    void logout(TIMActionCallBack callBack);

    void updateDeviceSingle(int[] devices);

    void resume();

    void pause();

    void releaseAudio(boolean isInitiate);

}
