package com.tencent.qcloud.tim.uikit.base;

/**
 * Result of a TUIKit operation: data on success, or the failing module with the IM error.
 */
public interface IUIKitCallBack {

    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
