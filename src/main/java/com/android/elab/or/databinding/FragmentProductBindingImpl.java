/*
 * Converts fragment_product's root and three id-tagged views into a four-slot array. It hands the
 * image, list and text view to FragmentProductBinding and keeps the root. The constructor then
 * marks the binding dirty, and from that point mDirtyFlags is the only shared state among
 * invalidateAll, hasPendingBindings and executeBindings, each synchronized on this object. The
 * layout binds no expressions, so passes leave the views untouched.
 */
package com.android.elab.or.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.elab.or.R;

/**
 * Binding for fragment_product, with the root in slot 0 and the views by id in slots 1 to 3.
 * It has no variables.
 */
public class FragmentProductBindingImpl extends FragmentProductBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // iv_switch goes to slot 1, rv_product to 2 and tv_left_time to 3, and the constructor
        // casts each slot to its widget type.
        sViewsWithIds.put(R.id.iv_switch, 1);
        sViewsWithIds.put(R.id.rv_product, 2);
        sViewsWithIds.put(R.id.tv_left_time, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4 is one more than the highest slot, 3, with index 0 used by the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the widget type the base class expects, so a layout change of view
        // type would fail at this cast.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Last step, so that every field exists before the binding is marked dirty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Reduces the all-ones start value to 0x1, still nonzero and pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left from invalidateAll makes this true until the flags are reset.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId with true and keeps nothing, because the layout has no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so no observed change leads to a pass.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags to 0 is the entire pass.
            mDirtyFlags = 0;
        }
    }
    // all bits set: everything is dirty until the first binding pass
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
