/*
 * Defines the typed handle for the fragment_mails layout, holding its RecyclerView and
 * SwipeRefreshLayout, plus the static entry points that produce one. The overloads without a
 * component pass DataBindingUtil's default component on to the deprecated overloads. Those call
 * inflateInternal with R.layout.fragment_mails, and bind does the same for a view that already
 * exists. A subclass supplies both views once through the protected constructor, and the final
 * fields never change afterwards.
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
 * Data binding base for fragment_mails (the contacts list): the list and its pull-to-refresh layout.
 */
public abstract class FragmentMailsBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvList;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeLayout;

    /**
     * _localFieldCount is the number of observable objects the subclass tracks;
     * FragmentMailsBindingImpl passes 0.
     */
    protected FragmentMailsBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView rvList, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvList = rvList;
        this.swipeLayout = swipeLayout;
    }

    @NonNull
    public static FragmentMailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so callers that never set a component get the same
        // result as passing it explicitly.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates fragment_mails under root, attaching the result to root only when attachToRoot
        // is true, and returns the binding made for it.
        return ViewDataBinding.<FragmentMailsBinding>inflateInternal(inflater, R.layout.fragment_mails, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentMailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and false, the root view is not attached to anything, and the caller
        // must add it to a container itself.
        return ViewDataBinding.<FragmentMailsBinding>inflateInternal(inflater, R.layout.fragment_mails, null, false, bindingComponent);
    }

    public static FragmentMailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentMailsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from fragment_mails, whose binding type is
        // FragmentMailsBinding.
        return (FragmentMailsBinding)bind(bindingComponent, view, R.layout.fragment_mails);
    }
}
