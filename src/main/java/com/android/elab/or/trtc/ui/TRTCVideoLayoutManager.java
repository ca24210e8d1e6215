/*
 * Lays out one video cell per user id in a grid. Cells are created on demand, kept in a map by
 * user id, and added as children. Measure and layout both derive the grid from the child count:
 * one column for a single cell, else two, with as many rows as needed. The cells are placed in the
 * order they were added.
 */
package com.android.elab.or.trtc.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * The cells of a video call, one per user, in a grid of two columns (one for a single cell).
 */
public class TRTCVideoLayoutManager extends ViewGroup {
    /**
     * The map and the child list hold the same cells; alloc and recycle keep them in step.
     */
    private final Map<String, TRTCVideoLayout> mLayouts = new HashMap<>();
    private String mSelfUserId;

    public TRTCVideoLayoutManager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMySelfUserId(String userId) {
        mSelfUserId = userId;
    }

    /** The user's cell, made on first use. */
    public TRTCVideoLayout allocCloudVideoView(String userId) {
        // Calling again for the same id returns the existing cell, so no duplicate child is added.
        TRTCVideoLayout layout = mLayouts.get(userId);
        if (layout == null) {
            layout = new TRTCVideoLayout(getContext());
            mLayouts.put(userId, layout);
            addView(layout);
        }
        return layout;
    }

    public TRTCVideoLayout findCloudViewView(String userId) {
        return mLayouts.get(userId);
    }

    /**
     * Null until setMySelfUserId has been called and a cell allocated for that id.
     */
    public TRTCVideoLayout findSelfCloudViewView() {
        return mLayouts.get(mSelfUserId);
    }

    public void recyclerCloudViewView(String userId) {
        TRTCVideoLayout layout = mLayouts.remove(userId);
        if (layout != null) {
            removeView(layout);
        }
    }

    private int columns() {
        return getChildCount() > 1 ? 2 : 1;
    }

    /**
     * With 3 cells: 2 columns and (3 + 1) / 2 = 2 rows; with no cells the floor of 1 keeps the
     * divisions below from dividing by zero.
     */
    private int rows() {
        return Math.max(1, (getChildCount() + columns() - 1) / columns());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the sizes whatever the spec mode, so the manager always fills what its parent
        // offers.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width / columns(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height / rows(), MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = (r - l) / columns();
        int cellHeight = (b - t) / rows();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Row-major placement: with 3 cells, the third (i = 2) lands at left 0, top
            // cellHeight, leaving the bottom-right slot empty.
            int left = i % columns() * cellWidth;
            int top = i / columns() * cellHeight;
            child.layout(left, top, left + cellWidth, top + cellHeight);
        }
    }
}
