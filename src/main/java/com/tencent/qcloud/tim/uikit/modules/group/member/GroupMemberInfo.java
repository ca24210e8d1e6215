/*
 * Holds one group member's account and icon URL as plain values, with no checks on either.
 */
package com.tencent.qcloud.tim.uikit.modules.group.member;

public class GroupMemberInfo {

    private String account;
    private String iconUrl;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
