/*
 * Defines the typed handle for fragment_new_friends, a RecyclerView and a SwipeRefreshLayout,
 * along with the static inflate and bind entry points. The component-free overloads fetch
 * DataBindingUtil's default component and forward it to the deprecated overloads. Those overloads
 * build the binding through inflateInternal or bind with R.layout.fragment_new_friends. Both view
 * fields are final and set once by a subclass through the protected constructor.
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
 * Data binding base for fragment_new_friends (the pending friend requests): the list and its pull-to-refresh layout.
 */
public abstract class FragmentNewFriendsBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvList;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeLayout;

    /**
     * FragmentNewFriendsBindingImpl passes 0 for _localFieldCount and gives the list before the
     * refresh layout, matching this parameter order.
     */
    protected FragmentNewFriendsBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView rvList, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvList = rvList;
        this.swipeLayout = swipeLayout;
    }

    @NonNull
    public static FragmentNewFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the four-argument overload with the default component filled in.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNewFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates fragment_new_friends and attaches it to root only if attachToRoot is true; the
        // returned binding's getRoot gives the inflated view.
        return ViewDataBinding.<FragmentNewFriendsBinding>inflateInternal(inflater, R.layout.fragment_new_friends, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentNewFriendsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNewFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passing null and false means the root view is not added to any parent, so the caller
        // places it.
        return ViewDataBinding.<FragmentNewFriendsBinding>inflateInternal(inflater, R.layout.fragment_new_friends, null, false, bindingComponent);
    }

    public static FragmentNewFriendsBinding bind(@NonNull View view) {
        // Uses the default component, giving the same result as calling the two-argument overload
        // with it.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentNewFriendsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast relies on the view coming from fragment_new_friends, whose binding type is
        // FragmentNewFriendsBinding.
        return (FragmentNewFriendsBinding)bind(bindingComponent, view, R.layout.fragment_new_friends);
    }
}
