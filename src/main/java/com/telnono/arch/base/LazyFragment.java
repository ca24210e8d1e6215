/*
 * Defers loadData until the view has been created and setUserVisibleHint has reported the fragment
 * visible. Whichever of the two events comes second triggers the load. lazyLoad checks both flags
 * after each of these events.
 */
package com.telnono.arch.base;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * 操作Fragment懒加载的
 */
public abstract class LazyFragment extends Fragment {


    private boolean isViewCreated; // View 是否创建是好

    private boolean isUIVisible; // UI 是否对用户可见

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        // Resetting both flags means a recreated view waits for a fresh visible hint before
        // loading again.
        isUIVisible = false;
    }

    /**
     * 执行懒加载的方法
     */
    private void lazyLoad() {
        if (isViewCreated && isUIVisible) {
            loadData();
            // Clearing the flag limits loading to once per visible hint. Another load needs the
            // hint set true again.
            isUIVisible = false;
        }
    }

    /**
     * 懒加载的方法接口
     */
    protected void loadData() {}
}
