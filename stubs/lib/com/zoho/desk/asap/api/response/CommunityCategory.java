// Stand-in for the Zoho Desk portal SDK (ASAP API) response class
// com.zoho.desk.asap.api.response.CommunityCategory; the SDK and Zoho's help-desk service can't be
// had. Returned by the tree's DeskCommunityRepository and stored by
// DeskCommunityDatabase.syncCommunityCategories, which reads these getters; filled by
// ZDPortalCommunityAPI from its local store.
package com.zoho.desk.asap.api.response;

import java.util.ArrayList;
import java.util.List;

/** A community (forum) category with its sub-categories. */
public class CommunityCategory {

    private String id;
    private String name;
    private String description;
    private String photoUrl;
    private String departmentId;
    /** Null for a root category. */
    private String parentCategoryId;
    /** Whether only agents may post in it. */
    private boolean isLocked;
    /** Whether the signed-in user follows it. */
    private boolean isFollowing;
    /** Topics in this category itself. */
    private int postCount;
    /** Comments on those topics. */
    private int commentCount;
    /** Direct sub-categories. */
    private int subForumCount;
    private List<CommunityCategory> child = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getParentCategoryId() {
        return parentCategoryId;
    }

    public void setParentCategoryId(String parentCategoryId) {
        this.parentCategoryId = parentCategoryId;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public void setLocked(boolean isLocked) {
        this.isLocked = isLocked;
    }

    public boolean isFollowing() {
        return isFollowing;
    }

    public void setFollowing(boolean isFollowing) {
        this.isFollowing = isFollowing;
    }

    public int getPostCount() {
        return postCount;
    }

    public void setPostCount(int postCount) {
        this.postCount = postCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getSubForumCount() {
        return subForumCount;
    }

    public void setSubForumCount(int subForumCount) {
        this.subForumCount = subForumCount;
    }

    /** The direct sub-categories, each with its own; never null. */
    public List<CommunityCategory> getChild() {
        return child;
    }

    public void setChild(List<CommunityCategory> child) {
        this.child = child != null ? child : new ArrayList<CommunityCategory>();
    }
}
