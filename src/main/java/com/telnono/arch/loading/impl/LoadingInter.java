package com.telnono.arch.loading.impl;

/**
 * @description: 加载接口
 */

public interface LoadingInter {

    /**
     * 开始显示加载
     */
    void showLoading();

    /**
     * 停止显示加载
     */
    void hideLoading();
}
