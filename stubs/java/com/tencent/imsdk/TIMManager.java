// Stands in for Tencent's IM SDK (com.tencent.imsdk): in-process replacement, see TIMServer.
package com.tencent.imsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The client side: who is logged in, and the listeners that TIMServer delivers to. */
public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();

    private volatile String loginUser;
    TIMUserConfig userConfig;
    final List<TIMMessageListener> messageListeners = new CopyOnWriteArrayList<>();

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public boolean init(Context context, TIMSdkConfig config) {
        // Ignores context and config and always returns true, whereas the real SDK initialises
        // itself from them.
        return true;
    }

    /** Creates the account on first login; a user sig is needed. */
    public void login(String identifier, String userSig, TIMCallBack cb) {
        if (identifier == null || identifier.isEmpty()) {
            TIMServer.fail(cb, TIMServer.ERR_INVALID, "identifier is empty");
            return;
        }
        if (userSig == null || userSig.isEmpty()) {
            TIMServer.fail(cb, TIMServer.ERR_SIG, "userSig is empty");
            return;
        }
        // Any non-empty sig is accepted and the account is made on the spot, whereas in the real
        // SDK the server checks the sig.
        TIMServer.ensureAccount(identifier);
        loginUser = identifier;
        TIMServer.ok(cb);
    }

    public void logout(TIMCallBack cb) {
        loginUser = null;
        TIMServer.ok(cb);
    }

    public String getLoginUser() {
        return loginUser;
    }

    public void setUserConfig(TIMUserConfig config) {
        userConfig = config;
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (!messageListeners.contains(listener)) messageListeners.add(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        messageListeners.remove(listener);
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(type, peer);
    }

    /** The logged-in user's conversations, latest message first. */
    public List<TIMConversation> getConversationList() {
        return loginUser == null ? new ArrayList<>() : TIMServer.conversations(loginUser);
    }

    public boolean deleteConversation(TIMConversationType type, String peer) {
        return loginUser != null && TIMServer.deleteConversation(loginUser, type, peer);
    }

    void reset() {
        loginUser = null;
        userConfig = null;
        messageListeners.clear();
    }
}
