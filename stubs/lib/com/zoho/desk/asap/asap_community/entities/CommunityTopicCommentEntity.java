// Stand-in for the Zoho Desk portal SDK entity com.zoho.desk.asap.asap_community.entities
// .CommunityTopicCommentEntity; the SDK can't be had. No DAO of the tree stores it, so it is a
// plain bean with what the tree's TopicCommentDetailsAdapter reads: a comment on a topic, or a
// reply to such a comment.
package com.zoho.desk.asap.asap_community.entities;

import com.zoho.desk.asap.api.response.ASAPAttachment;
import com.zoho.desk.asap.api.response.CommunityUser;

import java.util.List;

/** A comment on a community topic, or a reply to one. */
public class CommunityTopicCommentEntity {

    private String id;
    /** For a reply: the id of the comment it answers; null for a comment. */
    private String commentId;
    /** Whether this is a reply (listed right after the comment it answers). */
    private boolean isReply;
    /** The comment's HTML. */
    private String content;
    /** ISO-8601 time, as the portal sends it. */
    private String createdTime;
    private CommunityUser creator;
    private List<ASAPAttachment> attachments;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public boolean isReply() {
        return isReply;
    }

    public void setReply(boolean isReply) {
        this.isReply = isReply;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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
}
