// Stand-in for the Zoho Desk portal SDK (ASAP tickets) class
// com.zoho.desk.asap.asap_tickets.utils.ZDPTicketConfiguration; the SDK can't be had. What the app
// allows portal users to do with their tickets, set through TicketUtil.setTicketConfiguration and
// read by the tree's TicketDetailsConversationAdapter. Everything is allowed until switched off.
package com.zoho.desk.asap.asap_tickets.utils;

/** What the portal user may do with tickets. */
public class ZDPTicketConfiguration {

    private boolean commentEditAllowed = true;
    private boolean commentDeleteAllowed = true;
    private boolean ticketUpdateAllowed = true;
    private boolean replyAllowed = true;

    /** Whether users may edit their comments. */
    public boolean isCommentEditAllowed() {
        return commentEditAllowed;
    }

    public void setCommentEditAllowed(boolean commentEditAllowed) {
        this.commentEditAllowed = commentEditAllowed;
    }

    /** Whether users may delete their comments. */
    public boolean isCommentDeleteAllowed() {
        return commentDeleteAllowed;
    }

    public void setCommentDeleteAllowed(boolean commentDeleteAllowed) {
        this.commentDeleteAllowed = commentDeleteAllowed;
    }

    /** Whether users may change a ticket's fields (such as its priority). */
    public boolean isTicketUpdateAllowed() {
        return ticketUpdateAllowed;
    }

    public void setTicketUpdateAllowed(boolean ticketUpdateAllowed) {
        this.ticketUpdateAllowed = ticketUpdateAllowed;
    }

    /** Whether users may reply (and so edit and send their drafts). */
    public boolean isReplyAllowed() {
        return replyAllowed;
    }

    public void setReplyAllowed(boolean replyAllowed) {
        this.replyAllowed = replyAllowed;
    }
}
