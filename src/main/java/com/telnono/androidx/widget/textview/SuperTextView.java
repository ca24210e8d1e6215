/*
 * Builds a row inside a RelativeLayout from styled attributes: an optional icon pinned to the
 * start, a text placed after it, one centred in the parent and one pinned to the end. The
 * constructor reads every attribute from one TypedArray, creates the four children in that order
 * and recycles the array last. The setters return this so calls can be chained.
 */
package com.telnono.androidx.widget.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.telnono.androidx.R;

/**
 * A row with a left icon, a left, a centre and a right text (attrs sLeftTextString,
 * sCenterTextString, sRightTextString, s*TextColor, sLeftIconRes, sLeftIconWidth/Height).
 */
public class SuperTextView extends RelativeLayout {
    /**
     * Created once in the constructor and never replaced, so every getter and setter acts on these
     * four children.
     */
    private final AppCompatImageView leftIconIV;
    private final AppCompatTextView leftTV;
    private final AppCompatTextView centerTV;
    private final AppCompatTextView rightTV;

    public interface OnSuperTextViewClickListener {
        void onClickListener(SuperTextView superTextView);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = dp(15);
        // The default 15dp side padding applies only when neither side was set, so a single side
        // given in XML keeps both sides as given.
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) setPadding(pad, 0, pad, 0);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperTextView);
        // Missing size attributes fall back to WRAP_CONTENT, which the icon branch below also uses
        // to tell whether a width was given.
        int iconWidth = a.getDimensionPixelSize(R.styleable.SuperTextView_sLeftIconWidth, LayoutParams.WRAP_CONTENT);
        int iconHeight = a.getDimensionPixelSize(R.styleable.SuperTextView_sLeftIconHeight, LayoutParams.WRAP_CONTENT);

        leftIconIV = new AppCompatImageView(context);
        // A generated id lets the left text's END_OF rule refer to the icon.
        leftIconIV.setId(generateViewId());
        leftIconIV.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LayoutParams lp = new LayoutParams(iconWidth, iconHeight);
        lp.addRule(ALIGN_PARENT_START);
        lp.addRule(CENTER_VERTICAL);
        lp.setMarginEnd(dp(10));
        int icon = a.getResourceId(R.styleable.SuperTextView_sLeftIconRes, 0);
        if (icon != 0) leftIconIV.setImageResource(icon);
        else if (iconWidth == LayoutParams.WRAP_CONTENT) leftIconIV.setVisibility(GONE);
        addView(leftIconIV, lp);

        leftTV = text(a.getString(R.styleable.SuperTextView_sLeftTextString),
                a.getColor(R.styleable.SuperTextView_sLeftTextColor, 0xFF373737), 15);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(END_OF, leftIconIV.getId());
        lp.addRule(CENTER_VERTICAL);
        addView(leftTV, lp);

        centerTV = text(a.getString(R.styleable.SuperTextView_sCenterTextString),
                a.getColor(R.styleable.SuperTextView_sCenterTextColor, 0xFF373737), 15);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(centerTV, lp);

        rightTV = text(a.getString(R.styleable.SuperTextView_sRightTextString),
                a.getColor(R.styleable.SuperTextView_sRightTextColor, Color.GRAY), 14);
        rightTV.setGravity(Gravity.END);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_END);
        lp.addRule(CENTER_VERTICAL);
        addView(rightTV, lp);
        // Recycled only after the last attribute read, because the array must not be used
        // afterwards.
        a.recycle();
    }

    private AppCompatTextView text(String s, int color, int sp) {
        AppCompatTextView tv = new AppCompatTextView(getContext());
        tv.setText(s);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setSingleLine(true);
        return tv;
    }

    private int dp(float v) {
        // Rounds to the nearest pixel. At density 2.75, 15dp gives 41.25 + 0.5 = 41.75, which
        // casts to 41.
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    public ImageView getLeftIconIV() {
        // Each call makes the icon visible, undoing the GONE set in the constructor when no image
        // or width was given.
        leftIconIV.setVisibility(VISIBLE);
        return leftIconIV;
    }

    public SuperTextView setLeftString(CharSequence s) {
        leftTV.setText(s);
        return this;
    }

    public SuperTextView setCenterString(CharSequence s) {
        centerTV.setText(s);
        return this;
    }

    public SuperTextView setRightString(CharSequence s) {
        rightTV.setText(s);
        return this;
    }

    public String getLeftString() {
        return leftTV.getText().toString();
    }

    public String getRightString() {
        return rightTV.getText().toString();
    }

    public SuperTextView setRightTextColor(int color) {
        rightTV.setTextColor(color);
        return this;
    }

    public SuperTextView setOnSuperTextViewClickListener(OnSuperTextViewClickListener listener) {
        // The lambda hands over this row rather than the clicked view, and it replaces any click
        // listener set earlier.
        setOnClickListener(v -> listener.onClickListener(this));
        return this;
    }
}
