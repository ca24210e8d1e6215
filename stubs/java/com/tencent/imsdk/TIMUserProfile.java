// Stands in for Tencent's IM SDK (com.tencent.imsdk): in-process replacement, see TIMServer.
package com.tencent.imsdk;

import java.util.HashMap;
import java.util.Map;

/** A copy of an account's profile as the server held it when asked. */
public class TIMUserProfile {
    public static final String ALLOW_ANY = "AllowType_Type_AllowAny";
    public static final String NEED_CONFIRM = "AllowType_Type_NeedConfirm";
    public static final String DENY_ANY = "AllowType_Type_DenyAny";

    String identifier;
    String nickName = "";
    String faceUrl = "";
    String selfSignature = "";
    String allowType = NEED_CONFIRM;
    final Map<String, byte[]> customInfo = new HashMap<>();

    TIMUserProfile(String identifier) {
        this.identifier = identifier;
    }

    TIMUserProfile copy() {
        TIMUserProfile p = new TIMUserProfile(identifier);
        p.nickName = nickName;
        p.faceUrl = faceUrl;
        p.selfSignature = selfSignature;
        p.allowType = allowType;
        p.customInfo.putAll(customInfo);
        return p;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getSelfSignature() {
        return selfSignature;
    }

    public String getAllowType() {
        return allowType;
    }

    /** Custom fields (set with Tag_Profile_Custom_<name>), keyed by <name>, e.g. "Weight". */
    public Map<String, byte[]> getCustomInfo() {
        return customInfo;
    }
}
