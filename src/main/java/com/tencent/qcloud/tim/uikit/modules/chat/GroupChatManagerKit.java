/*
 * Wraps three IM group operations as static calls that turn the SDK callbacks into IUIKitCallBack
 * calls. Each failure is logged and passed on with this class's simple name as the module, and
 * each success passes on a result. Creating a group sends its type, name and member accounts in
 * one request. Deleting also removes the local group conversation before it reports success.
 */
package com.tencent.qcloud.tim.uikit.modules.chat;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMGroupMemberResult;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Group chats on IM: create one with its members, remove a member, dissolve it.
 */
public class GroupChatManagerKit {

    private static final String TAG = GroupChatManagerKit.class.getSimpleName();

    /**
     * Creates the IM group; onSuccess gets the new group id.
     */
    public static void createGroupChat(GroupInfo groupInfo, final IUIKitCallBack callBack) {
        TIMGroupManager.CreateGroupParam param = new TIMGroupManager.CreateGroupParam(groupInfo.getGroupType(), groupInfo.getGroupName());
        List<TIMGroupMemberInfo> members = new ArrayList<>();
        for (GroupMemberInfo member : groupInfo.getMemberDetails()) {
            // Only each member's account goes into the request; other member details are not sent.
            members.add(new TIMGroupMemberInfo(member.getAccount()));
        }
        param.setMembers(members);
        TIMGroupManager.getInstance().createGroup(param, new TIMValueCallBack<String>() {
            @Override
            public void onError(int code, String desc) {
                TUIKitLog.e(TAG, "createGroup failed, code: " + code + "|desc: " + desc);
                callBack.onError(TAG, code, desc);
            }

            @Override
            public void onSuccess(String groupId) {
                callBack.onSuccess(groupId);
            }
        });
    }

    public static void removeGroupMembers(String groupId, String userId, final IUIKitCallBack callBack) {
        // Each call removes exactly one member, wrapped in a one-element list that cannot be
        // changed.
        TIMGroupManager.DeleteMemberParam param = new TIMGroupManager.DeleteMemberParam(groupId, Collections.singletonList(userId));
        TIMGroupManager.getInstance().deleteGroupMember(param, new TIMValueCallBack<List<TIMGroupMemberResult>>() {
            @Override
            public void onError(int code, String desc) {
                TUIKitLog.e(TAG, "removeGroupMembers failed, code: " + code + "|desc: " + desc);
                callBack.onError(TAG, code, desc);
            }

            @Override
            public void onSuccess(List<TIMGroupMemberResult> results) {
                // The per-member result list is passed on unchanged as the Object data.
                callBack.onSuccess(results);
            }
        });
    }

    /**
     * Dissolves the group and drops its conversation.
     */
    public static void deleteGroupChat(final String groupId, final IUIKitCallBack callBack) {
        TIMGroupManager.getInstance().deleteGroup(groupId, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                TUIKitLog.e(TAG, "deleteGroup failed, code: " + code + "|desc: " + desc);
                callBack.onError(TAG, code, desc);
            }

            @Override
            public void onSuccess() {
                // This runs only after the dissolve succeeds, so a failed dissolve keeps the
                // conversation; success then reports null data.
                TIMManager.getInstance().deleteConversation(TIMConversationType.Group, groupId);
                callBack.onSuccess(null);
            }
        });
    }
}
