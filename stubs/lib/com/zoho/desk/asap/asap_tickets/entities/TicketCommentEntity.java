// Stand-in for the Zoho Desk portal SDK Room entity com.zoho.desk.asap.asap_tickets.entities.TicketCommentEntity; the SDK can't be had.
// Written from the tree's committed TicketCommentDAO_Impl (which Room generated from the real entity): table
// `DeskTicketComment`, its columns in the order the _Impl binds them, and the getters and setters it calls.
// For the tree's TicketDetailsConversationAdapter it is also an entry of the conversation
// (TicketConversationEntity) and gives its writer (getCommenter) and attachments, read from its
// columns, and whether its content has been drawn (contentLoaded, not stored).
package com.zoho.desk.asap.asap_tickets.entities;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.zoho.desk.asap.api.response.ASAPAttachment;
import com.zoho.desk.asap.api.response.TicketAuthor;

import java.util.ArrayList;

@Entity(tableName = "DeskTicketComment")
public class TicketCommentEntity extends TicketConversationEntity {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    private int rowId;

    @ColumnInfo(name = "commenterId")
    private String commenterId;

    @ColumnInfo(name = "content")
    private String content;

    @ColumnInfo(name = "commentId")
    private String id;

    @ColumnInfo(name = "commentedTime")
    private String commentedTime;

    @ColumnInfo(name = "direction")
    private String direction;

    @ColumnInfo(name = "modifiedTime")
    private String modifiedTime;

    @ColumnInfo(name = "type")
    private String type;

    @ColumnInfo(name = "ticketId")
    private String ticketId;

    @ColumnInfo(name = "commenterName")
    private String commenterName;

    @ColumnInfo(name = "commenterPhotoURL")
    private String commenterPhotoURL;

    @ColumnInfo(name = "attachment")
    private String attachmentsString;

    /** The attachments read from attachmentsString, kept until it changes. */
    @Ignore
    private transient ArrayList<ASAPAttachment> attachments;

    /** Whether the comment's content has been drawn in its row; not stored. */
    @Ignore
    private transient boolean contentLoaded;

    public int getRowId() {
        return rowId;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public String getCommenterId() {
        return commenterId;
    }

    public void setCommenterId(String commenterId) {
        this.commenterId = commenterId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCommentedTime() {
        return commentedTime;
    }

    public void setCommentedTime(String commentedTime) {
        this.commentedTime = commentedTime;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public void setType(String type) {
        this.type = type;
    }

    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public String getCommenterName() {
        return commenterName;
    }

    public void setCommenterName(String commenterName) {
        this.commenterName = commenterName;
    }

    public String getCommenterPhotoURL() {
        return commenterPhotoURL;
    }

    public void setCommenterPhotoURL(String commenterPhotoURL) {
        this.commenterPhotoURL = commenterPhotoURL;
    }

    public String getAttachmentsString() {
        return attachmentsString;
    }

    public void setAttachmentsString(String attachmentsString) {
        this.attachmentsString = attachmentsString;
        this.attachments = null;
    }

    /** The comment's writer, from the commenter columns. */
    public TicketAuthor getCommenter() {
        TicketAuthor commenter = new TicketAuthor();
        commenter.setId(commenterId);
        commenter.setName(commenterName);
        commenter.setPhotoURL(commenterPhotoURL);
        return commenter;
    }

    /** The attachments, read from the attachment column (a JSON array); empty when there are none. */
    public ArrayList<ASAPAttachment> getAttachments() {
        if (attachments == null) {
            attachments = TicketThreadEntity.AttachmentsColumn.readAttachments(attachmentsString);
        }
        return attachments;
    }

    /** Sets the attachments and the attachment column that keeps them. */
    public void setAttachments(ArrayList<ASAPAttachment> attachments) {
        this.attachmentsString = TicketThreadEntity.AttachmentsColumn.writeAttachments(attachments);
        this.attachments = attachments;
    }

    public boolean isContentLoaded() {
        return contentLoaded;
    }

    public void setContentLoaded(boolean contentLoaded) {
        this.contentLoaded = contentLoaded;
    }
}
