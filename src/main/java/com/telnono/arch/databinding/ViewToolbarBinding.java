/*
 * Binds the toolbar layout's Toolbar to a typed field. bind searches the given view's tree for it,
 * fails at once when it is absent, and otherwise wraps the view and the toolbar together.
 */
package com.telnono.arch.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.telnono.arch.R;

/**
 * Views of R.layout.view_toolbar, bound from the included toolbar or from a view that holds it.
 */
public final class ViewToolbarBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final Toolbar viewToolbarToolbar;

    private ViewToolbarBinding(@NonNull View rootView, @NonNull Toolbar viewToolbarToolbar) {
        this.rootView = rootView;
        this.viewToolbarToolbar = viewToolbarToolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewToolbarBinding bind(@NonNull View rootView) {
        Toolbar viewToolbarToolbar = rootView.findViewById(R.id.view_toolbar_toolbar);
        if (viewToolbarToolbar == null) {
            // The id's resource name goes into the message, so the failure names the missing view
            // rather than a raw number.
            String missingId = rootView.getResources().getResourceName(R.id.view_toolbar_toolbar);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ViewToolbarBinding(rootView, viewToolbarToolbar);
    }
}
