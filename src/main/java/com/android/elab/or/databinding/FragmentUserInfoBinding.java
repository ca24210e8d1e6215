/*
 * Exposes the five SuperTextView rows of fragment_user_info and creates bindings for that layout.
 * The plain inflate and bind overloads fill in DataBindingUtil's default component. They then
 * delegate to the deprecated overloads, which take the component as an Object. Those overloads
 * hand the layout id to ViewDataBinding, which builds the concrete subclass. That subclass passes
 * the five views to the constructor.
 */
package com.android.elab.or.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.elab.or.R;

/**
 * Data binding base for fragment_user_info: the friend's profile rows and the delete row.
 */
public abstract class FragmentUserInfoBinding extends ViewDataBinding {
    @NonNull
    public final com.telnono.androidx.widget.textview.SuperTextView fragmentDelete;
    @NonNull
    public final com.telnono.androidx.widget.textview.SuperTextView fragmentUserInfo;
    @NonNull
    public final com.telnono.androidx.widget.textview.SuperTextView fragmentUserPhone;
    @NonNull
    public final com.telnono.androidx.widget.textview.SuperTextView fragmentUserRemark;
    @NonNull
    public final com.telnono.androidx.widget.textview.SuperTextView fragmentUserSign;

    /**
     * Called only by the concrete subclass with the views cast from its mapped slots; the order of
     * the five view parameters must match the order of the fields they set.
     */
    protected FragmentUserInfoBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , com.telnono.androidx.widget.textview.SuperTextView fragmentDelete, com.telnono.androidx.widget.textview.SuperTextView fragmentUserInfo, com.telnono.androidx.widget.textview.SuperTextView fragmentUserPhone, com.telnono.androidx.widget.textview.SuperTextView fragmentUserRemark, com.telnono.androidx.widget.textview.SuperTextView fragmentUserSign
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentDelete = fragmentDelete;
        this.fragmentUserInfo = fragmentUserInfo;
        this.fragmentUserPhone = fragmentUserPhone;
        this.fragmentUserRemark = fragmentUserRemark;
        this.fragmentUserSign = fragmentUserSign;
    }

    @NonNull
    public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which is null unless the app registered one with
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The component is passed through untyped; when attachToRoot is true and root is non-null,
        // the new views are added to root.
        return ViewDataBinding.<FragmentUserInfoBinding>inflateInternal(inflater, R.layout.fragment_user_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent; the caller attaches getRoot() itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The null parent and false attach mean the XML root's layout params are not applied until
        // the view is added somewhere.
        return ViewDataBinding.<FragmentUserInfoBinding>inflateInternal(inflater, R.layout.fragment_user_info, null, false, bindingComponent);
    }

    public static FragmentUserInfoBinding bind(@NonNull View view) {
        // Delegates with the default component, so it matches bind(view, null) when no default is
        // set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentUserInfoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of a tree inflated from fragment_user_info; the layout id
        // tells the framework which binding class to create.
        return (FragmentUserInfoBinding)bind(bindingComponent, view, R.layout.fragment_user_info);
    }
}
