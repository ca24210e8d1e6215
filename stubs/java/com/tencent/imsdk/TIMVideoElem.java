// Stands in for Tencent's IM SDK (com.tencent.imsdk): in-process replacement, see TIMServer.
package com.tencent.imsdk;

public class TIMVideoElem extends TIMElem {
    private String snapshotPath = "";
    private String videoPath = "";
    /**
     * Stored here but never read back; the SDK's element returns both through getSnapshotInfo and
     * getVideoInfo.
     */
    private TIMSnapshot snapshot;
    private TIMVideo video;

    public void setSnapshotPath(String snapshotPath) {
        this.snapshotPath = snapshotPath;
    }

    public String getSnapshotPath() {
        return snapshotPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setSnapshot(TIMSnapshot snapshot) {
        this.snapshot = snapshot;
    }

    public void setVideo(TIMVideo video) {
        this.video = video;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Video;
    }
}
