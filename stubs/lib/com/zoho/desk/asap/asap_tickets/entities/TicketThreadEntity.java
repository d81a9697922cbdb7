// Stand-in for the Zoho Desk portal SDK Room entity com.zoho.desk.asap.asap_tickets.entities.TicketThreadEntity; the SDK can't be had.
// Written from the tree's committed TicketThreadDAO_Impl (which Room generated from the real entity): table
// `DeskTicketThread`, its columns in the order the _Impl binds them, and the getters and setters it calls.
// For the tree's TicketDetailsConversationAdapter it is also an entry of the conversation
// (TicketConversationEntity) and gives its writer (getResponder), whether it has attachments
// (hasAttach) and the attachments themselves (getAttachments), all read from its columns.
package com.zoho.desk.asap.asap_tickets.entities;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zoho.desk.asap.api.response.ASAPAttachment;
import com.zoho.desk.asap.api.response.TicketAuthor;

import java.util.ArrayList;

@Entity(tableName = "DeskTicketThread")
public class TicketThreadEntity extends TicketConversationEntity {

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

    /** The attachments read from attachmentsString, kept until it changes. */
    @Ignore
    private transient ArrayList<ASAPAttachment> attachments;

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

    @Override
    public String getType() {
        return type;
    }

    @Override
    public void setType(String type) {
        this.type = type;
    }

    public String getAttachmentsString() {
        return attachmentsString;
    }

    public void setAttachmentsString(String attachmentsString) {
        this.attachmentsString = attachmentsString;
        this.attachments = null;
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

    /** Whether the thread has attachments (the hasAttach column). */
    public boolean hasAttach() {
        return hasAttachVal != 0;
    }

    /** The thread's writer, from the responder columns. */
    public TicketAuthor getResponder() {
        TicketAuthor responder = new TicketAuthor();
        responder.setId(responsderId);
        responder.setName(responderName);
        responder.setPhotoURL(responderURL);
        return responder;
    }

    /** The attachments, read from the attachment column (a JSON array); empty when there are none. */
    public ArrayList<ASAPAttachment> getAttachments() {
        if (attachments == null) {
            attachments = AttachmentsColumn.readAttachments(attachmentsString);
        }
        return attachments;
    }

    /** Reads the attachment columns of the ticket entities. */
    static final class AttachmentsColumn {

        private static final Gson GSON = new Gson();

        private AttachmentsColumn() {
        }

        static ArrayList<ASAPAttachment> readAttachments(String json) {
            ArrayList<ASAPAttachment> list = null;
            if (json != null && !json.isEmpty()) {
                list = GSON.fromJson(json, new TypeToken<ArrayList<ASAPAttachment>>() {
                }.getType());
            }
            return list != null ? list : new ArrayList<ASAPAttachment>();
        }

        static String writeAttachments(ArrayList<ASAPAttachment> attachments) {
            return attachments == null ? null : GSON.toJson(attachments);
        }
    }
}
