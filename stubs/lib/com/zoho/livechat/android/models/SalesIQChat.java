// Stand-in for the Zoho SalesIQ (Mobilisten) SDK model com.zoho.livechat.android.models
// .SalesIQChat; the SDK can't be had. The tree's ArticleDepartmentsFragment calls getChid; the
// visitor id and status are what the local chat store (CursorUtility) keeps of a chat.
package com.zoho.livechat.android.models;

/** A live chat (conversation) of this visitor. */
public class SalesIQChat {

    /** The chat is going on. */
    public static final int STATUS_OPEN = 1;
    /** The chat has ended. */
    public static final int STATUS_CLOSED = 2;

    private String chid;
    private String visitorId;
    private int status = STATUS_OPEN;
    /** When the chat was stored (ms since the epoch). */
    private long time;

    public SalesIQChat() {
    }

    public SalesIQChat(String chid, String visitorId, int status) {
        this.chid = chid;
        this.visitorId = visitorId;
        this.status = status;
    }

    public String getChid() {
        return chid;
    }

    public void setChid(String chid) {
        this.chid = chid;
    }

    public String getVisitorId() {
        return visitorId;
    }

    public void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
