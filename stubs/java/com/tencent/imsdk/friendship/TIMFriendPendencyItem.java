// Stands in for Tencent's IM SDK (com.tencent.imsdk.friendship): in-process replacement, see TIMServer.
package com.tencent.imsdk.friendship;

public class TIMFriendPendencyItem {
    private final String identifier;
    private final String nickname;

    public TIMFriendPendencyItem(String identifier, String nickname) {
        this.identifier = identifier;
        this.nickname = nickname;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getNickname() {
        return nickname;
    }
}
