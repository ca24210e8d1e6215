// Stands in for Tencent's IM SDK (com.tencent.imsdk): in-process replacement, see TIMServer.
package com.tencent.imsdk;

public class TIMGroupMemberResult {
    private final String user;
    private final long result;

    /** result: 1 removed, 2 was not in the group. */
    TIMGroupMemberResult(String user, long result) {
        this.user = user;
        this.result = result;
    }
}
