/*
 * One user's tile in an audio call: it inflates its item layout into itself and exposes setters
 * for the name, the volume bar and the online mark, plus the avatar view for loading images into.
 */
package com.android.elab.or.trtc.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.elab.or.R;
import com.android.elab.or.view.LinkingTextImageView;

/**
 * One user of an audio call: head image, name, volume and the online mark.
 */
public class TRTCAudioLayout extends FrameLayout {
    private final ImageView mImageView;
    private final TextView mNameView;
    private final LinkingTextImageView mOnlineView;
    private final ProgressBar mVolumeView;
    private String mUserId;

    public TRTCAudioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this frame means the fields below are found inside the inflated item, so
        // the layout must contain all four ids.
        LayoutInflater.from(context).inflate(R.layout.audiocall_item_user_layout, this, true);
        mImageView = findViewById(R.id.img_avatar);
        mNameView = findViewById(R.id.trtc_tc_cloud_name);
        mOnlineView = findViewById(R.id.is_online);
        mVolumeView = findViewById(R.id.pb_audio);
    }

    /**
     * Only kept here; nothing in this class reads it back.
     */
    public void setUserId(String userId) {
        mUserId = userId;
    }

    public ImageView getImageView() {
        return mImageView;
    }

    public void setUserName(String userName) {
        mNameView.setText(userName);
    }

    public void setOnline(boolean online) {
        // The mark starts unlinked from its own constructor, so a tile shows as connecting until
        // this is called with true.
        mOnlineView.setLinked(online);
    }

    public void setAudioVolumeProgress(int progress) {
        mVolumeView.setProgress(progress);
    }
}
