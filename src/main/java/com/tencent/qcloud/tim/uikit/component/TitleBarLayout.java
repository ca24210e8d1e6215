/*
 * Inflates the kit's title bar layout into this view and keeps references to its parts, so callers
 * style it and attach click handling through the getters. Only the left icon has a setter of its
 * own; everything else is changed on the returned views.
 */
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;

/**
 * The kit's title bar: a left group (icon), a middle title and a right group (icon).
 */
public class TitleBarLayout extends RelativeLayout {

    private LinearLayout mLeftGroup;
    private LinearLayout mRightGroup;
    private ImageView mLeftIcon;
    private ImageView mRightIcon;
    private TextView mMiddleTitle;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is attached to this view, so the lookups below find its children; they must
        // run after the inflate, or they return null.
        inflate(context, R.layout.title_bar_layout, this);
        mLeftGroup = findViewById(R.id.page_title_left_group);
        mRightGroup = findViewById(R.id.page_title_right_group);
        mLeftIcon = findViewById(R.id.page_title_left_icon);
        mRightIcon = findViewById(R.id.page_title_right_icon);
        mMiddleTitle = findViewById(R.id.page_title);
    }

    public void setLeftIcon(int resId) {
        mLeftIcon.setImageResource(resId);
    }

    public LinearLayout getLeftGroup() {
        return mLeftGroup;
    }

    public LinearLayout getRightGroup() {
        return mRightGroup;
    }

    public ImageView getLeftIcon() {
        return mLeftIcon;
    }

    public ImageView getRightIcon() {
        return mRightIcon;
    }

    public TextView getMiddleTitle() {
        return mMiddleTitle;
    }
}
