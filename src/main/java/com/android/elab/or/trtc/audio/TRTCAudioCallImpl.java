/*
 * One-to-one audio calls are built on the shared call base. Audio listeners are wrapped so they
 * can sit in the base's list of video-call listeners. call and updateSingle pass straight on to
 * the base's startCall and updateDevices. The base's events reach each wrapped listener through
 * its Adapter, which drops the events an audio listener has no method for.
 */
package com.android.elab.or.trtc.audio;

import android.content.Context;

import com.android.elab.or.trtc.BaseCallImpl;
import com.android.elab.or.trtc.CallModel;
import com.android.elab.or.trtc.video.TRTCVideoCallListener;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * One-to-one audio calls: the invitation goes to the other user as a C2C message.
 */
public class TRTCAudioCallImpl extends BaseCallImpl {
    private static TRTCAudioCallImpl sInstance;

    /**
     * Keeps the application context rather than the caller's, so the single instance does not hold
     * on to an Activity; later calls return the first instance and ignore their context.
     */
    public static synchronized TRTCAudioCallImpl sharedInstance(Context context) {
        if (sInstance == null) sInstance = new TRTCAudioCallImpl(context.getApplicationContext());
        return sInstance;
    }

    private TRTCAudioCallImpl(Context context) {
        super(context, CallModel.TYPE_AUDIO, true);
    }

    /**
     * Wraps the listener so it fits the base's list; a listener already wrapped, compared by
     * identity, is not added twice.
     */
    public void addListener(TRTCAudioCallListener listener) {
        // The cast assumes each entry is an Adapter, which is what addListener here puts in.
        for (TRTCVideoCallListener l : mListeners) {
            if (((Adapter) l).mListener == listener) return;
        }
        mListeners.add(new Adapter(listener));
    }

    /**
     * Removes every Adapter whose wrapped listener is this exact object; an unknown listener
     * changes nothing.
     */
    public void removeListener(TRTCAudioCallListener listener) {
        for (TRTCVideoCallListener l : mListeners) {
            if (((Adapter) l).mListener == listener) mListeners.remove(l);
        }
    }

    public void call(String userId, int[] devices, String custom) {
        // A single callee as a one-element list, always audio, with no group, so the custom text
        // is the only caller data passed on.
        startCall(Collections.singletonList(userId), CallModel.TYPE_AUDIO, null, devices, custom);
    }

    public void updateSingle(int[] devices) {
        updateDevices(devices);
    }

    /** Hands the shared call events to an audio listener. */
    private static final class Adapter implements TRTCVideoCallListener {
        final TRTCAudioCallListener mListener;

        Adapter(TRTCAudioCallListener listener) {
            mListener = listener;
        }

        @Override
        public void onInvited(String sender, List<String> invitedList, boolean isFromGroup, int callType, String data) {
            mListener.onInvited(sender, invitedList, isFromGroup, callType, data);
        }

        @Override
        public void onUserEnter(String userId, int roomId) {
            mListener.onUserEnter(userId, roomId);
        }

        @Override
        public void onReject(String userId) {
            mListener.onReject(userId);
        }

        @Override
        public void onNoResp(String userId) {
            mListener.onNoResp(userId);
        }

        @Override
        public void onLineBusy(String userId) {
            mListener.onLineBusy(userId);
        }

        @Override
        public void onCallEnd() {
            mListener.onCallEnd();
        }

        @Override
        public void onCallingCancel() {
            mListener.onCallingCancel();
        }

        @Override
        public void onCallingTimeout() {
            mListener.onCallingTimeout();
        }

        /**
         * The room parameters are not forwarded: the audio listener has no such method.
         */
        @Override
        public void onRoomParamsCreated(String groupId, int roomId, String callId, int callType, int[] devices) {
        }

        @Override
        public void onError(int errCode, String errMsg) {
            mListener.onError(errCode, errMsg);
        }

        @Override
        public void onUserSigExpired() {
            mListener.onUserSigExpired();
        }

        @Override
        public void onForceOffline() {
            mListener.onForceOffline();
        }

        @Override
        public void onUserVoiceVolume(Map<String, Integer> volumeMap) {
            mListener.onUserVoiceVolume(volumeMap);
        }

        @Override
        public void onUserLeave(String userId, int reason) {
            mListener.onUserLeave(userId, reason);
        }

        /**
         * Video availability, special screening and the three connection events are dropped too,
         * for the same reason.
         */
        @Override
        public void onUserVideoAvailable(String userId, boolean isVideoAvailable) {
        }

        @Override
        public void onUserAudioAvailable(String userId, boolean isAudioAvailable) {
            mListener.onUserAudioAvailable(userId, isAudioAvailable);
        }

        @Override
        public void onExitRoom(int reason) {
            mListener.onExitRoom(reason);
        }

        @Override
        public void onSpecialScreening() {
        }

        @Override
        public void onGroupCallInviteeListUpdate(List<String> createInviteList) {
            mListener.onGroupCallInviteeListUpdate(createInviteList);
        }

        @Override
        public void onTimMessageFailed(int action) {
            mListener.onTimMessageFailed(action);
        }

        @Override
        public void onTimMessageSended(int action) {
            mListener.onTimMessageSended(action);
        }

        @Override
        public void onConnectionLost() {
        }

        @Override
        public void onTryToReconnect() {
        }

        @Override
        public void onConnectionRecovery() {
        }

        @Override
        public void onSingleUpdate(String userId, int[] devices) {
            mListener.onSingleUpdate(userId, devices);
        }
    }
}
