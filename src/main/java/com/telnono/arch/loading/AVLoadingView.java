package com.telnono.arch.loading;

import android.view.View;

import com.telnono.arch.R;
import com.telnono.arch.loading.impl.LoadingView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * LoadingView backed by an AVLoadingIndicatorView: it supplies the dialog layout, takes the
 * indicator from the inflated view in initView(), and starts it in show().
 */
public class AVLoadingView implements LoadingView {
    private AVLoadingIndicatorView loading_av;

    @Override
    public int layout() {
        return R.layout.dialog_av_loading;
    }

    @Override
    public void initView(View view) {
        loading_av = view.findViewById(R.id.loading_av);
    }

    @Override
    public void show() {
        // initView() must run first, because loading_av is null until then.
        loading_av.show();
    }

    @Override
    public void dismiss() {
    }
}
