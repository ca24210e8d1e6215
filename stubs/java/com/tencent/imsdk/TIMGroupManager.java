// Stands in for Tencent's IM SDK (com.tencent.imsdk): in-process replacement, see TIMServer.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/** Groups of the logged-in user; state in TIMServer. */
public class TIMGroupManager {
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    public static class CreateGroupParam {
        final String type;
        final String name;
        String groupId;
        List<TIMGroupMemberInfo> members = new ArrayList<>();

        public CreateGroupParam(String type, String name) {
            this.type = type;
            this.name = name;
        }

        public CreateGroupParam setMembers(List<TIMGroupMemberInfo> members) {
            this.members = members;
            return this;
        }

        public CreateGroupParam setGroupId(String groupId) {
            this.groupId = groupId;
            return this;
        }
    }

    public static class DeleteMemberParam {
        final String groupId;
        final List<String> members;

        public DeleteMemberParam(String groupId, List<String> members) {
            this.groupId = groupId;
            this.members = members;
        }
    }

    /** The creator joins the group with the members that have accounts. */
    public void createGroup(CreateGroupParam param, TIMValueCallBack<String> cb) {
        String me = TIMManager.getInstance().getLoginUser();
        if (me == null) {
            TIMServer.fail(cb, TIMServer.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<String> users = new ArrayList<>();
        for (TIMGroupMemberInfo m : param.members) users.add(m.getUser());
        // The group type is only stored here and changes no join or message rules, whereas in the
        // real SDK types such as Private and Public differ in how users join.
        String id = TIMServer.createGroup(me, param.groupId, param.type, param.name, users);
        if (id == null) TIMServer.fail(cb, 10021, "group id in use: " + param.groupId);
        else TIMServer.ok(cb, id);
    }

    public void deleteGroup(String groupId, TIMCallBack cb) {
        if (!member(groupId, cb)) return;
        TIMServer.deleteGroup(groupId);
        TIMServer.ok(cb);
    }

    public void deleteGroupMember(DeleteMemberParam param, TIMValueCallBack<List<TIMGroupMemberResult>> cb) {
        if (member(param.groupId, cb)) TIMServer.ok(cb, TIMServer.removeMembers(param.groupId, param.members));
    }

    private boolean member(String groupId, Object cb) {
        if (TIMServer.isMember(groupId, TIMManager.getInstance().getLoginUser())) return true;
        int code = TIMServer.groupExists(groupId) ? 10007 : 10010;
        String desc = code == 10007 ? "not a member of " + groupId : "no group " + groupId;
        if (cb instanceof TIMCallBack) TIMServer.fail((TIMCallBack) cb, code, desc);
        else TIMServer.fail((TIMValueCallBack<?>) cb, code, desc);
        return false;
    }
}
