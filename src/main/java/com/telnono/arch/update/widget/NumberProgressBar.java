/*
 * Custom view that draws a reached line, a percentage label and an unreached line in one row.
 * setProgress clamps and stores the value, and onDraw lays out the three parts from the current
 * width.
 */
package com.telnono.arch.update.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A flat progress bar with the percentage written at the head of the reached part.
 */
public class NumberProgressBar extends View {
    private static final int MAX = 100;
    private final Paint mReachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mUnreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mGap;
    private int mProgress;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Gap and stroke widths scale with density; the text size uses scaledDensity so it follows
        // the user's font scale.
        float density = getResources().getDisplayMetrics().density;
        mGap = 3 * density;
        mReachedPaint.setColor(Color.rgb(0x33, 0x7a, 0xd9));
        mReachedPaint.setStrokeWidth(2 * density);
        mUnreachedPaint.setColor(Color.rgb(0xcc, 0xcc, 0xcc));
        mUnreachedPaint.setStrokeWidth(1.5f * density);
        mTextPaint.setColor(Color.rgb(0x33, 0x7a, 0xd9));
        mTextPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        // Clamped to 0–100: 150 becomes 100, and -5 becomes 0.
        mProgress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height fits one text line plus vertical padding; width follows the default measure.
        int height = (int) (mTextPaint.descent() - mTextPaint.ascent()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = mProgress + "%";
        float textWidth = mTextPaint.measureText(text);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getHeight() / 2f;
        // The reached line covers a share of the width left after the label and its two gaps, so
        // at 100% the label ends at the right edge. For example, width 300, no padding, label 24,
        // gap 6 and 50% give reachedEnd 132, the label at 138, and the unreached line from 168 to
        // 300.
        float reachedEnd = left + (right - left - textWidth - 2 * mGap) * mProgress / MAX;
        if (reachedEnd > left) {
            canvas.drawLine(left, centerY, reachedEnd, centerY, mReachedPaint);
        }
        // Subtracting half of descent plus ascent centers the text vertically on centerY, since
        // ascent is negative.
        canvas.drawText(text, reachedEnd + mGap, centerY - (mTextPaint.descent() + mTextPaint.ascent()) / 2, mTextPaint);
        float unreachedStart = reachedEnd + textWidth + 2 * mGap;
        if (unreachedStart < right) {
            canvas.drawLine(unreachedStart, centerY, right, centerY, mUnreachedPaint);
        }
    }
}
