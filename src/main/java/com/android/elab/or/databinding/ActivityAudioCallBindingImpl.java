/*
 * Fills ActivityAudioCallBinding from an inflated view tree. mapBindings walks the root into a
 * 13-slot array using sViewsWithIds. The private constructor casts slots 1 to 12 into the base
 * fields and keeps slot 0 as the root, and the dirty-flag methods track whether a binding pass is
 * pending. With nothing bound to data, a pass just clears the flags.
 */
package com.android.elab.or.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.elab.or.R;

/**
 * Binding for activity_audio_call: root in slot 0, every other view by id. It has no variables.
 */
public class ActivityAudioCallBindingImpl extends ActivityAudioCallBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot; for example, R.id.tv_time goes to slot 12 and so into tvTime.
        sViewsWithIds.put(R.id.device_select_view, 1);
        sViewsWithIds.put(R.id.img_handsfree, 2);
        sViewsWithIds.put(R.id.img_mute, 3);
        sViewsWithIds.put(R.id.ll_device, 4);
        sViewsWithIds.put(R.id.ll_handsfree, 5);
        sViewsWithIds.put(R.id.ll_hangup, 6);
        sViewsWithIds.put(R.id.ll_mute, 7);
        sViewsWithIds.put(R.id.tctc_audio_me, 8);
        sViewsWithIds.put(R.id.tctc_audio_other, 9);
        sViewsWithIds.put(R.id.tv_handsfree, 10);
        sViewsWithIds.put(R.id.tv_mute, 11);
        sViewsWithIds.put(R.id.tv_time, 12);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityAudioCallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is slot 0 for the root plus the twelve ids, and it has to stay one above the highest
        // slot in the map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityAudioCallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.android.elab.or.business.view.DeviceSelectView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (com.android.elab.or.trtc.ui.TRTCAudioLayout) bindings[8]
            , (com.android.elab.or.trtc.ui.TRTCAudioLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's own tag is cleared, and then setRootTag records this binding on the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding sets, and any nonzero value makes
                // hasPendingBindings true.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the count passed up is 0), so a field change never
        // asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view takes a bound value, so the pass only marks the state clean.
            mDirtyFlags = 0;
        }
    }
    // all bits set: everything is dirty until the first binding pass
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
