// Stand-in for the Zoho Desk portal SDK (ASAP tickets) Room entity com.zoho.desk.asap.asap_tickets.entities.TicketEntity; the SDK can't be had.
// Table `DeskTickets` with the columns the tree's TicketDataContract.DeskTickets names (TicketDAO_Impl,
// written by hand beside TicketDAO, reads and writes them in this order). The tree's
// TicketsAPIRepository fills it from the API's Ticket through Gson, so each field has the name of
// the Ticket field it takes; ticketId is unique, so storing a ticket again replaces its row.
package com.zoho.desk.asap.asap_tickets.entities;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/** A cached ticket. */
@Entity(tableName = "DeskTickets", indices = {@Index(value = {"ticketId"}, unique = true)})
public class TicketEntity {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    private int rowId;

    @ColumnInfo(name = "ticketId")
    private String id;

    @ColumnInfo(name = "email")
    private String email;

    @ColumnInfo(name = "priority")
    private String priority;

    @ColumnInfo(name = "status")
    private String status;

    @ColumnInfo(name = "subject")
    private String subject;

    @ColumnInfo(name = "departmentId")
    private String departmentId;

    @ColumnInfo(name = "phone")
    private String phone;

    @ColumnInfo(name = "ticketnumber")
    private String ticketNumber;

    @ColumnInfo(name = "descriptionData")
    private String description;

    @ColumnInfo(name = "channel")
    private String channel;

    @ColumnInfo(name = "createdTime")
    private String createdTime;

    @ColumnInfo(name = "closedTime")
    private String closedTime;

    @ColumnInfo(name = "creatorPhotoURL")
    private String creatorPhotoURL;

    @ColumnInfo(name = "creatorName")
    private String creatorName;

    @ColumnInfo(name = "assigneephotoURL")
    private String assigneePhotoURL;

    @ColumnInfo(name = "dueDate")
    private String dueDate;

    @ColumnInfo(name = "assigneeName")
    private String assigneeName;

    @ColumnInfo(name = "assigneeId")
    private String assigneeId;

    @ColumnInfo(name = "classification")
    private String classification;

    @ColumnInfo(name = "responseDueDate")
    private String responseDueDate;

    @ColumnInfo(name = "category")
    private String category;

    @ColumnInfo(name = "commentCount")
    private int commentCount;

    @ColumnInfo(name = "productId")
    private String productId;

    @ColumnInfo(name = "modifiedTime")
    private String modifiedTime;

    @ColumnInfo(name = "modifiedByUsername")
    private String modifiedByUserName;

    @ColumnInfo(name = "modifiedByUserID")
    private String modifiedByUserId;

    @ColumnInfo(name = "modifiedByUserphotoURL")
    private String modifiedByUserPhotoURL;

    @ColumnInfo(name = "contactId")
    private String contactId;

    @ColumnInfo(name = "hasBluePrint")
    private boolean hasBluePrint;

    @ColumnInfo(name = "resolution")
    private String resolution;

    @ColumnInfo(name = "threadCount")
    private int threadCount;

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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTicketNumber() {
        return ticketNumber;
    }

    public void setTicketNumber(String ticketNumber) {
        this.ticketNumber = ticketNumber;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getClosedTime() {
        return closedTime;
    }

    public void setClosedTime(String closedTime) {
        this.closedTime = closedTime;
    }

    public String getCreatorPhotoURL() {
        return creatorPhotoURL;
    }

    public void setCreatorPhotoURL(String creatorPhotoURL) {
        this.creatorPhotoURL = creatorPhotoURL;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getAssigneePhotoURL() {
        return assigneePhotoURL;
    }

    public void setAssigneePhotoURL(String assigneePhotoURL) {
        this.assigneePhotoURL = assigneePhotoURL;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public String getAssigneeName() {
        return assigneeName;
    }

    public void setAssigneeName(String assigneeName) {
        this.assigneeName = assigneeName;
    }

    public String getAssigneeId() {
        return assigneeId;
    }

    public void setAssigneeId(String assigneeId) {
        this.assigneeId = assigneeId;
    }

    public String getClassification() {
        return classification;
    }

    public void setClassification(String classification) {
        this.classification = classification;
    }

    public String getResponseDueDate() {
        return responseDueDate;
    }

    public void setResponseDueDate(String responseDueDate) {
        this.responseDueDate = responseDueDate;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public String getModifiedByUserName() {
        return modifiedByUserName;
    }

    public void setModifiedByUserName(String modifiedByUserName) {
        this.modifiedByUserName = modifiedByUserName;
    }

    public String getModifiedByUserId() {
        return modifiedByUserId;
    }

    public void setModifiedByUserId(String modifiedByUserId) {
        this.modifiedByUserId = modifiedByUserId;
    }

    public String getModifiedByUserPhotoURL() {
        return modifiedByUserPhotoURL;
    }

    public void setModifiedByUserPhotoURL(String modifiedByUserPhotoURL) {
        this.modifiedByUserPhotoURL = modifiedByUserPhotoURL;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public boolean getHasBluePrint() {
        return hasBluePrint;
    }

    public void setHasBluePrint(boolean hasBluePrint) {
        this.hasBluePrint = hasBluePrint;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public int getThreadCount() {
        return threadCount;
    }

    public void setThreadCount(int threadCount) {
        this.threadCount = threadCount;
    }
}
