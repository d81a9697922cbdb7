// Stand-in for the Zoho Desk portal SDK (ASAP API) response class
// com.zoho.desk.asap.api.response.CommunityTopic; the SDK can't be had. The getters the tree's
// TopicListAdapter and TopicDraftsListAdapter call; TopicListAdapter also passes it through Gson
// (to and from the topic screen), so it is a plain bean.
package com.zoho.desk.asap.api.response;

/** A community topic (or a saved draft of one) as it is listed. */
public class CommunityTopic {

    private String id;
    private String categoryId;
    private String subject;
    /** DISCUSSION, ANNOUNCEMENT, QUESTION, IDEA or PROBLEM. */
    private String type;
    private CommunityUser creator;
    private int commentCount;
    /** ISO-8601 times, as the portal sends them; the latest comment's is null with no comments. */
    private String createdTime;
    private String latestCommentTime;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public CommunityUser getCreator() {
        return creator;
    }

    public void setCreator(CommunityUser creator) {
        this.creator = creator;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getLatestCommentTime() {
        return latestCommentTime;
    }

    public void setLatestCommentTime(String latestCommentTime) {
        this.latestCommentTime = latestCommentTime;
    }
}
