// Stands in for Tencent's IM SDK (com.tencent.imsdk): in-process replacement, see TIMServer.
package com.tencent.imsdk;

import android.net.Uri;

/** Offline push settings carried by a message; the stand-in pushes nothing, it keeps the state. */
public class TIMMessageOfflinePushSettings {
    private boolean enabled;
    private AndroidSettings androidSettings;
    private IOSSettings iosSettings;

    public enum NotifyMode {
        Normal, Custom
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setAndroidSettings(AndroidSettings androidSettings) {
        this.androidSettings = androidSettings;
    }

    public void setIosSettings(IOSSettings iosSettings) {
        this.iosSettings = iosSettings;
    }

    public static class AndroidSettings {
        private Uri sound;
        private NotifyMode notifyMode = NotifyMode.Normal;

        public void setSound(Uri sound) {
            this.sound = sound;
        }

        public void setNotifyMode(NotifyMode notifyMode) {
            this.notifyMode = notifyMode;
        }
    }

    public static class IOSSettings {
        private boolean badgeEnabled;
        private String sound;

        public void setBadgeEnabled(boolean badgeEnabled) {
            this.badgeEnabled = badgeEnabled;
        }

        public void setSound(String sound) {
            this.sound = sound;
        }
    }
}
