package com.telnono.androidx.widget.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

/**
 * The rating bar of the expert cells.
 */
public class MaterialRatingBar extends AppCompatRatingBar {

    public MaterialRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
