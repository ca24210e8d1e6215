/*
 * Runs a single version check and what follows it. update() applies the Wi-Fi rule and sends the
 * request with the shared XUpdate settings; parse() turns the reply into an UpdateEntity;
 * onParsed() then either downloads at once or opens UpdateDialog. Network callbacks are moved onto
 * the main thread through mMainHandler before any UI or install work. Outcomes other than a shown
 * dialog or a started download end in XUpdate.onUpdateError with an UpdateError code.
 */
package com.telnono.arch.update;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.telnono.arch.update.entity.UpdateEntity;
import com.telnono.arch.update.entity.UpdateError;
import com.telnono.arch.update.proxy.IUpdateHttpService;
import com.telnono.arch.update.widget.UpdateDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * One version check: asks the update URL, parses the reply, then shows the prompter (or, in auto
 * mode, downloads and installs at once). Failures go to XUpdate's failure listener.
 */
public class UpdateManager {
    private final Context mContext;
    private final String mUpdateUrl;
    private final boolean mSupportBackgroundUpdate;
    /**
     * Bound to the main looper so that results from the HTTP service, which may call back on any
     * thread, reach the dialog and the installer on the UI thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private UpdateManager(Builder builder) {
        mContext = builder.context;
        mUpdateUrl = builder.updateUrl;
        mSupportBackgroundUpdate = builder.supportBackgroundUpdate;
    }

    public static class Builder {
        private final Context context;
        private String updateUrl;
        /**
         * Defaults to true, so the dialog shows its background-update button unless the caller
         * turns it off.
         */
        private boolean supportBackgroundUpdate = true;

        Builder(Context context) {
            this.context = context;
        }

        public Builder updateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder supportBackgroundUpdate(boolean supportBackgroundUpdate) {
            this.supportBackgroundUpdate = supportBackgroundUpdate;
            return this;
        }

        public void update() {
            new UpdateManager(this).update();
        }
    }

    private void update() {
        XUpdate config = XUpdate.get();
        // When Wi-Fi-only is set and there is no Wi-Fi transport, the check stops before any
        // request and reports CHECK_NO_WIFI.
        if (config.mIsWifiOnly && !isWifi()) {
            XUpdate.onUpdateError(UpdateError.CHECK_NO_WIFI, "not on Wi-Fi");
            return;
        }
        IUpdateHttpService.Callback callback = new IUpdateHttpService.Callback() {
            @Override
            public void onSuccess(String result) {
                mMainHandler.post(() -> parse(result));
            }

            @Override
            public void onError(Throwable throwable) {
                mMainHandler.post(() -> XUpdate.onUpdateError(UpdateError.CHECK_NET_REQUEST, throwable.getMessage()));
            }
        };
        XUpdate.log("check " + mUpdateUrl);
        if (config.mIsGet) {
            config.mHttpService.asyncGet(mUpdateUrl, config.mParams, callback);
        } else {
            config.mHttpService.asyncPost(mUpdateUrl, config.mParams, callback);
        }
    }

    private void parse(String json) {
        try {
            // An asynchronous parser calls onParsed through the callback; a synchronous one
            // returns the entity directly.
            if (XUpdate.get().mParser.isAsyncParser()) {
                XUpdate.get().mParser.parseJson(json, this::onParsed);
            } else {
                onParsed(XUpdate.get().mParser.parseJson(json));
            }
        } catch (Exception e) {
            XUpdate.onUpdateError(UpdateError.CHECK_PARSE, e.getMessage());
        }
    }

    private void onParsed(UpdateEntity entity) {
        // A null entity counts as a parse failure. hasUpdate false is reported as
        // CHECK_NO_NEW_VERSION, so failure listeners also hear about the ordinary no-update case.
        if (entity == null) {
            XUpdate.onUpdateError(UpdateError.CHECK_PARSE, "no update entity");
        } else if (!entity.isHasUpdate()) {
            XUpdate.onUpdateError(UpdateError.CHECK_NO_NEW_VERSION, "no new version");
        } else if (XUpdate.get().mIsAutoMode) {
            // Auto mode skips the dialog and downloads with no listener, so only errors and the
            // install itself are visible.
            download(entity, null);
        } else {
            new UpdateDialog(mContext, entity, this, mSupportBackgroundUpdate).show();
        }
    }

    /**
     * Downloads the package into the entity's cache dir, checks its MD5 and installs it. The
     * listener (may be null) hears about it on the main thread.
     */
    public void download(UpdateEntity entity, IUpdateHttpService.DownloadCallback listener) {
        // The file name is the URL's last path segment without its query; for example, a URL
        // ending in /apk/app-2.apk?t=1 is saved as app-2.apk.
        String fileName = Uri.parse(entity.getDownloadUrl()).getLastPathSegment();
        XUpdate.get().mHttpService.download(entity.getDownloadUrl(), entity.getApkCacheDir(), fileName,
                new IUpdateHttpService.DownloadCallback() {
                    @Override
                    public void onProgress(float progress, long total) {
                        mMainHandler.post(() -> {
                            if (listener != null) {
                                listener.onProgress(progress, total);
                            }
                        });
                    }

                    @Override
                    public void onSuccess(File file) {
                        mMainHandler.post(() -> {
                            String md5 = entity.getMd5();
                            // Verification is skipped when no MD5 is given. Otherwise the expected
                            // value is compared case-insensitively with the lowercase hex from
                            // md5Of, and an unreadable file yields "" and fails the check.
                            if (md5 != null && !md5.isEmpty() && !md5.equalsIgnoreCase(md5Of(file))) {
                                // A mismatch is routed through this callback's onError, which
                                // posts again. The failure is then reported, the listener gets
                                // onError instead of onSuccess, and install does not run.
                                onError(new IllegalStateException("MD5 mismatch: " + file));
                                return;
                            }
                            if (listener != null) {
                                listener.onSuccess(file);
                            }
                            install(file);
                        });
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mMainHandler.post(() -> {
                            XUpdate.onUpdateError(UpdateError.DOWNLOAD_FAILED, throwable.getMessage());
                            if (listener != null) {
                                listener.onError(throwable);
                            }
                        });
                    }
                });
    }

    private void install(File apk) {
        XUpdate.log("install " + apk);
        // Silent install runs pm install -r, which replaces the existing app. exec returns once
        // the process starts, without waiting for its result, and only an exception from exec
        // falls back to the system installer.
        if (XUpdate.get().mIsSilentInstall) {
            try {
                Runtime.getRuntime().exec(new String[]{"pm", "install", "-r", apk.getAbsolutePath()});
                return;
            } catch (Exception e) {
                XUpdate.log("silent install failed: " + e.getMessage());
            }
        }
        // FileProvider.getUriForFile needs a provider registered under
        // packageName.updateFileProvider whose paths include the APK's directory.
        Uri uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".updateFileProvider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        mContext.startActivity(intent);
    }

    private boolean isWifi() {
        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    private static String md5Of(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            // Reads 8 KB chunks until read returns -1 and feeds them to the digest; each digest
            // byte then becomes two lowercase hex digits, 32 characters in all.
            for (int n; (n = in.read(buffer)) > 0; ) {
                digest.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
