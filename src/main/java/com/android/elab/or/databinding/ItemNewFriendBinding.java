/*
 * Gives typed access to the item_new_friend layout: a head image and three text views for accept,
 * nick and refuse under a ConstraintLayout root. Either inflate overload builds the view tree from
 * R.layout.item_new_friend and passes it to bind. bind finds each child by id and returns a holder
 * only when all four are present. Otherwise it leaves the labelled block early and throws a
 * NullPointerException naming the missing view.
 */
package com.android.elab.or.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.elab.or.R;

public final class ItemNewFriendBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivNewHead;

    @NonNull
    public final AppCompatTextView tvNewAccept;

    @NonNull
    public final AppCompatTextView tvNewNick;

    @NonNull
    public final AppCompatTextView tvNewRefuse;

    private ItemNewFriendBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivNewHead, @NonNull AppCompatTextView tvNewAccept,
            @NonNull AppCompatTextView tvNewNick, @NonNull AppCompatTextView tvNewRefuse) {
        this.rootView = rootView;
        this.ivNewHead = ivNewHead;
        this.tvNewAccept = tvNewAccept;
        this.tvNewNick = tvNewNick;
        this.tvNewRefuse = tvNewRefuse;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNewFriendBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container and is
        // not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNewFriendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters; attaching is a separate step below, so when
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.item_new_friend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNewFriendBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.iv_new_head;
            AppCompatImageView ivNewHead = ViewBindings.findChildViewById(rootView, id);
            if (ivNewHead == null) {
                break missingId;
            }

            // The accept view is looked up before the nick view, so if both are missing the error
            // names tv_new_accept.
            id = R.id.tv_new_accept;
            AppCompatTextView tvNewAccept = ViewBindings.findChildViewById(rootView, id);
            if (tvNewAccept == null) {
                break missingId;
            }

            id = R.id.tv_new_nick;
            AppCompatTextView tvNewNick = ViewBindings.findChildViewById(rootView, id);
            if (tvNewNick == null) {
                break missingId;
            }

            id = R.id.tv_new_refuse;
            AppCompatTextView tvNewRefuse = ViewBindings.findChildViewById(rootView, id);
            if (tvNewRefuse == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; any other root type throws
            // ClassCastException here.
            return new ItemNewFriendBinding((ConstraintLayout) rootView, ivNewHead, tvNewAccept,
                    tvNewNick, tvNewRefuse);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
