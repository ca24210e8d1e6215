package com.telnono.arch.loading;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.telnono.arch.R;
import com.telnono.arch.loading.impl.LoadingView;

/**
 * LoadingView that supplies a Lottie layout and keeps the LottieAnimationView it finds in
 * initView(), exposing it through a getter.
 */
public class LottieLoadingView implements LoadingView {
    public LottieAnimationView getLottieAnimationView(){
        // Returns null until initView() has run on the inflated layout, which LoadingDialog does
        // in onCreate.
        return mLottieAnimationView;
    }
    private LottieAnimationView mLottieAnimationView;
    @Override
    public int layout() {
        return R.layout.dialog_lottie_loading;
    }

    @Override
    public void initView(View view) {
        mLottieAnimationView = view.findViewById(R.id.animation_view);
    }

    @Override
    public void show() {

    }

    @Override
    public void dismiss() {

    }
}
