/*
 * Holds typed references to the views of activity_video_call and offers static factories that
 * inflate or bind that layout. Each factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the layout id. The data binding library then builds the concrete
 * subclass, whose constructor hands every view to the protected constructor here. The public
 * fields are final and set once, so callers read views from the binding instead of looking them up
 * by id.
 */
package com.android.elab.or.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.elab.or.R;
import com.android.elab.or.trtc.ui.TRTCVideoLayoutManager;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

/**
 * Data binding base for activity_video_call: the video cells, the call buttons, the timer and the chat.
 */
public abstract class ActivityVideoCallBinding extends ViewDataBinding {
    @NonNull
    public final ChatLayout chatLayout;

    @NonNull
    public final AppCompatImageView imgHandsfree;

    @NonNull
    public final AppCompatImageView imgMute;

    @NonNull
    public final AppCompatImageView imgPreview;

    @NonNull
    public final LinearLayout llHangup;

    @NonNull
    public final LinearLayout llMute;

    @NonNull
    public final LinearLayout llPreview;

    @NonNull
    public final LinearLayout llSwitchCamera;

    @NonNull
    public final RelativeLayout rlHeaderSwitch;

    /**
     * The binding only holds this TRTCVideoLayoutManager reference, so any setup of the video
     * cells is left to the code that uses it.
     */
    @NonNull
    public final TRTCVideoLayoutManager trtcLayoutManager;

    @NonNull
    public final AppCompatTextView tvHandsfree;

    @NonNull
    public final AppCompatTextView tvMute;

    @NonNull
    public final AppCompatTextView tvPreview;

    @NonNull
    public final AppCompatTextView tvTime;

    /**
     * The first three arguments go to ViewDataBinding unchanged, and the views follow in field
     * order. A subclass must keep exactly this order, because several views share a type and a
     * swapped pair would still compile.
     */
    protected ActivityVideoCallBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , ChatLayout chatLayout
        , AppCompatImageView imgHandsfree
        , AppCompatImageView imgMute
        , AppCompatImageView imgPreview
        , LinearLayout llHangup
        , LinearLayout llMute
        , LinearLayout llPreview
        , LinearLayout llSwitchCamera
        , RelativeLayout rlHeaderSwitch
        , TRTCVideoLayoutManager trtcLayoutManager
        , AppCompatTextView tvHandsfree
        , AppCompatTextView tvMute
        , AppCompatTextView tvPreview
        , AppCompatTextView tvTime
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chatLayout = chatLayout;
        this.imgHandsfree = imgHandsfree;
        this.imgMute = imgMute;
        this.imgPreview = imgPreview;
        this.llHangup = llHangup;
        this.llMute = llMute;
        this.llPreview = llPreview;
        this.llSwitchCamera = llSwitchCamera;
        this.rlHeaderSwitch = rlHeaderSwitch;
        this.trtcLayoutManager = trtcLayoutManager;
        this.tvHandsfree = tvHandsfree;
        this.tvMute = tvMute;
        this.tvPreview = tvPreview;
        this.tvTime = tvTime;
    }

    @NonNull
    public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies the layout params for the inflated root view, and with attachToRoot true
        // the root is also added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The library picks the class it builds from R.layout.activity_video_call, so the type
        // argument here only fixes the return type.
        return ViewDataBinding.<ActivityVideoCallBinding>inflateInternal(inflater, R.layout.activity_video_call, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container layout params and stays detached until the
        // caller adds it.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityVideoCallBinding>inflateInternal(inflater, R.layout.activity_video_call, null, false, bindingComponent);
    }

    public static ActivityVideoCallBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityVideoCallBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // view must be the root of an activity_video_call tree, because the layout id, not the
        // view, decides which binding class is built and how slots are read.
        return (ActivityVideoCallBinding)bind(bindingComponent, view, R.layout.activity_video_call);
    }
}
