package com.telnono.arch.base.impl;

import android.content.Intent;

/**
 * App-local broadcast helpers shared by the services, activities and fragments.
 */
public interface BaseServiceInterface {

    void onMessage(Intent intent);

    void showToast(String message);

    void doRegisterReceiver(String... actions);

    void unRegisterReceiver();

    void sendMessage(String msgActionName, String messgaType, String messgaText);

    void sendMessage(String msgActionName);
}
