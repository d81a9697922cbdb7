// Stand-in for the Zoho Desk portal SDK Room entity com.zoho.desk.asap.asap_community.entities.CommunityCategoryEntity; the SDK can't be had.
// Written from the tree's committed DeskCommunityCategoryDAO_Impl (which Room generated from the real entity): table
// `DeskCommunityCategory`, its columns in the order the _Impl binds them, and the getters and setters it calls.
package com.zoho.desk.asap.asap_community.entities;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "DeskCommunityCategory")
public class CommunityCategoryEntity {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    private int rowId;

    @ColumnInfo(name = "photoUrl")
    private String photoUrl;

    @ColumnInfo(name = "lock")
    private boolean isLocked;

    @ColumnInfo(name = "name")
    private String name;

    @ColumnInfo(name = "desc")
    private String description;

    @ColumnInfo(name = "postCount")
    private int postCount;

    @ColumnInfo(name = "parentId")
    private String parentCategoryId;

    @ColumnInfo(name = "categoryId")
    private String id;

    @ColumnInfo(name = "commentCount")
    private int commentCount;

    @ColumnInfo(name = "forumCount")
    private int subForumCount;

    @ColumnInfo(name = "isFollowing")
    private boolean isFollowing;

    public int getRowId() {
        return rowId;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public void setLocked(boolean isLocked) {
        this.isLocked = isLocked;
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

    public int getPostCount() {
        return postCount;
    }

    public void setPostCount(int postCount) {
        this.postCount = postCount;
    }

    public String getParentCategoryId() {
        return parentCategoryId;
    }

    public void setParentCategoryId(String parentCategoryId) {
        this.parentCategoryId = parentCategoryId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public boolean isFollowing() {
        return isFollowing;
    }

    public void setFollowing(boolean isFollowing) {
        this.isFollowing = isFollowing;
    }
}
