// Stands in for Tencent's TRTC SDK (TRTCCloudListener): the room events the stand-in reports.
package com.tencent.trtc;

import java.util.ArrayList;

public abstract class TRTCCloudListener {
    /** result > 0: entered, after that many ms. */
    public void onEnterRoom(long result) {
    }

    public void onExitRoom(int reason) {
    }

    public void onRemoteUserEnterRoom(String userId) {
    }

    public void onRemoteUserLeaveRoom(String userId, int reason) {
    }

    public void onUserVideoAvailable(String userId, boolean available) {
    }

    public void onUserAudioAvailable(String userId, boolean available) {
    }

    public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
    }
}
