/*
 * Video calls, built on the shared call base. Single and group calls both go through startCall,
 * with a group id only for group calls. Camera, preview and remote-view methods pass straight to
 * the base's TRTC cloud object. The class tracks which camera is in use so that switching can be
 * asked for by side.
 */
package com.android.elab.or.trtc.video;

import android.content.Context;

import com.android.elab.or.trtc.BaseCallImpl;
import com.android.elab.or.trtc.CallModel;
import com.telnono.arch.utils.SoundUtils;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.Collections;
import java.util.List;

/**
 * Video calls; a group call invites through the IM group and reports its room parameters first.
 */
public class TRTCVideoCallImpl extends BaseCallImpl implements ITRTCVideoCall {
    private static TRTCVideoCallImpl sInstance;
    private boolean mIsFrontCamera = true;

    /**
     * Holds the application context, so the one instance outlives any screen; the first caller's
     * context is the one used.
     */
    public static synchronized TRTCVideoCallImpl sharedInstance(Context context) {
        if (sInstance == null) sInstance = new TRTCVideoCallImpl(context.getApplicationContext());
        return sInstance;
    }

    private TRTCVideoCallImpl(Context context) {
        super(context, CallModel.TYPE_VIDEO, false);
    }

    @Override
    public void addListener(TRTCVideoCallListener listener) {
        // Skips a listener already registered, so events are not delivered twice to it.
        if (!mListeners.contains(listener)) mListeners.add(listener);
    }

    @Override
    public void removeListener(TRTCVideoCallListener listener) {
        mListeners.remove(listener);
    }

    @Override
    public void call(String userId, int callType, int[] devices) {
        startCall(Collections.singletonList(userId), callType, null, devices, null);
    }

    @Override
    public void groupCall(List<String> userIdList, int callType, String groupId, int[] devices) {
        startCall(userIdList, callType, groupId, devices, null);
    }

    @Override
    public void startRemoteView(String userId, TXCloudVideoView videoView) {
        mTRTCCloud.startRemoteView(userId, videoView);
    }

    @Override
    public void stopRemoteView(String userId) {
        mTRTCCloud.stopRemoteView(userId);
    }

    @Override
    public void openCamera(boolean isFront, TXCloudVideoView videoView) {
        // Records the side opened, which switchCamera compares against later.
        mIsFrontCamera = isFront;
        mTRTCCloud.startLocalPreview(isFront, videoView);
    }

    @Override
    public void closeCamera() {
        mTRTCCloud.stopLocalPreview();
    }

    @Override
    public void switchCamera(boolean isFrontCamera) {
        // The cloud's switchCamera flips to the other camera, so a request for the side already in
        // use must return here or it would end up on the wrong camera.
        if (mIsFrontCamera == isFrontCamera) return;
        mIsFrontCamera = isFrontCamera;
        mTRTCCloud.switchCamera();
    }

    @Override
    @Deprecated
    public void hangupWithoutAction() {
        // Drops the call state through the base's reset, without running any call action.
        reset();
    }

    @Override
    public void setLocalVideoMute(boolean isMute, TXCloudVideoView videoView) {
        // Only the mute flag is used; the view argument is ignored.
        mTRTCCloud.muteLocalVideo(isMute);
    }

    @Override
    public void updateDeviceSingle(int[] devices) {
        updateDevices(devices);
    }

    /**
     * resume and pause only toggle the local video mute; they leave the call and the preview
     * untouched.
     */
    @Override
    public void resume() {
        mTRTCCloud.muteLocalVideo(false);
    }

    @Override
    public void pause() {
        mTRTCCloud.muteLocalVideo(true);
    }

    /** Stops the tone of the side: the ringback for the caller, the ring for the callee. */
    @Override
    public void releaseAudio(boolean isInitiate) {
        SoundUtils.getInstance().stop(isInitiate ? "ringback" : "ring");
    }
}
