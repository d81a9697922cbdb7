// Stand-in for the Zoho Desk portal SDK Room entity com.zoho.desk.asap.asap_tickets.entities.TicketCommentEntity; the SDK can't be had.
// Written from the tree's committed TicketCommentDAO_Impl (which Room generated from the real entity): table
// `DeskTicketComment`, its columns in the order the _Impl binds them, and the getters and setters it calls.
package com.zoho.desk.asap.asap_tickets.entities;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "DeskTicketComment")
public class TicketCommentEntity {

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

    public String getType() {
        return type;
    }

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
    }
}
