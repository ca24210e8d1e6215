/*
 * Holds typed references to the audio call layout's views and offers the static ways to obtain
 * one. The constructor only stores the twelve views a subclass hands in, in a fixed parameter
 * order. inflate turns R.layout.activity_audio_call into a binding through
 * ViewDataBinding.inflateInternal, and bind wraps a view already inflated from that layout. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated ones
 * that take it explicitly.
 */
package com.android.elab.or.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.elab.or.R;
import com.android.elab.or.business.view.DeviceSelectView;
import com.android.elab.or.trtc.ui.TRTCAudioLayout;

/**
 * Data binding base for activity_audio_call: both users, the call buttons, the timer and the device panel.
 */
public abstract class ActivityAudioCallBinding extends ViewDataBinding {
    @NonNull
    public final DeviceSelectView deviceSelectView;

    @NonNull
    public final AppCompatImageView imgHandsfree;

    @NonNull
    public final AppCompatImageView imgMute;

    @NonNull
    public final LinearLayout llDevice;

    @NonNull
    public final LinearLayout llHandsfree;

    @NonNull
    public final LinearLayout llHangup;

    @NonNull
    public final LinearLayout llMute;

    /**
     * tctcAudioMe and tctcAudioOther are both TRTCAudioLayout, told apart only by their ids
     * tctc_audio_me and tctc_audio_other.
     */
    @NonNull
    public final TRTCAudioLayout tctcAudioMe;

    @NonNull
    public final TRTCAudioLayout tctcAudioOther;

    @NonNull
    public final AppCompatTextView tvHandsfree;

    @NonNull
    public final AppCompatTextView tvMute;

    @NonNull
    public final AppCompatTextView tvTime;

    /**
     * _localFieldCount is the number of observed fields. A subclass must pass the views in this
     * exact order, since each parameter is assigned to the field of the same name.
     */
    protected ActivityAudioCallBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , DeviceSelectView deviceSelectView
        , AppCompatImageView imgHandsfree
        , AppCompatImageView imgMute
        , LinearLayout llDevice
        , LinearLayout llHandsfree
        , LinearLayout llHangup
        , LinearLayout llMute
        , TRTCAudioLayout tctcAudioMe
        , TRTCAudioLayout tctcAudioOther
        , AppCompatTextView tvHandsfree
        , AppCompatTextView tvMute
        , AppCompatTextView tvTime
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceSelectView = deviceSelectView;
        this.imgHandsfree = imgHandsfree;
        this.imgMute = imgMute;
        this.llDevice = llDevice;
        this.llHandsfree = llHandsfree;
        this.llHangup = llHangup;
        this.llMute = llMute;
        this.tctcAudioMe = tctcAudioMe;
        this.tctcAudioOther = tctcAudioOther;
        this.tvHandsfree = tvHandsfree;
        this.tvMute = tvMute;
        this.tvTime = tvTime;
    }

    /**
     * With attachToRoot true the inflated layout is added to root; root may be null, in which case
     * nothing is attached.
     */
    @NonNull
    public static ActivityAudioCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAudioCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityAudioCallBinding>inflateInternal(inflater, R.layout.activity_audio_call, root, attachToRoot, bindingComponent);
    }

    /**
     * With no parent, the root element's layout_ attributes are ignored, as with
     * LayoutInflater.inflate(id, null).
     */
    @NonNull
    public static ActivityAudioCallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAudioCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityAudioCallBinding>inflateInternal(inflater, R.layout.activity_audio_call, null, false, bindingComponent);
    }

    /**
     * Passes the layout id along with the view so the binding is looked up for
     * activity_audio_call, and the result is cast to this type.
     */
    public static ActivityAudioCallBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityAudioCallBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityAudioCallBinding)bind(bindingComponent, view, R.layout.activity_audio_call);
    }
}
