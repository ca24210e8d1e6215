/*
 * Shows a connection state as an icon and two texts, and starts in the unlinked state.
 */
package com.android.elab.or.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.android.elab.or.databinding.ViewTextImageBinding;

/**
 * A connection mark: a state dot with "连接中..." until the user is linked, then "在线".
 */
public class LinkingTextImageView extends FrameLayout {
    private final ViewTextImageBinding mBinding;

    public LinkingTextImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBinding = ViewTextImageBinding.inflate(LayoutInflater.from(context), this, true);
        setLinked(false);
    }

    public void setLinked(boolean linked) {
        // When linked, the icon is marked selected, the name shows the online text and the extra
        // is emptied; when not, the connecting text shows with "..." in the extra.
        mBinding.ivIcon.setSelected(linked);
        mBinding.tvName.setText(linked ? "在线" : "连接中");
        mBinding.tvExtra.setText(linked ? "" : "...");
    }
}
