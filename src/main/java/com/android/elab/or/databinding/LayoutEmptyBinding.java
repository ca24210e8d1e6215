package com.android.elab.or.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of R.layout.layout_empty, whose root is the empty-state text itself.
 */
public final class LayoutEmptyBinding implements ViewBinding {
    @NonNull
    private final AppCompatTextView rootView;

    @NonNull
    public final AppCompatTextView empty;

    private LayoutEmptyBinding(@NonNull AppCompatTextView rootView, @NonNull AppCompatTextView empty) {
        this.rootView = rootView;
        this.empty = empty;
    }

    @Override
    @NonNull
    public AppCompatTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutEmptyBinding bind(@NonNull View rootView) {
        // The root is the empty view; an <include> may have given it another id.
        AppCompatTextView empty = (AppCompatTextView) rootView;
        return new LayoutEmptyBinding(empty, empty);
    }
}
