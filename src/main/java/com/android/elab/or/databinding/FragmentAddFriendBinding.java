/*
 * Abstract data-binding type for the add-friend layout. It exposes a search field, an included
 * toolbar binding, a friend-info text view and an add-friend text view as public final fields. The
 * concrete subclass passes those views up through the protected constructor. The static inflate
 * and bind methods resolve R.layout.fragment_add_friend through the library and default the
 * component to DataBindingUtil.getDefaultComponent().
 */
package com.android.elab.or.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.elab.or.R;
import com.telnono.androidx.widget.textview.SuperTextView;
import com.telnono.arch.databinding.ViewToolbarBinding;

public abstract class FragmentAddFriendBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatEditText etSearch;
    /**
     * Marked Nullable, unlike the other fields, because the subclass passes null when the
     * include's view was not found.
     */
    @Nullable
    public final ViewToolbarBinding includeToolbar;
    @NonNull
    public final SuperTextView stvFriendInfo;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvAddFriend;

    /**
     * The views arrive already cast by the subclass. This constructor stores them only after the
     * superclass has set up the root and the observed-field table.
     */
    protected FragmentAddFriendBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , AppCompatEditText etSearch, ViewToolbarBinding includeToolbar, SuperTextView stvFriendInfo
        , androidx.appcompat.widget.AppCompatTextView tvAddFriend
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearch = etSearch;
        this.includeToolbar = includeToolbar;
        this.stvFriendInfo = stvFriendInfo;
        this.tvAddFriend = tvAddFriend;
    }

    @NonNull
    public static FragmentAddFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This is the non-deprecated path. It fills in the default component and defers to the
        // four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAddFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true and a non-null root, the layout is added to that parent, while
        // the binding's fields still point at the layout's own views.
        return ViewDataBinding.<FragmentAddFriendBinding>inflateInternal(inflater, R.layout.fragment_add_friend, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentAddFriendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAddFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given, so the layout root is returned unattached and without parent layout
        // params.
        return ViewDataBinding.<FragmentAddFriendBinding>inflateInternal(inflater, R.layout.fragment_add_friend, null, false, bindingComponent);
    }

    public static FragmentAddFriendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentAddFriendBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The library uses the layout id to choose the binding class for the view. The cast is
        // valid only for a view inflated from fragment_add_friend.
        return (FragmentAddFriendBinding)bind(bindingComponent, view, R.layout.fragment_add_friend);
    }
}
