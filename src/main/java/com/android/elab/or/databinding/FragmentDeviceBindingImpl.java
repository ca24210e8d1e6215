/*
 * Builds the binding for fragment_device by mapping the tree into five slots, wrapping two of them
 * in nested bindings and casting the rest. Slots 2 to 4 come from the id table. The nested
 * bindings on slots 1 and 2 are only made when those slots hold a view. The dirty flags follow the
 * shared cycle: all ones at first, 1 after invalidateAll and 0 after executeBindings.
 */
package com.android.elab.or.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.elab.or.R;

/**
 * Binding for fragment_device: root in slot 0, the toolbar include in slot 1, the rest by id.
 */
public class FragmentDeviceBindingImpl extends FragmentDeviceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slots are not in id order: include_empty is 2, swipe_layout 3 and rv_device_list 4,
        // and the casts in the constructor must use these same indexes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include_empty, 2);
        sViewsWithIds.put(R.id.rv_device_list, 4);
        sViewsWithIds.put(R.id.swipe_layout, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final com.telnono.arch.databinding.ViewToolbarBinding mboundView1;

    public FragmentDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots cover indexes 0 to 4; slot 1 has no entry in the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , bindings[2] != null ? com.android.elab.or.databinding.LayoutEmptyBinding.bind((android.view.View) bindings[2]) : null
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            );
        // This is assigned after the super call, since Java requires super first. When slot 1 is
        // empty the field stays null, matching its Nullable mark.
        this.mboundView1 = bindings[1] != null ? com.telnono.arch.databinding.ViewToolbarBinding.bind((android.view.View) bindings[1]) : null;
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
