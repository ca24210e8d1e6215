// Stands in for Tencent's IM SDK (com.tencent.imsdk): in-process replacement, see TIMServer.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/** One message object is shared by its sender's and receivers' conversations; isSelf and
 * getConversation are read from the side of the user logged in now. */
public class TIMMessage {
    private final List<TIMElem> elems = new ArrayList<>();
    String sender;
    TIMConversationType convType;
    String target; // receiver (C2C) or group id
    long time;
    TIMMessageOfflinePushSettings offlinePushSettings;

    public int addElement(TIMElem elem) {
        if (elem == null) return 1;
        elems.add(elem);
        return 0;
    }

    public int getElementCount() {
        return elems.size();
    }

    public TIMElem getElement(int i) {
        return i >= 0 && i < elems.size() ? elems.get(i) : null;
    }

    public String getSender() {
        return sender != null ? sender : TIMManager.getInstance().getLoginUser();
    }

    public boolean isSelf() {
        String me = TIMManager.getInstance().getLoginUser();
        return me != null && me.equals(getSender());
    }

    /** Seconds. */
    public long timestamp() {
        return time != 0 ? time : System.currentTimeMillis() / 1000;
    }

    public TIMConversation getConversation() {
        if (convType == null) return null;
        if (convType != TIMConversationType.C2C) return new TIMConversation(convType, target);
        return new TIMConversation(convType, isSelf() ? target : sender);
    }

    public void setOfflinePushSettings(TIMMessageOfflinePushSettings settings) {
        offlinePushSettings = settings;
    }
}
