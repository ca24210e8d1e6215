package com.android.elab.or.trtc;

/**
 * Result of a login or logout through IM.
 */
public interface TIMActionCallBack {
    void onSuccess();

    void onError(int code, String msg);
}
