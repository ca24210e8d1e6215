// Stands in for Tencent's IM SDK (com.tencent.imsdk.friendship): in-process replacement, see TIMServer.
package com.tencent.imsdk.friendship;

public class TIMFriendPendencyRequest {
    /** 1 requests to me, 2 requests I sent, 3 both. */
    private int timPendencyGetType = 1;
    private long seq;
    private long timestamp;
    private int numPerPage = 100;

    public int getTimPendencyGetType() {
        return timPendencyGetType;
    }

    public void setTimPendencyGetType(int timPendencyGetType) {
        this.timPendencyGetType = timPendencyGetType;
    }

    public long getSeq() {
        return seq;
    }

    public void setSeq(long seq) {
        this.seq = seq;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getNumPerPage() {
        return numPerPage;
    }

    public void setNumPerPage(int numPerPage) {
        this.numPerPage = numPerPage;
    }
}
