// Stands in for Tencent's IM SDK (com.tencent.imsdk.friendship): in-process replacement, see TIMServer.
package com.tencent.imsdk.friendship;

public class TIMFriendRequest {
    private final String identifier;

    public TIMFriendRequest(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }
}
