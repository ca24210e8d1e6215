/*
 * Declares a loading widget that gives a layout id, binds a view, and can be shown or dismissed.
 */
package com.telnono.arch.loading.impl;

import android.view.View;

/**
 * @description: 控件loadingView
 */

public interface LoadingView {

    /**
     * 显示
     */
    void show();
    void initView(View view);
    int layout();
    void dismiss();
}
