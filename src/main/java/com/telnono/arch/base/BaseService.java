/*
 * Base Android service that exchanges broadcasts restricted to this app's own package. A subclass
 * calls doRegisterReceiver with the actions it wants, and each matching broadcast reaches the
 * inner receiver, which hands it to onMessage for the subclass to override. sendMessage broadcasts
 * an action, with an optional string extra, only to this package. onDestroy unregisters the
 * receiver, so registration lasts for the service's lifetime.
 */
package com.telnono.arch.base;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import com.telnono.arch.base.impl.BaseServiceInterface;

public class BaseService extends Service implements BaseServiceInterface {

    private BaseMessageReceiver mBaseMessageReceiver;//广播类

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service can only be started.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any receiver still registered so it does not outlive the service. It does
        // nothing if none was registered.
        unRegisterReceiver();
    }

    @Override
    public void onMessage(Intent intent) {

    }


    @Override
    public void showToast(String message) {
    }

    /**
     * 创建广播接收类
     */
    private class BaseMessageReceiver extends BroadcastReceiver {
        public BaseMessageReceiver() {

        }


        @Override
        public void onReceive(Context context, Intent intent) {
            // The base onMessage is empty, so broadcasts have no effect unless a subclass
            // overrides it.
            onMessage(intent);
        }
    }

    /**
     * 注册广播
     *
     * @param actions 系列列表(action)
     */
    @Override
    public void doRegisterReceiver(String... actions) {
        mBaseMessageReceiver = new BaseMessageReceiver();
        IntentFilter filter = new IntentFilter();
        for (int i = 0; i < actions.length; i++) {
            filter.addAction(actions[i]);
        }
        // From API 33 on, the receiver is registered as not exported, so other apps cannot reach
        // it. Older versions lack this flag argument.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mBaseMessageReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mBaseMessageReceiver, filter);
        }
    }

    /**
     * 解绑广播
     */
    @Override
    public void unRegisterReceiver() {
        if (mBaseMessageReceiver != null) {
            unregisterReceiver(mBaseMessageReceiver);
            // Clearing the field makes a repeated call a no-op, because unregistering the same
            // receiver twice would throw IllegalArgumentException.
            mBaseMessageReceiver = null;
        }
    }

    @Override
    public void sendMessage(String msgActionName, String messgaType, String messgaText) {
        Intent intent = new Intent();
        intent.setAction(msgActionName);
        intent.setPackage(getPackageName());
        // A null type skips the extra, and the text is dropped. For example, sendMessage("a", "k",
        // "v") broadcasts action "a" with extra k="v".
        if (messgaType != null) {
            intent.putExtra(messgaType, messgaText);
        }
        sendBroadcast(intent);
    }

    @Override
    public void sendMessage(String msgActionName) {
        sendMessage(msgActionName, null, null);
    }
}
