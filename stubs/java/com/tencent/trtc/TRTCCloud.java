// Stands in for Tencent's TRTC SDK (TRTCCloud): the local participant of the in-process rooms of
// TRTCServer. No media flows: microphone, speaker and camera calls only change the state that the
// room events report.
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public class TRTCCloud {
    static TRTCCloud sInstance;

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private TRTCCloudListener mListener;
    private String mUserId;
    private int mRoomId; // 0 when not in a room
    private boolean mAudioOn;
    private boolean mAudioMuted;
    private boolean mVideoOn;
    private boolean mVideoMuted;
    private boolean mFrontCamera = true;
    int mAudioRoute = TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER;
    private TXCloudVideoView mLocalView;
    private final Map<String, TXCloudVideoView> mRemoteViews = new HashMap<>();
    private int mVolumeInterval;
    private final Runnable mVolumeTask = new Runnable() {
        @Override
        public void run() {
            ArrayList<TRTCCloudDef.TRTCVolumeInfo> volumes = TRTCServer.volumes(mRoomId);
            int total = 0;
            for (TRTCCloudDef.TRTCVolumeInfo v : volumes) total = Math.max(total, v.volume);
            if (mListener != null) mListener.onUserVoiceVolume(volumes, total);
            scheduleVolume();
        }
    };

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (sInstance == null) sInstance = new TRTCCloud();
        return sInstance;
    }

    public void setListener(TRTCCloudListener listener) {
        mListener = listener;
    }

    /**
     * Unlike the SDK, which checks sdkAppId and userSig and reports a failed entry as a negative
     * onEnterRoom result, this stub ignores those fields and the scene, and always reports
     * success.
     */
    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        exitRoom();
        long start = SystemClock.elapsedRealtime();
        mUserId = params.userId;
        mRoomId = params.roomId;
        TRTCServer.join(mRoomId, mUserId, this, mAudioOn && !mAudioMuted, mVideoOn && !mVideoMuted);
        post(l -> l.onEnterRoom(Math.max(1, SystemClock.elapsedRealtime() - start)));
        scheduleVolume();
    }

    public void exitRoom() {
        if (mRoomId == 0) return;
        TRTCServer.quit(mRoomId, mUserId, 0);
        mRoomId = 0;
        mAudioOn = false;
        mRemoteViews.clear();
        mMain.removeCallbacks(mVolumeTask);
        post(l -> l.onExitRoom(0));
    }

    public void startLocalAudio() {
        mAudioOn = true;
        publish();
    }

    public void muteLocalAudio(boolean mute) {
        mAudioMuted = mute;
        publish();
    }

    public void setAudioRoute(int route) {
        mAudioRoute = route;
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        mFrontCamera = frontCamera;
        mLocalView = view;
        mVideoOn = true;
        publish();
    }

    public void stopLocalPreview() {
        mLocalView = null;
        mVideoOn = false;
        publish();
    }

    public void muteLocalVideo(boolean mute) {
        mVideoMuted = mute;
        publish();
    }

    public void switchCamera() {
        mFrontCamera = !mFrontCamera;
    }

    /**
     * Only records the view so that viewOf can return it; unlike the SDK, which renders userId's
     * video stream into the view, nothing is drawn here.
     */
    public void startRemoteView(String userId, TXCloudVideoView view) {
        mRemoteViews.put(userId, view);
    }

    public void stopRemoteView(String userId) {
        mRemoteViews.remove(userId);
    }

    public void enableAudioVolumeEvaluation(int intervalMs) {
        mVolumeInterval = intervalMs;
        scheduleVolume();
    }

    TXCloudVideoView viewOf(String userId) {
        return userId.equals(mUserId) ? mLocalView : mRemoteViews.get(userId);
    }

    void post(Consumer<TRTCCloudListener> event) {
        mMain.post(() -> {
            if (mListener != null) event.accept(mListener);
        });
    }

    private void publish() {
        if (mRoomId != 0) TRTCServer.publish(mRoomId, mUserId, mAudioOn && !mAudioMuted, mVideoOn && !mVideoMuted);
    }

    private void scheduleVolume() {
        mMain.removeCallbacks(mVolumeTask);
        if (mRoomId != 0 && mVolumeInterval > 0) mMain.postDelayed(mVolumeTask, mVolumeInterval);
    }
}
