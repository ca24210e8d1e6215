// Stands in for Tencent's IM SDK (com.tencent.imsdk.friendship): in-process replacement, see TIMServer.
package com.tencent.imsdk.friendship;

import java.util.List;

public class TIMFriendPendencyResponse {
    private final List<TIMFriendPendencyItem> items;

    public TIMFriendPendencyResponse(List<TIMFriendPendencyItem> items) {
        this.items = items;
    }

    public List<TIMFriendPendencyItem> getItems() {
        return items;
    }
}
