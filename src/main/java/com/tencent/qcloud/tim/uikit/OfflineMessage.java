/*
 * Fills in a message's offline push settings. It turns push on, gives Android a custom notify mode
 * with a sound taken from this module's raw msg resource, and turns on the iOS badge with a fixed
 * sound path. The caller's message is changed in place and nothing is returned.
 */
package com.tencent.qcloud.tim.uikit;

import android.net.Uri;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageOfflinePushSettings;

public class OfflineMessage {

    //初始化消息
    public static void initOfflineMessage(TIMMessage msg) {

        // 1.首先建立一个离线推送消息配置对象。
        TIMMessageOfflinePushSettings settings = new TIMMessageOfflinePushSettings();

        // 2.打开离线推送。
        settings.setEnabled(true);

        // 3.自定义 Android 消息。
        TIMMessageOfflinePushSettings.AndroidSettings androidSettings = new TIMMessageOfflinePushSettings.AndroidSettings();

        // 4.设置消息通知的声音 URI。
        Uri sound = Uri.parse("android.resource://" +
                "com.android.xg.elab" + "/" + R.raw.msg);
        androidSettings.setSound(sound);

        // 5.设置通知模式
        androidSettings.setNotifyMode(TIMMessageOfflinePushSettings.NotifyMode.Custom);

        // 6.将自定义字段设置到离线推送配置对象中。
        settings.setAndroidSettings(androidSettings);

        // 7.自定义 IOS 消息。
        TIMMessageOfflinePushSettings.IOSSettings iosSettings = new TIMMessageOfflinePushSettings.IOSSettings();

        // 8.设置 IOS APP 未读计数。
        iosSettings.setBadgeEnabled(true);

        // 9.设置 IOS 消息提示音。
        String soundfile = "/path/to/sound/file";
        iosSettings.setSound(soundfile);

        // 10.将自定义字段设置到离线推送配置对象中，并设置到消息上。
        settings.setIosSettings(iosSettings);
        msg.setOfflinePushSettings(settings);
    }
}
