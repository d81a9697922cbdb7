// Stand-in for the Zoho Desk portal SDK entity com.zoho.desk.asap.asap_community.entities
// .CommunityTopicEntity; the SDK can't be had. No DAO of the tree stores it, so it is a plain bean
// with what the tree's TopicCommentDetailsAdapter reads: the topic shown above its comments.
package com.zoho.desk.asap.asap_community.entities;

import com.zoho.desk.asap.api.response.ASAPAttachment;
import com.zoho.desk.asap.api.response.CommunityUser;

import java.util.List;

/** A community topic with its content, as the topic screen shows it. */
public class CommunityTopicEntity {

    private String id;
    private String categoryId;
    private String subject;
    /** The topic's HTML. */
    private String content;
    /** DISCUSSION, ANNOUNCEMENT, QUESTION, IDEA or PROBLEM. */
    private String type;
    /** The status label, such as ANSWERED; "NOSTATUS" or null for none. */
    private String label;
    /** ISO-8601 time, as the portal sends it. */
    private String createdTime;
    private CommunityUser creator;
    private List<ASAPAttachment> attachments;
    /** Whether the content has been drawn once; the screen's state, not the portal's. */
    private transient boolean contentLoaded;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public CommunityUser getCreator() {
        return creator;
    }

    public void setCreator(CommunityUser creator) {
        this.creator = creator;
    }

    public List<ASAPAttachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<ASAPAttachment> attachments) {
        this.attachments = attachments;
    }

    public boolean isContentLoaded() {
        return contentLoaded;
    }

    /** Marks whether the content has been drawn (the SDK names the setter so). */
    public void isContentLoaded(boolean contentLoaded) {
        this.contentLoaded = contentLoaded;
    }
}
