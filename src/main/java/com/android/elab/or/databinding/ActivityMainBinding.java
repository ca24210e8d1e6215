/*
 * Abstract binding for the main layout; its constructor passes the binding component, root view
 * and observed-field count straight to ViewDataBinding.
 */
package com.android.elab.or.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding base for activity_main. It exposes no views.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {

    protected ActivityMainBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
