/*
 * Wraps the item_record_title layout: its LinearLayout root, exposed both through getRoot and as
 * itemLayout, plus one SuperTextView, stv_record. It has the same shape as the record row holder.
 * inflate creates the tree, and bind casts the root, looks up stv_record and throws a
 * NullPointerException naming it if it is absent.
 */
package com.android.elab.or.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.elab.or.R;
import com.telnono.androidx.widget.textview.SuperTextView;

public final class ItemRecordTitleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout itemLayout;

    @NonNull
    public final SuperTextView stvRecord;

    private ItemRecordTitleBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout itemLayout, @NonNull SuperTextView stvRecord) {
        this.rootView = rootView;
        this.itemLayout = itemLayout;
        this.stvRecord = stvRecord;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecordTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecordTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null for the addView call below.
        View root = inflater.inflate(R.layout.item_record_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecordTitleBinding bind(@NonNull View rootView) {
        // itemLayout is the root itself, not a child, so no lookup is needed and both fields refer
        // to the same view.
        LinearLayout itemLayout = (LinearLayout) rootView;

        int id;
        id = R.id.stv_record;
        // The search covers only this layout's own tree, so a title row and a record row each find
        // their own stv_record view.
        SuperTextView stvRecord = ViewBindings.findChildViewById(rootView, id);
        if (stvRecord == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ItemRecordTitleBinding((LinearLayout) rootView, itemLayout, stvRecord);
    }
}
