/*
 * Builds the fragment_remote_record_details binding from an inflated root. mapBindings fills six
 * slots, and the private constructor casts slots 1 to 5 into the base class's text fields. It
 * keeps slot 0 as the LinearLayout root. After that, invalidateAll, hasPendingBindings and
 * executeBindings share mDirtyFlags under the object's lock. Nothing in the layout is observed, so
 * a pass only resets the flags.
 */
package com.android.elab.or.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.elab.or.R;

/**
 * Binding for fragment_remote_record_details: the root in slot 0, the views by id in slots 1 to 5. It has no
 * variables.
 */
public class FragmentRemoteRecordDetailsBindingImpl extends FragmentRemoteRecordDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id here gets the slot number the constructor reads back; a mismatch would cast the
        // wrong view into a field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_dec_time, 1);
        sViewsWithIds.put(R.id.tv_score, 2);
        sViewsWithIds.put(R.id.tv_talk_time, 3);
        sViewsWithIds.put(R.id.tv_time, 4);
        sViewsWithIds.put(R.id.tv_type, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentRemoteRecordDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root plus the five text views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentRemoteRecordDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the layout marker tag from the root once the views are mapped; setRootTag then
        // attaches this binding to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Ensures hasPendingBindings reports true until the first binding pass has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock makes a flag change from another thread visible here before the check.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits start set; the constructor body runs after this initializer and lowers the value to
     * 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
