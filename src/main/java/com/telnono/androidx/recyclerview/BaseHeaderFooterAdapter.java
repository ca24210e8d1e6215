/*
 * Base for the adapters, with a view holder offering id lookups and setters that return the holder
 * for chaining.
 */
package com.telnono.androidx.recyclerview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the adapters here, holding the view holder they bind through.
 */
public abstract class BaseHeaderFooterAdapter extends RecyclerView.Adapter<BaseHeaderFooterAdapter.BaseViewHolder> {

    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * The result is cast to whatever type the caller asks for, so a wrong type fails with
         * ClassCastException at the caller, and a missing id gives null.
         */
        public <V extends View> V findViewById(int id) {
            return itemView.findViewById(id);
        }

        public BaseViewHolder setText(int id, CharSequence text) {
            // The id must name a TextView in the row; a missing id throws here.
            TextView tv = findViewById(id);
            tv.setText(text);
            return this;
        }

        public BaseViewHolder setVisibility(int id, int visibility) {
            findViewById(id).setVisibility(visibility);
            return this;
        }
    }
}
