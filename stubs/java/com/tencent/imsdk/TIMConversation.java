// Stands in for Tencent's IM SDK (com.tencent.imsdk): in-process replacement, see TIMServer.
package com.tencent.imsdk;

import java.util.List;

/** A handle on one conversation of the logged-in user; the messages live in TIMServer. */
public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    public String getGroupName() {
        return type == TIMConversationType.Group ? TIMServer.groupName(peer) : null;
    }

    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
        String me = TIMManager.getInstance().getLoginUser();
        if (me == null) {
            TIMServer.fail(cb, TIMServer.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        String error = TIMServer.send(me, type, peer, msg);
        if (error != null) TIMServer.fail(cb, TIMServer.ERR_SEND, error);
        else TIMServer.ok(cb, msg);
    }

    /** Newest first: up to count messages older than lastMsg (all when lastMsg is null). */
    public void getMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> cb) {
        TIMServer.ok(cb, TIMServer.messages(TIMManager.getInstance().getLoginUser(), type, peer, count, lastMsg));
    }

    public TIMMessage getLastMsg() {
        List<TIMMessage> list = TIMServer.messages(TIMManager.getInstance().getLoginUser(), type, peer, 1, null);
        return list.isEmpty() ? null : list.get(0);
    }
}
