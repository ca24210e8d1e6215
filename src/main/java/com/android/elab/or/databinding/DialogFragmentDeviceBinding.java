/*
 * Gives typed access to the views of dialog_fragment_device and offers static factories that
 * inflate or bind it. Each factory passes the layout id to ViewDataBinding. The library then
 * builds the concrete subclass, whose constructor supplies the five references that are stored
 * here once.
 */
package com.android.elab.or.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.elab.or.R;

/**
 * Data binding base for dialog_fragment_device: the device list with its OK and cancel buttons.
 */
public abstract class DialogFragmentDeviceBinding extends ViewDataBinding {
    /**
     * This is a LayoutEmptyBinding rather than a view: the included layout has its own binding,
     * and its views are reached through this object.
     */
    @NonNull
    public final LayoutEmptyBinding includeEmpty;

    @NonNull
    public final LinearLayout ll;

    @NonNull
    public final RecyclerView rvDeviceList;

    @NonNull
    public final AppCompatTextView tvCancel;

    @NonNull
    public final AppCompatTextView tvOk;

    /**
     * Arguments after the first three follow field order. tvCancel and tvOk share a type, so
     * swapping them in a subclass call would compile and wire the two buttons the wrong way round.
     */
    protected DialogFragmentDeviceBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , LayoutEmptyBinding includeEmpty
        , LinearLayout ll
        , RecyclerView rvDeviceList
        , AppCompatTextView tvCancel
        , AppCompatTextView tvOk
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeEmpty = includeEmpty;
        this.ll = ll;
        this.rvDeviceList = rvDeviceList;
        this.tvCancel = tvCancel;
        this.tvOk = tvOk;
    }

    @NonNull
    public static DialogFragmentDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This uses the process-wide component kept by DataBindingUtil, so a component set there
        // reaches this binding without being passed in.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogFragmentDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<DialogFragmentDeviceBinding>inflateInternal(inflater, R.layout.dialog_fragment_device, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogFragmentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogFragmentDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The root is inflated with no parent and is not attached, so the caller decides where it
        // goes.
        return ViewDataBinding.<DialogFragmentDeviceBinding>inflateInternal(inflater, R.layout.dialog_fragment_device, null, false, bindingComponent);
    }

    public static DialogFragmentDeviceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogFragmentDeviceBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id, not the view, picks the binding class, so view must be the root of a
        // dialog_fragment_device tree for the slots to line up.
        return (DialogFragmentDeviceBinding)bind(bindingComponent, view, R.layout.dialog_fragment_device);
    }
}
