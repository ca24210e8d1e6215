/*
 * Builds the binding for activity_video_call. The public constructor maps the inflated tree into a
 * 15-slot array, the private one casts slots 1 to 14 into the base fields, and slot 0 stays as the
 * root. The layout has no variables or watched fields, so a binding pass only clears the dirty
 * flags. mDirtyFlags is the one state shared by invalidateAll, hasPendingBindings and
 * executeBindings, and each reads or writes it under the instance lock.
 */
package com.android.elab.or.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.elab.or.R;

/**
 * Binding for activity_video_call: root in slot 0, every other view by id. It has no variables.
 */
public class ActivityVideoCallBindingImpl extends ActivityVideoCallBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers must match the casts in the private constructor; for example
        // R.id.tv_time goes to slot 14, which is passed on as tvTime.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chat_layout, 1);
        sViewsWithIds.put(R.id.img_handsfree, 2);
        sViewsWithIds.put(R.id.img_mute, 3);
        sViewsWithIds.put(R.id.img_preview, 4);
        sViewsWithIds.put(R.id.ll_hangup, 5);
        sViewsWithIds.put(R.id.ll_mute, 6);
        sViewsWithIds.put(R.id.ll_preview, 7);
        sViewsWithIds.put(R.id.ll_switch_camera, 8);
        sViewsWithIds.put(R.id.rl_header_switch, 9);
        sViewsWithIds.put(R.id.trtc_layout_manager, 10);
        sViewsWithIds.put(R.id.tv_handsfree, 11);
        sViewsWithIds.put(R.id.tv_mute, 12);
        sViewsWithIds.put(R.id.tv_preview, 13);
        sViewsWithIds.put(R.id.tv_time, 14);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityVideoCallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 15 is the highest slot, 14, plus one, so every index the private constructor
        // reads is inside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityVideoCallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 local fields matches onFieldChange, which never watches anything.
        super(bindingComponent, root, 0
            , (com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (com.android.elab.or.trtc.ui.TRTCVideoLayoutManager) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Drops the layout tag from the root view, then setRootTag stores this binding on the root
        // so the view can lead back to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // After this call mDirtyFlags is 1 and a pass is requested, so hasPendingBindings reports
        // true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites the all-ones starting value with 1; any nonzero value counts as
                // a pending pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout has no variables, so nothing is stored and every id is reported as handled.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // all bits set: everything is dirty until the first binding pass
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
