/*
 * Binds the four text views of the item_product_grid layout (code, count, nick and type) under a
 * ConstraintLayout root to final fields. inflate builds the view tree and calls bind. bind
 * resolves the children by id in that order and constructs the holder only when all four exist.
 * The first failed lookup ends the labelled block and raises a NullPointerException with that
 * view's resource name.
 */
package com.android.elab.or.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.elab.or.R;

public final class ItemProductGridBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView tvCode;

    @NonNull
    public final AppCompatTextView tvCount;

    @NonNull
    public final AppCompatTextView tvNick;

    @NonNull
    public final AppCompatTextView tvType;

    private ItemProductGridBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView tvCode, @NonNull AppCompatTextView tvCount,
            @NonNull AppCompatTextView tvNick, @NonNull AppCompatTextView tvType) {
        this.rootView = rootView;
        this.tvCode = tvCode;
        this.tvCount = tvCount;
        this.tvNick = tvNick;
        this.tvType = tvType;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProductGridBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root is inflated without container layout parameters and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProductGridBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters; attaching is a separate step below, so when
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.item_product_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProductGridBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // These lookups mirror the product list row except that tv_type takes the place of
        // tv_news; a layout lacking tv_count fails here before tv_nick or tv_type is checked.
        missingId: {
            id = R.id.tv_code;
            AppCompatTextView tvCode = ViewBindings.findChildViewById(rootView, id);
            if (tvCode == null) {
                break missingId;
            }

            id = R.id.tv_count;
            AppCompatTextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tv_nick;
            AppCompatTextView tvNick = ViewBindings.findChildViewById(rootView, id);
            if (tvNick == null) {
                break missingId;
            }

            id = R.id.tv_type;
            AppCompatTextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; any other root type throws
            // ClassCastException here.
            return new ItemProductGridBinding((ConstraintLayout) rootView, tvCode, tvCount, tvNick,
                    tvType);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
