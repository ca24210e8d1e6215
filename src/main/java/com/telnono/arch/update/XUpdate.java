/*
 * Eager singleton that holds the update configuration, which UpdateManager reads directly through
 * package-private fields, together with the shared error and debug-log paths. Setters return this
 * so they can be chained, and newBuild starts a per-check UpdateManager.Builder.
 */
package com.telnono.arch.update;

import android.app.Application;
import android.content.Context;

import com.telnono.arch.logger.Logger;
import com.telnono.arch.update.entity.UpdateError;
import com.telnono.arch.update.listener.OnUpdateFailureListener;
import com.telnono.arch.update.proxy.IUpdateHttpService;
import com.telnono.arch.update.proxy.IUpdateParser;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app-wide update settings (set once in the Application) and the entry of a version check:
 * newBuild(context)...update().
 */
public class XUpdate {
    private static final XUpdate sInstance = new XUpdate();

    Application mContext;
    boolean mIsDebug;
    boolean mIsWifiOnly;
    boolean mIsGet;
    boolean mIsAutoMode;
    boolean mIsSilentInstall;
    /**
     * Keeps insertion order, and the same map instance is handed to every asyncGet or asyncPost
     * call; calling param with an existing key replaces its value in place.
     */
    final Map<String, Object> mParams = new LinkedHashMap<>();
    /**
     * update() and parse() use mHttpService and mParser directly, so both have to be set before
     * the first check.
     */
    IUpdateHttpService mHttpService;
    IUpdateParser mParser;
    OnUpdateFailureListener mFailureListener;

    public static XUpdate get() {
        return sInstance;
    }

    public static UpdateManager.Builder newBuild(Context context) {
        return new UpdateManager.Builder(context);
    }

    public XUpdate debug(boolean isDebug) {
        mIsDebug = isDebug;
        return this;
    }

    public XUpdate isWifiOnly(boolean isWifiOnly) {
        mIsWifiOnly = isWifiOnly;
        return this;
    }

    public XUpdate isGet(boolean isGet) {
        mIsGet = isGet;
        return this;
    }

    public XUpdate isAutoMode(boolean isAutoMode) {
        mIsAutoMode = isAutoMode;
        return this;
    }

    /**
     * A parameter sent with every version check.
     */
    public XUpdate param(String key, Object value) {
        mParams.put(key, value);
        return this;
    }

    public XUpdate setOnUpdateFailureListener(OnUpdateFailureListener listener) {
        mFailureListener = listener;
        return this;
    }

    public XUpdate supportSilentInstall(boolean isSilentInstall) {
        mIsSilentInstall = isSilentInstall;
        return this;
    }

    public XUpdate setIUpdateHttpService(IUpdateHttpService httpService) {
        mHttpService = httpService;
        return this;
    }

    public XUpdate setIUpdateParser(IUpdateParser parser) {
        mParser = parser;
        return this;
    }

    public void init(Application application) {
        // Only stores the application and logs the params; the other settings take effect whenever
        // they are set, even after init.
        mContext = application;
        log("XUpdate ready, params: " + mParams);
    }

    static void onUpdateError(int code, String message) {
        UpdateError error = new UpdateError(code, message);
        // Logs the "code: message" text first, then notifies the failure listener if one is set;
        // without one, failures are only logged, and only in debug mode.
        log(error.getMessage());
        if (sInstance.mFailureListener != null) {
            sInstance.mFailureListener.onFailure(error);
        }
    }

    static void log(String message) {
        if (sInstance.mIsDebug) {
            // Passed with no format args, so Logger does not run String.format and a % in the
            // message prints as is.
            Logger.i("XUpdate: " + message);
        }
    }
}
