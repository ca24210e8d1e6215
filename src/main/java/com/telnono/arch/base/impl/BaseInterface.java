/*
 * Declares the screen helpers that BaseActivity and BaseFragment both implement on top of the
 * broadcast and toast methods of BaseServiceInterface: window flags, keyboard, orientation,
 * layout, init and title bar.
 */
package com.telnono.arch.base.impl;

import android.os.IBinder;
import android.view.View;

import com.telnono.arch.loading.impl.LoadingView;

/**
 * What every screen base (activity and fragment) offers.
 */
public interface BaseInterface extends BaseServiceInterface {

    LoadingView LoadingView();

    void keepScreenOn();

    void setFullScreen();

    void exitFullScreen();

    void hideBottomUIMenu();

    void showBottomUIMenu();

    int getLayout();

    void hideKeyboard(IBinder token);

    void setScreenSensor(boolean followSensor);

    void init(View rootView);

    void hideTitleBar();

    void showTitleBar(String title);
}
