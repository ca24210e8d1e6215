// Stands in for Tencent's IM SDK (com.tencent.imsdk): in-process replacement, see TIMServer.
package com.tencent.imsdk;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
