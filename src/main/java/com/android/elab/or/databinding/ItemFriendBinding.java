/*
 * Wraps the item_friend layout, whose root is a ConstraintLayout, and exposes its head image and
 * two text views as final fields. Both inflate overloads funnel into bind. bind looks up each
 * required child by id in a fixed order and either builds the holder or throws, naming the first
 * id it could not find. The private constructor is reached only through bind, so every instance
 * holds all three views non-null.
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
import com.android.elab.or.view.RoundedImageView;

public final class ItemFriendBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RoundedImageView ivHead;

    @NonNull
    public final AppCompatTextView tvNews;

    @NonNull
    public final AppCompatTextView tvNick;

    private ItemFriendBinding(@NonNull ConstraintLayout rootView, @NonNull RoundedImageView ivHead,
            @NonNull AppCompatTextView tvNews, @NonNull AppCompatTextView tvNick) {
        this.rootView = rootView;
        this.ivHead = ivHead;
        this.tvNews = tvNews;
        this.tvNick = tvNick;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFriendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFriendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while not attaching lets the inflater take layout parameters from the
        // parent. Attaching happens separately below, so when attachToParent is true, parent must
        // be non-null.
        View root = inflater.inflate(R.layout.item_friend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFriendBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Each lookup sets id before searching, so after a break the shared code below reports the
        // id that failed; a missing tv_news, for example, ends the search before tv_nick is tried.
        missingId: {
            id = R.id.iv_head;
            RoundedImageView ivHead = ViewBindings.findChildViewById(rootView, id);
            if (ivHead == null) {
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

            // The cast assumes the layout root is a ConstraintLayout; any other root type throws
            // ClassCastException here.
            return new ItemFriendBinding((ConstraintLayout) rootView, ivHead, tvNews, tvNick);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
