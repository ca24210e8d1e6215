/*
 * Looks up and caches a content view's children by id, and fills text views for a dialog. getView
 * checks a cache of weak references first and falls back to findViewById, storing only hits, so a
 * collected view is simply searched again. Both setText methods act only on TextViews and make
 * them visible. The clicking variant passes the stored dialog to the callback.
 */
package com.telnono.androidx.dialog;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.telnono.arch.utils.StringUtils;

import java.lang.ref.WeakReference;

/**
 * create the ViewHodler ,to cache the view
 */
public class ViewHelper{

    private SparseArray<WeakReference<View>> mViews;
    private View mContentView;

    private SuperDialog mDialog;

    /**
     * No dialog is kept here, so click callbacks from a helper made this way receive null.
     */
    public ViewHelper(View view) {
        mContentView = view;
        mViews = new SparseArray<>();
    }
    public ViewHelper(SuperDialog dialog, View view) {
        mContentView = view;
        mDialog = dialog;
        mViews = new SparseArray<>();
    }

    public View getContentView() {
        return mContentView;
    }

    public void setText(int viewId, CharSequence title) {
        final View view = getView(viewId);
        // A missing id or a view that is not a TextView is silently skipped.
        if (view instanceof TextView) {
            view.setVisibility(View.VISIBLE);
            ((TextView) view).setText(StringUtils.valueOf(title));
        }
    }


    public void setText(int viewId, CharSequence title, final OnDialogClickListener listener) {
        final View view = getView(viewId);
        if (view instanceof TextView) {
            view.setVisibility(View.VISIBLE);
            TextView textView = (TextView) view;
            textView.setText(StringUtils.valueOf(title));
            // Even a null listener installs a handler, which makes the view clickable while the
            // click does nothing.
            textView.setOnClickListener(v -> {
                if (listener == null) {
                    return;
                }
                listener.onClick(mDialog);
            });
        }
    }


    /**
     * try to find the view from WeakReference cache;
     */
    public <T extends View> T getView(int viewId) {
        WeakReference<View> viewWeakReference = mViews.get(viewId);
        View view = null;
        if (viewWeakReference != null) {
            view = viewWeakReference.get();
        }
        if (view == null) {
            view = mContentView.findViewById(viewId);
            // Misses are not cached, so an absent id is searched for again on every call.
            if (view != null) {
                mViews.put(viewId, new WeakReference<>(view));
            }
        }
        // Unchecked cast: asking for the wrong view type fails with ClassCastException where the
        // caller assigns the result.
        return (T) view;
    }
}
