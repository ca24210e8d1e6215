/*
 * Gives typed access to the activity_welcome layout through ViewDataBinding. The overloads without
 * a binding component fetch DataBindingUtil's default component and pass it to the deprecated
 * overloads. Those overloads do the work: they call ViewDataBinding's internal inflate or bind
 * with R.layout.activity_welcome. The layout binds no views, so only the root view is reachable.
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
 * Data binding base for activity_welcome. It exposes no views, only factories that inflate or bind
 * that layout.
 */
public abstract class ActivityWelcomeBinding extends ViewDataBinding {
    /**
     * Protected, so only a subclass can create an instance; the three arguments go unchanged to
     * ViewDataBinding.
     */
    protected ActivityWelcomeBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true, the inflated view is added to root at once; with false, root
        // only supplies layout params.
        return ViewDataBinding.<ActivityWelcomeBinding>inflateInternal(inflater, R.layout.activity_welcome, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given, so the XML layout params of the root are dropped and the view stays
        // unattached.
        return ViewDataBinding.<ActivityWelcomeBinding>inflateInternal(inflater, R.layout.activity_welcome, null, false, bindingComponent);
    }

    /**
     * view must be a root inflated from activity_welcome for the cast below to hold.
     */
    public static ActivityWelcomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityWelcomeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityWelcomeBinding)bind(bindingComponent, view, R.layout.activity_welcome);
    }
}
