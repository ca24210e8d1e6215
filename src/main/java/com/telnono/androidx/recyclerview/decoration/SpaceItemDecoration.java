/*
 * Adds the same spacing around each RecyclerView item on all four sides.
 */
package com.telnono.androidx.recyclerview.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves space px between items (half on each side of every item).
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Odd values split unevenly. A space of 5 gives 2 on the left and top and 3 on the right
        // and bottom, so the gap between neighbours still adds up to 5.
        outRect.set(space / 2, space / 2, space - space / 2, space - space / 2);
    }
}
