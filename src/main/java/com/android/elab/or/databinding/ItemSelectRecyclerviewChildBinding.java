/*
 * Gives typed access to the item_select_recyclerview_child layout: a check box and a text view
 * inside a LinearLayout root, which is also exposed as itemChild. inflate builds the tree and
 * passes it to bind. bind looks up the check box, takes the root as itemChild, then looks up the
 * text view. A missing child leaves the labelled block and throws a NullPointerException naming
 * it.
 */
package com.android.elab.or.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.elab.or.R;

public final class ItemSelectRecyclerviewChildBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatCheckBox checkboxItemChild;

    @NonNull
    public final LinearLayout itemChild;

    @NonNull
    public final AppCompatTextView textViewItemChild;

    private ItemSelectRecyclerviewChildBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatCheckBox checkboxItemChild, @NonNull LinearLayout itemChild,
            @NonNull AppCompatTextView textViewItemChild) {
        this.rootView = rootView;
        this.checkboxItemChild = checkboxItemChild;
        this.itemChild = itemChild;
        this.textViewItemChild = textViewItemChild;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectRecyclerviewChildBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectRecyclerviewChildBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters; attaching is a separate step below, so when
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.item_select_recyclerview_child, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelectRecyclerviewChildBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.checkbox_item_child;
            AppCompatCheckBox checkboxItemChild = ViewBindings.findChildViewById(rootView, id);
            if (checkboxItemChild == null) {
                break missingId;
            }

            // itemChild is the root itself, so this step cannot fail and leaves id unchanged.
            LinearLayout itemChild = (LinearLayout) rootView;

            // Checked last, so if both children are missing the error names checkbox_item_child.
            id = R.id.textView_item_child;
            AppCompatTextView textViewItemChild = ViewBindings.findChildViewById(rootView, id);
            if (textViewItemChild == null) {
                break missingId;
            }

            // Casting the root to LinearLayout matches the earlier cast for itemChild, so a
            // different root type would already have thrown ClassCastException there.
            return new ItemSelectRecyclerviewChildBinding((LinearLayout) rootView, checkboxItemChild,
                    itemChild, textViewItemChild);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
