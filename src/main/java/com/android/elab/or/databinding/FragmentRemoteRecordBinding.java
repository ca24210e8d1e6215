/*
 * Defines the typed handle for fragment_remote_record: a refresh layout, its list and a text view
 * for the remaining minutes. It also has static methods that inflate the layout or bind an
 * existing view. Unlike the sibling bindings, every factory passes DataBindingUtil's default
 * component directly, and there are no overloads that take a component. The three fields are final
 * and are set once by a subclass through the protected constructor.
 */
package com.android.elab.or.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.elab.or.R;

/**
 * Data binding base for fragment_remote_record: the remaining minutes and the pull-to-refresh
 * list of time records.
 */
public abstract class FragmentRemoteRecordBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final SwipeRefreshLayout swipeLayout;
    @NonNull
    public final TextView tvLeftMinValue;

    /**
     * Parameters arrive as list, refresh layout, text view, and each is assigned to the field of
     * the same name.
     */
    protected FragmentRemoteRecordBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount,
            RecyclerView rvList, SwipeRefreshLayout swipeLayout, TextView tvLeftMinValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvList = rvList;
        this.swipeLayout = swipeLayout;
        this.tvLeftMinValue = tvLeftMinValue;
    }

    @NonNull
    public static FragmentRemoteRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates fragment_remote_record under root, attaching it only when attachToRoot is true.
        return ViewDataBinding.<FragmentRemoteRecordBinding>inflateInternal(inflater, R.layout.fragment_remote_record, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRemoteRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false leave the root view unattached for the caller to place.
        return ViewDataBinding.<FragmentRemoteRecordBinding>inflateInternal(inflater, R.layout.fragment_remote_record, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRemoteRecordBinding bind(@NonNull View view) {
        // The cast assumes the view was inflated from fragment_remote_record, whose binding type
        // is FragmentRemoteRecordBinding.
        return (FragmentRemoteRecordBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_remote_record);
    }
}
