/*
 * Holds typed references to the views of the item_friend_help layout: a check box, a head image, a
 * rating bar and two text views under a ConstraintLayout root. inflate creates the view tree and
 * hands it to bind. bind resolves the five children by id one after another and passes them to the
 * private constructor. A failed lookup leaves the labelled block early and becomes a
 * NullPointerException carrying that view's resource name, so a holder with a null field is never
 * returned.
 */
package com.android.elab.or.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.elab.or.R;
import com.telnono.androidx.widget.ratingbar.MaterialRatingBar;

public final class ItemFriendHelpBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatCheckBox cbCheck;

    @NonNull
    public final AppCompatImageView ivHead;

    @NonNull
    public final MaterialRatingBar ratingbar;

    @NonNull
    public final AppCompatTextView tvNews;

    @NonNull
    public final AppCompatTextView tvNick;

    private ItemFriendHelpBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatCheckBox cbCheck, @NonNull AppCompatImageView ivHead,
            @NonNull MaterialRatingBar ratingbar, @NonNull AppCompatTextView tvNews,
            @NonNull AppCompatTextView tvNick) {
        this.rootView = rootView;
        this.cbCheck = cbCheck;
        this.ivHead = ivHead;
        this.ratingbar = ratingbar;
        this.tvNews = tvNews;
        this.tvNick = tvNick;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFriendHelpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFriendHelpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here; attaching happens separately below, so
        // when attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.item_friend_help, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFriendHelpBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Lookups run in the order cb_check, iv_head, ratingbar, tv_news, tv_nick, and only the
        // first absent one is reported, even when several are missing.
        missingId: {
            id = R.id.cb_check;
            AppCompatCheckBox cbCheck = ViewBindings.findChildViewById(rootView, id);
            if (cbCheck == null) {
                break missingId;
            }

            id = R.id.iv_head;
            AppCompatImageView ivHead = ViewBindings.findChildViewById(rootView, id);
            if (ivHead == null) {
                break missingId;
            }

            id = R.id.ratingbar;
            // findChildViewById returns its result typed by this assignment, so a view of some
            // other type under this id fails with ClassCastException rather than breaking out.
            MaterialRatingBar ratingbar = ViewBindings.findChildViewById(rootView, id);
            if (ratingbar == null) {
                break missingId;
            }

            id = R.id.tv_news;
            AppCompatTextView tvNews = ViewBindings.findChildViewById(rootView, id);
            if (tvNews == null) {
                break missingId;
            }

            id = R.id.tv_nick;
            AppCompatTextView tvNick = ViewBindings.findChildViewById(rootView, id);
            if (tvNick == null) {
                break missingId;
            }

            return new ItemFriendHelpBinding((ConstraintLayout) rootView, cbCheck, ivHead,
                    ratingbar, tvNews, tvNick);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
