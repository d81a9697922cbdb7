// Stand-in for the Zoho Desk portal SDK (ASAP API) response class
// com.zoho.desk.asap.api.response.Ticket; the SDK and Zoho's help-desk service can't be had.
// A ticket as ZDPortalTicketsAPI answers it (createTicket, createGuestTicket, getTicketDetails,
// updateTicket). The tree's TicketsAPIRepository turns it into the cached TicketEntity through Gson,
// so each field here has the name of the TicketEntity field it fills; the people on the ticket
// (creator, assignee, last modifier) come flattened into name and picture fields for the same
// reason.
package com.zoho.desk.asap.api.response;

/** A help-desk ticket. */
public class Ticket {

    private String id;

    /** The number the desk shows the ticket by, such as "101". */
    private String ticketNumber;

    private String subject;

    /** The first message of the ticket (HTML). */
    private String description;

    /** "Open", "On Hold", "Escalated" or "Closed". */
    private String status;

    private String priority;

    private String departmentId;

    private String productId;

    private String contactId;

    /** The contact's e-mail address. */
    private String email;

    private String phone;

    /** Where the ticket came from, such as "Web" or "Email". */
    private String channel;

    private String classification;

    private String category;

    private String resolution;

    /** Times are ISO-8601 in UTC, such as "2021-03-04T10:15:30.000Z". */
    private String createdTime;

    private String modifiedTime;

    private String closedTime;

    private String dueDate;

    private String responseDueDate;

    private String creatorName;

    private String creatorPhotoURL;

    private String assigneeId;

    private String assigneeName;

    private String assigneePhotoURL;

    private String modifiedByUserName;

    private String modifiedByUserId;

    private String modifiedByUserPhotoURL;

    private int commentCount;

    private int threadCount;

    private boolean hasBluePrint;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTicketNumber() {
        return ticketNumber;
    }

    public void setTicketNumber(String ticketNumber) {
        this.ticketNumber = ticketNumber;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getClassification() {
        return classification;
    }

    public void setClassification(String classification) {
        this.classification = classification;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public String getClosedTime() {
        return closedTime;
    }

    public void setClosedTime(String closedTime) {
        this.closedTime = closedTime;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public String getResponseDueDate() {
        return responseDueDate;
    }

    public void setResponseDueDate(String responseDueDate) {
        this.responseDueDate = responseDueDate;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getCreatorPhotoURL() {
        return creatorPhotoURL;
    }

    public void setCreatorPhotoURL(String creatorPhotoURL) {
        this.creatorPhotoURL = creatorPhotoURL;
    }

    public String getAssigneeId() {
        return assigneeId;
    }

    public void setAssigneeId(String assigneeId) {
        this.assigneeId = assigneeId;
    }

    public String getAssigneeName() {
        return assigneeName;
    }

    public void setAssigneeName(String assigneeName) {
        this.assigneeName = assigneeName;
    }

    public String getAssigneePhotoURL() {
        return assigneePhotoURL;
    }

    public void setAssigneePhotoURL(String assigneePhotoURL) {
        this.assigneePhotoURL = assigneePhotoURL;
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

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getThreadCount() {
        return threadCount;
    }

    public void setThreadCount(int threadCount) {
        this.threadCount = threadCount;
    }

    public boolean getHasBluePrint() {
        return hasBluePrint;
    }

    public void setHasBluePrint(boolean hasBluePrint) {
        this.hasBluePrint = hasBluePrint;
    }
}
