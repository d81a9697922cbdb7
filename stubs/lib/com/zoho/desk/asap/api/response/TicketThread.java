// Stand-in for the Zoho Desk portal SDK (ASAP API) response class
// com.zoho.desk.asap.api.response.TicketThread; the SDK and Zoho's help-desk service can't be had.
// A thread (a message) of a ticket with its content, as ZDPortalTicketsAPI.getThreadDetails and
// updateThread answer it; DeskTicketsDatabase.updateTicketThread stores it as a TicketThreadEntity.
// In a conversation page (TicketConversation) a thread comes as this object's JSON, without its
// content, with "type": "thread".
package com.zoho.desk.asap.api.response;

import java.util.ArrayList;

/** A message of a ticket: the contact's, an agent's, or a draft reply. */
public class TicketThread {

    private String id;

    private String ticketId;

    /** The first words of the content, as plain text. */
    private String summary;

    /** The message (HTML); null in a conversation page. */
    private String content;

    /** Whether the thread is a reply not sent yet. */
    private boolean isDraft;

    /** ISO-8601 in UTC, such as "2021-03-04T10:15:30.000Z". */
    private String createdTime;

    /** "in" for the contact's messages, "out" for the desk's replies. */
    private String direction;

    /** Where the message came from or went through, such as "Web" or "Email". */
    private String channel;

    private String fromEmailAddress;

    private boolean hasAttach;

    private TicketAuthor author;

    private ArrayList<ASAPAttachment> attachments;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isDraft() {
        return isDraft;
    }

    public void setDraft(boolean draft) {
        isDraft = draft;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getFromEmailAddress() {
        return fromEmailAddress;
    }

    public void setFromEmailAddress(String fromEmailAddress) {
        this.fromEmailAddress = fromEmailAddress;
    }

    public boolean hasAttach() {
        return hasAttach;
    }

    public void setHasAttach(boolean hasAttach) {
        this.hasAttach = hasAttach;
    }

    public TicketAuthor getAuthor() {
        return author;
    }

    public void setAuthor(TicketAuthor author) {
        this.author = author;
    }

    public ArrayList<ASAPAttachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(ArrayList<ASAPAttachment> attachments) {
        this.attachments = attachments;
    }
}
