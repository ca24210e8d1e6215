/*
 * Full-screen activity that plays a video URI passed in the intent and sizes the VideoView from
 * the cover image's dimensions. onCreate reads the cover path and the video URI, stores the
 * cover's width and height, and sizes the view, and playback starts once the player is prepared.
 * updateVideoView rereads the orientation and screen size on each call, so onConfigurationChanged
 * reuses it to resize after rotation. onStop pauses playback, while the back button stops it and
 * finishes the activity.
 */
package com.tencent.qcloud.tim.uikit.component.video;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.VideoView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.base.BaseActvity;
import com.tencent.qcloud.tim.uikit.utils.ImageUtil;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;

public class SurfaceVideoViewActivity extends BaseActvity {

    private VideoView mVideoView;

    /**
     * These stay 0 when no cover bitmap loads, and then updateVideoView does nothing.
     */
    private int videoWidth = 0;
    private int videoHeight = 0;

    private static final String TAG = "SurfaceVideoViewActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        TUIKitLog.i(TAG, "onCreate start");
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_surface_video_view);
        mVideoView = findViewById(R.id.video_play_view);
        String imagePath = getIntent().getStringExtra("camera_image_path");
        Uri videoPath = getIntent().getParcelableExtra("camera_video_path");

        // 用封面图尺寸确定视频显示尺寸
        Bitmap imageBitmap = ImageUtil.getBitmapFormPath(imagePath);
        if (imageBitmap != null) {
            videoWidth = imageBitmap.getWidth();
            videoHeight = imageBitmap.getHeight();
            // The view is sized before the URI is set, so the layout follows the cover's aspect,
            // not the video's own dimensions.
            updateVideoView();
        }

        mVideoView.setVideoURI(videoPath);

        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Playback begins automatically as soon as the source is prepared.
                mVideoView.start();
            }
        });

        findViewById(R.id.video_view_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops playback and releases the player before the activity finishes.
                mVideoView.stopPlayback();
                finish();
            }
        });
        TUIKitLog.i(TAG, "onCreate end");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        TUIKitLog.i(TAG, "onConfigurationChanged start");
        super.onConfigurationChanged(newConfig);
        updateVideoView();
        TUIKitLog.i(TAG, "onConfigurationChanged end");
    }

    private void updateVideoView() {
        TUIKitLog.i(TAG, "updateVideoView videoWidth: " + videoWidth + " videoHeight: " + videoHeight);
        // Runs when either dimension is positive; with no cover both are 0 and the view keeps its
        // layout size.
        if (videoWidth > 0 || videoHeight > 0) {
            int videoViewWidth;
            int videoViewHeight;
            // Any orientation other than portrait counts as landscape. The box width takes the
            // longer screen side in landscape and the shorter side in portrait, so a 1080 by 2340
            // screen gives a 2340 by 1080 box in landscape and 1080 by 2340 in portrait.
            boolean isLandSpace = getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT;
            if (isLandSpace) {
                videoViewWidth = Math.max(ScreenUtil.getScreenWidth(this), ScreenUtil.getScreenHeight(this));
                videoViewHeight = Math.min(ScreenUtil.getScreenWidth(this), ScreenUtil.getScreenHeight(this));
            } else {
                videoViewWidth = Math.min(ScreenUtil.getScreenWidth(this), ScreenUtil.getScreenHeight(this));
                videoViewHeight = Math.max(ScreenUtil.getScreenWidth(this), ScreenUtil.getScreenHeight(this));
            }
            // Index 0 of the result is used as the width and index 1 as the height.
            int[] scaledSize = ScreenUtil.scaledSize(videoViewWidth, videoViewHeight, videoWidth, videoHeight);
            TUIKitLog.i(TAG, "scaled width: " + scaledSize[0] + " height: " + scaledSize[1]);

            ViewGroup.LayoutParams layoutParams = mVideoView.getLayoutParams();
            layoutParams.width = scaledSize[0];
            layoutParams.height = scaledSize[1];
            mVideoView.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void onStop() {
        TUIKitLog.i(TAG, "onStop");
        super.onStop();
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }
}
