// Stands in for Tencent's IM SDK (com.tencent.imsdk): in-process replacement, see TIMServer.
package com.tencent.imsdk;

import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.imsdk.friendship.TIMFriendPendencyRequest;
import com.tencent.imsdk.friendship.TIMFriendPendencyResponse;
import com.tencent.imsdk.friendship.TIMFriendRequest;
import com.tencent.imsdk.friendship.TIMFriendResponse;
import com.tencent.imsdk.friendship.TIMFriendResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Profiles and friends of the logged-in user; state in TIMServer. */
public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    private static String me() {
        return TIMManager.getInstance().getLoginUser();
    }

    public void getFriendList(TIMValueCallBack<List<TIMFriend>> cb) {
        if (me() == null) TIMServer.fail(cb, TIMServer.ERR_NOT_LOGGED_IN, "not logged in");
        else TIMServer.ok(cb, TIMServer.friendList(me()));
    }

    public void getPendencyList(TIMFriendPendencyRequest request, TIMValueCallBack<TIMFriendPendencyResponse> cb) {
        if (me() == null) TIMServer.fail(cb, TIMServer.ERR_NOT_LOGGED_IN, "not logged in");
        else TIMServer.ok(cb, new TIMFriendPendencyResponse(TIMServer.pendencyList(me(), request.getTimPendencyGetType())));
    }

    public void doResponse(TIMFriendResponse response, TIMValueCallBack<TIMFriendResult> cb) {
        if (me() == null) {
            TIMServer.fail(cb, TIMServer.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        String id = response.getIdentifier();
        if (!TIMServer.respond(me(), id, response.getResponseType())) TIMServer.fail(cb, TIMServer.RESULT_NO_REQUEST, "no request from " + id);
        else TIMServer.ok(cb, new TIMFriendResult(id, TIMServer.RESULT_OK));
    }

    /** delType 1 removes the friend from my list only, 2 from both lists. */
    public void deleteFriends(List<String> ids, int delType, TIMValueCallBack<List<TIMFriendResult>> cb) {
        if (me() == null) TIMServer.fail(cb, TIMServer.ERR_NOT_LOGGED_IN, "not logged in");
        else TIMServer.ok(cb, TIMServer.deleteFriends(me(), ids, delType));
    }

    /** The result code tells what the target's allow type made of it (0 friends, 30539 pending,
     * 30516 refused). */
    public void addFriend(TIMFriendRequest request, TIMValueCallBack<TIMFriendResult> cb) {
        if (me() == null) {
            TIMServer.fail(cb, TIMServer.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        String id = request.getIdentifier();
        TIMServer.ok(cb, new TIMFriendResult(id, TIMServer.addFriendRequest(me(), id)));
    }

    /** Profiles of the ids that have accounts (an unknown id is left out). */
    public void getUsersProfile(List<String> ids, boolean forceUpdate, TIMValueCallBack<List<TIMUserProfile>> cb) {
        // forceUpdate is ignored, and profiles are read straight from the in-process accounts,
        // whereas the real SDK uses it to choose between its local cache and a server fetch.
        List<TIMUserProfile> list = new ArrayList<>();
        for (String id : ids) {
            TIMUserProfile p = TIMServer.profile(id);
            if (p != null) list.add(p);
        }
        TIMServer.ok(cb, list);
    }

    /** A friend of the logged-in user, or null. */
    public TIMFriend queryFriend(String id) {
        return me() == null ? null : TIMServer.friend(me(), id);
    }

    public TIMUserProfile queryUserProfile(String id) {
        return TIMServer.profile(id);
    }

    public void modifySelfProfile(HashMap<String, Object> values, TIMCallBack cb) {
        if (me() == null) {
            TIMServer.fail(cb, TIMServer.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        String error = TIMServer.modifyProfile(me(), values);
        if (error != null) TIMServer.fail(cb, TIMServer.ERR_INVALID, error);
        else TIMServer.ok(cb);
    }

    /** Tag_SNS_IM_Remark sets the remark. */
    public void modifyFriend(String id, HashMap<String, Object> values, TIMCallBack cb) {
        Object remark = values.get("Tag_SNS_IM_Remark");
        if (me() == null) TIMServer.fail(cb, TIMServer.ERR_NOT_LOGGED_IN, "not logged in");
        else if (!(remark instanceof String) || values.size() != 1) TIMServer.fail(cb, TIMServer.ERR_INVALID, "only Tag_SNS_IM_Remark can change");
        else if (!TIMServer.setRemark(me(), id, (String) remark)) TIMServer.fail(cb, TIMServer.RESULT_NOT_FRIEND, id + " is not a friend");
        else TIMServer.ok(cb);
    }

    public void getSelfProfile(TIMValueCallBack<TIMUserProfile> cb) {
        TIMUserProfile p = TIMServer.profile(me());
        if (p == null) TIMServer.fail(cb, TIMServer.ERR_NOT_LOGGED_IN, "not logged in");
        else TIMServer.ok(cb, p);
    }
}
