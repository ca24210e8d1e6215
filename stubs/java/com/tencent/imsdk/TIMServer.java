// Stands in for Tencent's IM SDK (com.tencent.imsdk): the in-process IM "server" holding all state
// (accounts, profiles, friends, pending requests, groups, conversations), and the backdoor through
// which tests play the other users. Callbacks go to the main Looper.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.imsdk.friendship.TIMFriendPendencyItem;
import com.tencent.imsdk.friendship.TIMFriendResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public final class TIMServer {
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID = 6017;
    static final int ERR_SEND = 6013;
    static final int ERR_SIG = 70001;
    // friend result codes
    static final int RESULT_OK = 0;
    static final int RESULT_NO_ACCOUNT = 30001;
    static final int RESULT_ALREADY_FRIEND = 30515;
    static final int RESULT_DENIED = 30516;
    static final int RESULT_PENDING = 30539;
    static final int RESULT_NOT_FRIEND = 31704;
    static final int RESULT_NO_REQUEST = 30614;

    private static final List<String> PROFILE_KEYS = Arrays.asList("Tag_Profile_IM_Nick",
            "Tag_Profile_IM_SelfSignature", "Tag_Profile_IM_Image", "Tag_Profile_IM_AllowType");

    private static final Object LOCK = new Object();
    private static final Map<String, TIMUserProfile> accounts = new LinkedHashMap<>();
    private static final Map<String, LinkedHashMap<String, String>> friends = new LinkedHashMap<>(); // user -> friend -> remark
    private static final Map<String, LinkedHashSet<String>> pendencies = new LinkedHashMap<>(); // to -> from
    private static final Map<String, Group> groups = new LinkedHashMap<>();
    private static final Map<String, LinkedHashMap<String, Conv>> convs = new LinkedHashMap<>(); // user -> type/peer -> conv
    private static long seq;

    private static final class Group {
        final String type;
        final String name;
        final LinkedHashSet<String> members = new LinkedHashSet<>();

        Group(String type, String name) {
            this.type = type;
            this.name = name;
        }
    }

    private static final class Conv {
        final TIMConversationType type;
        final String peer;
        final List<TIMMessage> msgs = new ArrayList<>();

        Conv(TIMConversationType type, String peer) {
            this.type = type;
            this.peer = peer;
        }
    }

    private TIMServer() {
    }

    // ---- backdoor ----

    public static void reset() {
        synchronized (LOCK) {
            accounts.clear();
            friends.clear();
            pendencies.clear();
            groups.clear();
            convs.clear();
        }
        TIMManager.getInstance().reset();
    }

    public static void register(String id, String nick, String faceUrl) {
        synchronized (LOCK) {
            TIMUserProfile p = ensureAccount(id);
            p.nickName = nick == null ? "" : nick;
            p.faceUrl = faceUrl == null ? "" : faceUrl;
        }
    }

    public static void setAllowType(String id, String allowType) {
        synchronized (LOCK) {
            ensureAccount(id).allowType = allowType;
        }
    }

    /** As `from`: AllowAny makes friends at once, DenyAny refuses, NeedConfirm leaves a pending
     * request with `to`. Returns the result code (0 when friends). */
    public static int addFriendRequest(String from, String to) {
        synchronized (LOCK) {
            if (!accounts.containsKey(from) || !accounts.containsKey(to) || from.equals(to)) return RESULT_NO_ACCOUNT;
            if (friendsMap(from).containsKey(to)) return RESULT_ALREADY_FRIEND;
            switch (accounts.get(to).allowType) {
                case TIMUserProfile.ALLOW_ANY:
                    makeFriends(from, to);
                    return RESULT_OK;
                case TIMUserProfile.DENY_ANY:
                    return RESULT_DENIED;
                default:
                    pendingOf(to).add(from);
                    return RESULT_PENDING;
            }
        }
    }

    public static void makeFriends(String a, String b) {
        synchronized (LOCK) {
            if (!friendsMap(a).containsKey(b)) friendsMap(a).put(b, "");
            if (!friendsMap(b).containsKey(a)) friendsMap(b).put(a, "");
            pendingOf(a).remove(b);
            pendingOf(b).remove(a);
        }
    }

    /** Sends as `from`; the logged-in user's listeners hear it when they are a receiver. */
    public static void sendMessage(String from, TIMConversationType type, String peerOrGroupId, TIMMessage msg) {
        String error = send(from, type, peerOrGroupId, msg);
        if (error != null) throw new IllegalArgumentException(error);
    }

    public static void forceOffline() {
        TIMManager m = TIMManager.getInstance();
        TIMUserConfig config = m.userConfig;
        m.logout(null);
        if (config != null && config.userStatusListener != null) post(config.userStatusListener::onForceOffline);
    }

    public static void expireUserSig() {
        TIMUserConfig config = TIMManager.getInstance().userConfig;
        if (config != null && config.userStatusListener != null) post(config.userStatusListener::onUserSigExpired);
    }

    /** Oldest first. */
    public static List<TIMMessage> conversationOf(String user, TIMConversationType type, String peer) {
        synchronized (LOCK) {
            Conv c = conv(user, type, peer, false);
            return c == null ? new ArrayList<>() : new ArrayList<>(c.msgs);
        }
    }

    public static List<String> groupMembers(String groupId) {
        synchronized (LOCK) {
            Group g = groups.get(groupId);
            return g == null ? new ArrayList<>() : new ArrayList<>(g.members);
        }
    }

    public static boolean groupExists(String groupId) {
        synchronized (LOCK) {
            return groups.containsKey(groupId);
        }
    }

    public static List<String> friendsOf(String user) {
        synchronized (LOCK) {
            return new ArrayList<>(friendsMap(user).keySet());
        }
    }

    // ---- callbacks ----

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static void ok(TIMCallBack cb) {
        if (cb != null) post(cb::onSuccess);
    }

    static <T> void ok(TIMValueCallBack<T> cb, T value) {
        if (cb != null) post(() -> cb.onSuccess(value));
    }

    static void fail(TIMCallBack cb, int code, String desc) {
        if (cb != null) post(() -> cb.onError(code, desc));
    }

    static <T> void fail(TIMValueCallBack<T> cb, int code, String desc) {
        if (cb != null) post(() -> cb.onError(code, desc));
    }

    // ---- accounts and friends (for TIMManager / TIMFriendshipManager) ----

    static TIMUserProfile ensureAccount(String id) {
        synchronized (LOCK) {
            TIMUserProfile p = accounts.get(id);
            if (p == null) {
                p = new TIMUserProfile(id);
                accounts.put(id, p);
            }
            return p;
        }
    }

    static TIMUserProfile profile(String id) {
        synchronized (LOCK) {
            TIMUserProfile p = id == null ? null : accounts.get(id);
            return p == null ? null : p.copy();
        }
    }

    /** Applies Tag_Profile_IM_* and Tag_Profile_Custom_* keys; returns an error or null. */
    static String modifyProfile(String id, Map<String, Object> values) {
        synchronized (LOCK) {
            TIMUserProfile p = accounts.get(id);
            if (p == null) return "no account " + id;
            for (Map.Entry<String, Object> e : values.entrySet()) {
                boolean custom = e.getKey().startsWith("Tag_Profile_Custom_");
                if (!(e.getValue() instanceof String) && !(custom && e.getValue() instanceof byte[])) {
                    return "bad value for " + e.getKey();
                }
                if (!custom && !PROFILE_KEYS.contains(e.getKey())) return "unknown profile key " + e.getKey();
                if (e.getKey().equals("Tag_Profile_IM_AllowType") && !e.getValue().equals(TIMUserProfile.ALLOW_ANY)
                        && !e.getValue().equals(TIMUserProfile.DENY_ANY)
                        && !e.getValue().equals(TIMUserProfile.NEED_CONFIRM)) return "bad allow type " + e.getValue();
            }
            for (Map.Entry<String, Object> e : values.entrySet()) {
                Object v = e.getValue();
                switch (e.getKey()) {
                    case "Tag_Profile_IM_Nick":
                        p.nickName = (String) v;
                        break;
                    case "Tag_Profile_IM_SelfSignature":
                        p.selfSignature = (String) v;
                        break;
                    case "Tag_Profile_IM_Image":
                        p.faceUrl = (String) v;
                        break;
                    case "Tag_Profile_IM_AllowType":
                        p.allowType = (String) v;
                        break;
                    default:
                        p.customInfo.put(e.getKey().substring("Tag_Profile_Custom_".length()),
                                v instanceof byte[] ? (byte[]) v : ((String) v).getBytes());
                }
            }
            return null;
        }
    }

    static List<TIMFriend> friendList(String user) {
        synchronized (LOCK) {
            List<TIMFriend> list = new ArrayList<>();
            for (Map.Entry<String, String> e : friendsMap(user).entrySet()) {
                list.add(new TIMFriend(e.getKey(), e.getValue(), profile(e.getKey())));
            }
            return list;
        }
    }

    static TIMFriend friend(String user, String id) {
        synchronized (LOCK) {
            String remark = friendsMap(user).get(id);
            return remark == null ? null : new TIMFriend(id, remark, profile(id));
        }
    }

    static boolean setRemark(String user, String id, String remark) {
        synchronized (LOCK) {
            if (!friendsMap(user).containsKey(id)) return false;
            friendsMap(user).put(id, remark == null ? "" : remark);
            return true;
        }
    }

    /** getType: 1 requests to user, 2 requests user sent, 3 both. */
    static List<TIMFriendPendencyItem> pendencyList(String user, int getType) {
        synchronized (LOCK) {
            List<TIMFriendPendencyItem> items = new ArrayList<>();
            if (getType == 1 || getType == 3) {
                for (String from : pendingOf(user)) items.add(new TIMFriendPendencyItem(from, accounts.get(from).nickName));
            }
            if (getType == 2 || getType == 3) {
                for (Map.Entry<String, LinkedHashSet<String>> to : pendencies.entrySet()) {
                    if (to.getValue().contains(user)) items.add(new TIMFriendPendencyItem(to.getKey(), accounts.get(to.getKey()).nickName));
                }
            }
            return items;
        }
    }

    /** user answers the request from `from`: 0 agree (from gets user), 1 agree and add, 2 reject.
     * False when there is no such request. */
    static boolean respond(String user, String from, int responseType) {
        synchronized (LOCK) {
            if (!pendingOf(user).remove(from)) return false;
            if (responseType == 1) makeFriends(user, from);
            else if (responseType == 0 && !friendsMap(from).containsKey(user)) friendsMap(from).put(user, "");
            return true;
        }
    }

    /** delType 1: only from user's list; 2: both sides. */
    static List<TIMFriendResult> deleteFriends(String user, List<String> ids, int delType) {
        synchronized (LOCK) {
            List<TIMFriendResult> results = new ArrayList<>();
            for (String id : ids) {
                boolean had = friendsMap(user).remove(id) != null;
                if (delType == 2) had |= friendsMap(id).remove(user) != null;
                results.add(new TIMFriendResult(id, had ? RESULT_OK : RESULT_NOT_FRIEND));
            }
            return results;
        }
    }

    private static LinkedHashMap<String, String> friendsMap(String user) {
        LinkedHashMap<String, String> m = friends.get(user);
        if (m == null) friends.put(user, m = new LinkedHashMap<>());
        return m;
    }

    private static LinkedHashSet<String> pendingOf(String user) {
        LinkedHashSet<String> m = pendencies.get(user);
        if (m == null) pendencies.put(user, m = new LinkedHashSet<>());
        return m;
    }

    // ---- groups (for TIMGroupManager) ----

    /** Returns the group id, or null when groupId is taken. */
    static String createGroup(String owner, String groupId, String type, String name, List<String> members) {
        synchronized (LOCK) {
            // Generated ids take the form group_N from a counter, whereas in the real SDK the
            // server assigns ids in another form.
            if (groupId == null || groupId.isEmpty()) groupId = "group_" + (++seq);
            else if (groups.containsKey(groupId)) return null;
            Group g = new Group(type, name);
            g.members.add(owner);
            for (String m : members) if (accounts.containsKey(m)) g.members.add(m);
            groups.put(groupId, g);
            return groupId;
        }
    }

    static String groupName(String groupId) {
        synchronized (LOCK) {
            Group g = groups.get(groupId);
            return g == null ? null : g.name;
        }
    }

    static boolean isMember(String groupId, String user) {
        synchronized (LOCK) {
            Group g = groups.get(groupId);
            return g != null && g.members.contains(user);
        }
    }

    static List<TIMGroupMemberResult> removeMembers(String groupId, List<String> users) {
        synchronized (LOCK) {
            Group g = groups.get(groupId);
            List<TIMGroupMemberResult> results = new ArrayList<>();
            for (String u : users) results.add(new TIMGroupMemberResult(u, g.members.remove(u) ? 1 : 2));
            return results;
        }
    }

    static void deleteGroup(String groupId) {
        synchronized (LOCK) {
            groups.remove(groupId);
            for (LinkedHashMap<String, Conv> m : convs.values()) m.remove(key(TIMConversationType.Group, groupId));
        }
    }

    // ---- conversations (for TIMConversation / TIMManager) ----

    /** Stores msg in the sender's and receivers' conversations; returns an error or null. */
    static String send(String from, TIMConversationType type, String peer, TIMMessage msg) {
        List<String> receivers = new ArrayList<>();
        synchronized (LOCK) {
            if (!accounts.containsKey(from)) return "no account " + from;
            if (type == TIMConversationType.C2C) {
                if (!accounts.containsKey(peer)) return "no account " + peer;
                receivers.add(peer);
            } else if (type == TIMConversationType.Group) {
                Group g = groups.get(peer);
                if (g == null) return "no group " + peer;
                if (!g.members.contains(from)) return from + " is not in group " + peer;
                receivers.addAll(g.members);
                receivers.remove(from);
            } else {
                return "cannot send to " + type;
            }
            for (int i = 0; i < msg.getElementCount(); i++) {
                if (msg.getElement(i) instanceof TIMImageElem) ((TIMImageElem) msg.getElement(i)).upload();
            }
            msg.sender = from;
            msg.convType = type;
            msg.target = peer;
            msg.time = System.currentTimeMillis() / 1000;
            // Messages are stored and delivered within the process with no network step, so
            // receivers see them at once, whereas in the real SDK delivery goes through the
            // server.
            conv(from, type, peer, true).msgs.add(msg);
            for (String r : receivers) conv(r, type, type == TIMConversationType.C2C ? from : peer, true).msgs.add(msg);
        }
        String me = TIMManager.getInstance().getLoginUser();
        if (me != null && !me.equals(from) && receivers.contains(me)) {
            post(() -> {
                for (TIMMessageListener l : TIMManager.getInstance().messageListeners) {
                    if (l.onNewMessages(Collections.singletonList(msg))) break;
                }
            });
        }
        return null;
    }

    static List<TIMMessage> messages(String user, TIMConversationType type, String peer, int count, TIMMessage lastMsg) {
        synchronized (LOCK) {
            List<TIMMessage> list = new ArrayList<>();
            Conv c = user == null ? null : conv(user, type, peer, false);
            if (c == null) return list;
            int end = lastMsg == null ? c.msgs.size() : c.msgs.indexOf(lastMsg);
            if (end < 0) end = c.msgs.size();
            for (int i = end - 1; i >= 0 && list.size() < count; i--) list.add(c.msgs.get(i));
            return list;
        }
    }

    static List<TIMConversation> conversations(String user) {
        synchronized (LOCK) {
            List<Conv> list = new ArrayList<>();
            LinkedHashMap<String, Conv> m = convs.get(user);
            if (m != null) list.addAll(m.values());
            list.sort((a, b) -> Long.compare(lastTime(b), lastTime(a)));
            List<TIMConversation> ret = new ArrayList<>();
            for (Conv c : list) ret.add(new TIMConversation(c.type, c.peer));
            return ret;
        }
    }

    static boolean deleteConversation(String user, TIMConversationType type, String peer) {
        synchronized (LOCK) {
            LinkedHashMap<String, Conv> m = convs.get(user);
            return m != null && m.remove(key(type, peer)) != null;
        }
    }

    private static long lastTime(Conv c) {
        return c.msgs.isEmpty() ? 0 : c.msgs.get(c.msgs.size() - 1).time;
    }

    private static String key(TIMConversationType type, String peer) {
        return type + "/" + peer;
    }

    private static Conv conv(String user, TIMConversationType type, String peer, boolean create) {
        LinkedHashMap<String, Conv> m = convs.get(user);
        if (m == null) {
            if (!create) return null;
            convs.put(user, m = new LinkedHashMap<>());
        }
        Conv c = m.get(key(type, peer));
        if (c == null && create) m.put(key(type, peer), c = new Conv(type, peer));
        return c;
    }
}
