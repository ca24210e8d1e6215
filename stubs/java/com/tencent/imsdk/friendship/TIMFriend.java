// Stands in for Tencent's IM SDK (com.tencent.imsdk.friendship): in-process replacement, see TIMServer.
package com.tencent.imsdk.friendship;

import com.tencent.imsdk.TIMUserProfile;

public class TIMFriend {
    private final String identifier;
    private final String remark;
    private final TIMUserProfile timUserProfile;

    public TIMFriend(String identifier, String remark, TIMUserProfile timUserProfile) {
        this.identifier = identifier;
        this.remark = remark;
        this.timUserProfile = timUserProfile;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getRemark() {
        return remark;
    }

    public TIMUserProfile getTimUserProfile() {
        return timUserProfile;
    }
}
