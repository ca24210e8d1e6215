/*
 * Holds the single view reference of fragment_code, ivQr, for a generated subclass, and declares
 * no static inflate or bind factories of its own.
 */
package com.android.elab.or.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding base for fragment_code. It exposes ivQr.
 */
public abstract class FragmentCodeBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView ivQr;

    /**
     * ivQr is filled from slot 1 of the mapped views.
     */
    protected FragmentCodeBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount, AppCompatImageView ivQr) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivQr = ivQr;
    }
}
