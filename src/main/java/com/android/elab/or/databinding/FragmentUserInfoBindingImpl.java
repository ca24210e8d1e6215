/*
 * Binds the user-info fragment layout to typed view fields through data binding, with no bound
 * variables or expressions. The public constructor has mapBindings sort the root's views into
 * eight slots. The private constructor casts those slots into its own fields and into the parent
 * binding, then calls invalidateAll to mark the binding dirty and request a rebind. invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags under the instance lock, and
 * executeBindings does nothing except clear it.
 */
package com.android.elab.or.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.elab.or.R;
import com.telnono.arch.databinding.ViewToolbarBinding;

public class FragmentUserInfoBindingImpl extends FragmentUserInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; for example, the view with id
        // fragment_delete lands in slot 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_user_info, 3);
        sViewsWithIds.put(R.id.fragment_user_phone, 4);
        sViewsWithIds.put(R.id.fragment_user_remark, 5);
        sViewsWithIds.put(R.id.fragment_user_sign, 6);
        sViewsWithIds.put(R.id.fragment_delete, 7);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView nestedScrollView;
    @Nullable
    private final LinearLayout layout;
    @Nullable
    private final ViewToolbarBinding viewToolbar;

    public FragmentUserInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is the slot count: slots 3 to 7 come from sViewsWithIds, and slots 0 to 2 hold the
        // scroll root, the inner layout and the toolbar view read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentUserInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // Slot 7 is passed first, ahead of slots 3 to 6, so the argument order here does not
            // follow slot order.
            super(bindingComponent, root, 0
            , (com.telnono.androidx.widget.textview.SuperTextView) bindings[7]
            , (com.telnono.androidx.widget.textview.SuperTextView) bindings[3]
            , (com.telnono.androidx.widget.textview.SuperTextView) bindings[4]
            , (com.telnono.androidx.widget.textview.SuperTextView) bindings[5]
            , (com.telnono.androidx.widget.textview.SuperTextView) bindings[6]
            );
        this.nestedScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        // The tag is cleared once the view has been placed in its slot.
        this.nestedScrollView.setTag(null);
        this.layout = (android.widget.LinearLayout) bindings[1];
        this.layout.setTag(null);
        Object toolbarView = bindings[2];
        // The toolbar slot may be empty, in which case viewToolbar stays null instead of binding a
        // missing view.
        this.viewToolbar = toolbarView != null ? ViewToolbarBinding.bind((View) toolbarView) : null;
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x1 and schedules the first
        // executeBindings pass.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variable id as set without storing the value anywhere.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever leads to a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole binding pass; after it, hasPendingBindings returns
            // false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
