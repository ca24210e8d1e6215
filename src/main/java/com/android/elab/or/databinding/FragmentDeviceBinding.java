/*
 * Gives typed access to fragment_device: a RecyclerView, a SwipeRefreshLayout and a nested binding
 * for an included empty layout. It also offers static inflate and bind factories. The factories
 * pass the layout id to ViewDataBinding, which builds the concrete subclass. That subclass's
 * constructor hands the three references to the protected constructor here.
 */
package com.android.elab.or.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.elab.or.R;

/**
 * Data binding base for fragment_device: the device list, its refresh layout and the empty view.
 */
public abstract class FragmentDeviceBinding extends ViewDataBinding {
    /**
     * This is not a view but a LayoutEmptyBinding, which the subclass creates with
     * LayoutEmptyBinding.bind on the included layout's root.
     */
    @NonNull
    public final LayoutEmptyBinding includeEmpty;

    @NonNull
    public final RecyclerView rvDeviceList;

    /**
     * swipeLayout is set from slot 3 while rvDeviceList comes from slot 4, so the slot order
     * differs from the field order.
     */
    @NonNull
    public final SwipeRefreshLayout swipeLayout;

    protected FragmentDeviceBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , LayoutEmptyBinding includeEmpty
        , RecyclerView rvDeviceList
        , SwipeRefreshLayout swipeLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeEmpty = includeEmpty;
        this.rvDeviceList = rvDeviceList;
        this.swipeLayout = swipeLayout;
    }

    @NonNull
    public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated root is added to root; with false, root only lends
        // its layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentDeviceBinding>inflateInternal(inflater, R.layout.fragment_device, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The root is left without a parent and without parent layout params.
        return ViewDataBinding.<FragmentDeviceBinding>inflateInternal(inflater, R.layout.fragment_device, null, false, bindingComponent);
    }

    public static FragmentDeviceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentDeviceBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // view has to be the root of a fragment_device tree, since the layout id passed here
        // decides which binding class is built.
        return (FragmentDeviceBinding)bind(bindingComponent, view, R.layout.fragment_device);
    }
}
