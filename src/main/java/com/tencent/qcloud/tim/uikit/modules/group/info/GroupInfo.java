/*
 * Holds the name, type and first members of a group to be created, as plain values set and read
 * through accessors.
 */
package com.tencent.qcloud.tim.uikit.modules.group.info;

import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A group to create: its name, IM group type ("Public", "Private", ...) and first members.
 */
public class GroupInfo {

    private String groupName;
    private String groupType;
    /**
     * Starts as an empty list, so the getter gives no null unless setMemberDetails passes one; the
     * getter returns this list itself, so callers can add members to it directly.
     */
    private List<GroupMemberInfo> memberDetails = new ArrayList<>();

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public List<GroupMemberInfo> getMemberDetails() {
        return memberDetails;
    }

    public void setMemberDetails(List<GroupMemberInfo> memberDetails) {
        this.memberDetails = memberDetails;
    }
}
