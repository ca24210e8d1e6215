// Stands in for Tencent's IM SDK (com.tencent.imsdk): in-process replacement, see TIMServer.
package com.tencent.imsdk;

public class TIMVideo {
    private long duaration;

    public void setDuaration(long duaration) {
        this.duaration = duaration;
    }
}
