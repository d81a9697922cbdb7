// Stand-in for the Zoho Desk portal SDK Room entity com.zoho.desk.asap.asap_tickets.entities.TicketThreadEntity; the SDK can't be had.
// Written from the tree's committed TicketThreadDAO_Impl (which Room generated from the real entity): table
// `DeskTicketThread`, its columns in the order the _Impl binds them, and the getters and setters it calls.
package com.zoho.desk.asap.asap_tickets.entities;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "DeskTicketThread")
public class TicketThreadEntity {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    private int rowId;

    @ColumnInfo(name = "threadId")
    private String id;

    @ColumnInfo(name = "summary")
    private String summary;

    @ColumnInfo(name = "isDraft")
    private boolean draft;

    @ColumnInfo(name = "createdTime")
    private String createdTime;

    @ColumnInfo(name = "direction")
    private String direction;

    @ColumnInfo(name = "responderId")
    private String responsderId;

    @ColumnInfo(name = "channel")
    private String channel;

    @ColumnInfo(name = "content")
    private String content;

    @ColumnInfo(name = "ticketId")
    private String ticketId;

    @ColumnInfo(name = "fromEmail")
    private String fromEmail;

    @ColumnInfo(name = "hasAttach")
    private int hasAttachVal;

    @ColumnInfo(name = "responderName")
    private String responderName;

    @ColumnInfo(name = "responderPhotoURL")
    private String responderURL;

    @ColumnInfo(name = "type")
    private String type;

    @ColumnInfo(name = "attachment")
    private String attachmentsString;

    @ColumnInfo(name = "isShowing")
    private boolean showing;

    @ColumnInfo(name = "isLoaded")
    private boolean loaded;

    public int getRowId() {
        return rowId;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public boolean isDraft() {
        return draft;
    }

    public void setDraft(boolean draft) {
        this.draft = draft;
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

    public String getResponsderId() {
        return responsderId;
    }

    public void setResponsderId(String responsderId) {
        this.responsderId = responsderId;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public String getFromEmail() {
        return fromEmail;
    }

    public void setFromEmail(String fromEmail) {
        this.fromEmail = fromEmail;
    }

    public int getHasAttachVal() {
        return hasAttachVal;
    }

    public void setHasAttachVal(int hasAttachVal) {
        this.hasAttachVal = hasAttachVal;
    }

    public String getResponderName() {
        return responderName;
    }

    public void setResponderName(String responderName) {
        this.responderName = responderName;
    }

    public String getResponderURL() {
        return responderURL;
    }

    public void setResponderURL(String responderURL) {
        this.responderURL = responderURL;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAttachmentsString() {
        return attachmentsString;
    }

    public void setAttachmentsString(String attachmentsString) {
        this.attachmentsString = attachmentsString;
    }

    public boolean isShowing() {
        return showing;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }
}
