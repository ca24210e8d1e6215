package com.android.elab.or.trtc.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.elab.or.databinding.VideocallItemUserUserLayoutBinding;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * One user's cell of a video call: the video, or the head image while there is none, with the
 * name, the volume and the online mark.
 */
public class TRTCVideoLayout extends FrameLayout {
    private final VideocallItemUserUserLayoutBinding mBinding;

    public TRTCVideoLayout(Context context) {
        super(context);
        mBinding = VideocallItemUserUserLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        setVideoAvailable(false);
        setOnline(false);
    }

    public TXCloudVideoView getVideoView() {
        return mBinding.trtcTcCloudView;
    }

    public TextView getVideoUserName() {
        return mBinding.trtcTcCloudName;
    }

    public ImageView getHeadImg() {
        return mBinding.imgAvatar;
    }

    /** Offline cells are dimmed by the mask. */
    public void setOnline(boolean online) {
        mBinding.isOnline.setLinked(online);
        mBinding.flMask.setVisibility(online ? View.GONE : View.VISIBLE);
    }

    public void setVideoAvailable(boolean available) {
        mBinding.trtcTcCloudView.setVisibility(available ? View.VISIBLE : View.GONE);
        mBinding.flNoVideo.setVisibility(available ? View.GONE : View.VISIBLE);
    }

    public void setAudioVolumeProgress(int progress) {
        mBinding.pbAudio.setProgress(progress);
    }
}
