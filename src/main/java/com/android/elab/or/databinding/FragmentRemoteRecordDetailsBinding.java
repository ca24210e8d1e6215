/*
 * Gives fragment_remote_record_details five public TextView fields, one for each value of a
 * record, and the factory methods that create a binding for that layout. Each factory passes the
 * layout id and DataBindingUtil's default component to ViewDataBinding, which creates the concrete
 * subclass. That subclass supplies the five views to the constructor. The layout has no variables,
 * so callers set the texts on these fields themselves.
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

import com.android.elab.or.R;

/**
 * Data binding base for fragment_remote_record_details: the values of one time record.
 */
public abstract class FragmentRemoteRecordDetailsBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvDecTime;
    @NonNull
    public final TextView tvScore;
    @NonNull
    public final TextView tvTalkTime;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvType;

    /**
     * Called only by the concrete subclass, which passes the views already cast from its mapped
     * slots; each field is assigned once.
     */
    protected FragmentRemoteRecordDetailsBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount,
            TextView tvDecTime, TextView tvScore, TextView tvTalkTime, TextView tvTime, TextView tvType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvDecTime = tvDecTime;
        this.tvScore = tvScore;
        this.tvTalkTime = tvTalkTime;
        this.tvTime = tvTime;
        this.tvType = tvType;
    }

    @NonNull
    public static FragmentRemoteRecordDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With a non-null root, its layout params size the new views; attachToRoot decides whether
        // they are also added to it.
        return ViewDataBinding.<FragmentRemoteRecordDetailsBinding>inflateInternal(inflater, R.layout.fragment_remote_record_details, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRemoteRecordDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller must add getRoot() to a container itself.
        return ViewDataBinding.<FragmentRemoteRecordDetailsBinding>inflateInternal(inflater, R.layout.fragment_remote_record_details, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRemoteRecordDetailsBinding bind(@NonNull View view) {
        // The view must be the root of a tree inflated from fragment_remote_record_details, since
        // the layout id picks the binding class.
        return (FragmentRemoteRecordDetailsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_remote_record_details);
    }
}
