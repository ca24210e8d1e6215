package com.telnono.arch.loading;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.telnono.arch.R;
import com.telnono.arch.loading.impl.LoadingView;

/**
 * AlertDialog whose content comes from a pluggable LoadingView. onCreate() inflates that view's
 * layout, sets it as content and lets the view bind to it. show() starts the view's own animation
 * after the dialog appears, and show(long) adds an automatic dismiss after a delay.
 */
public class LoadingDialog extends AlertDialog {
    protected LoadingDialog(@NonNull Context context, int themeResId, LoadingView mLoading) {
        super(context, themeResId);
        this.mLoading = mLoading;
    }

    public LoadingDialog(@NonNull Context context, LoadingView mLoading) {
        this(context, R.style.transparent_dialog, mLoading);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The constructors only store the view; inflation waits for onCreate, which runs during
        // the first show().
        setLoadingView(mLoading);
    }

    private LoadingView mLoading;
    private final Handler mHandler = new Handler();

    public void setLoadingView(LoadingView loadingView) {
        mLoading = loadingView;
        // Inflated with no parent, so layout_* attributes on the loading layout's root are not
        // applied as LayoutParams.
        View loadingV = LayoutInflater.from(getContext()).inflate(mLoading.layout(), null);
        setContentView(loadingV);
        mLoading.initView(loadingV);
        // Only outside touches are blocked here; setCancelable is not called.
        setCanceledOnTouchOutside(false);
    }

    public void show(long millis) {
        show();
        // The Handler uses the Looper of the thread that built the dialog. dismiss() drops a
        // pending timeout, so it cannot close a later showing.
        mHandler.postDelayed(this::dismiss, millis);
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show(), so on the first call onCreate has already inflated and bound
        // the loading view.
        mLoading.show();
    }

    @Override
    public void dismiss() {
        mHandler.removeCallbacksAndMessages(null);
        super.dismiss();
    }
}
