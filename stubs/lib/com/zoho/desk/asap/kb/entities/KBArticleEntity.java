// Stand-in for the Zoho Desk portal SDK Room entity com.zoho.desk.asap.kb.entities.KBArticleEntity; the SDK can't be had.
// Written from the tree's committed DeskKBArticleDAO_Impl (which Room generated from the real entity): table
// `SolutionDetails`, its columns in the order the _Impl binds them, and the getters and setters it calls.
package com.zoho.desk.asap.kb.entities;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "SolutionDetails")
public class KBArticleEntity {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    private int rowId;

    @ColumnInfo(name = "modifiedTime")
    private String modifiedTime;

    @ColumnInfo(name = "solution")
    private String answer;

    @ColumnInfo(name = "summary")
    private String summary;

    @ColumnInfo(name = "disLikeVotes")
    private int dislikeCount;

    @ColumnInfo(name = "createdTime")
    private String createdTime;

    @ColumnInfo(name = "likeVotes")
    private int likeCount;

    @ColumnInfo(name = "solutionId")
    private String id;

    @ColumnInfo(name = "solutionTitle")
    private String title;

    @ColumnInfo(name = "categoryId")
    private String categoryId;

    @ColumnInfo(name = "likeOrDislike")
    private int likeOrDislike;

    @ColumnInfo(name = "localeId")
    private String locale;

    @ColumnInfo(name = "permaLink")
    private String permalink;

    public int getRowId() {
        return rowId;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public String getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getDislikeCount() {
        return dislikeCount;
    }

    public void setDislikeCount(int dislikeCount) {
        this.dislikeCount = dislikeCount;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public int getLikeOrDislike() {
        return likeOrDislike;
    }

    public void setLikeOrDislike(int likeOrDislike) {
        this.likeOrDislike = likeOrDislike;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getPermalink() {
        return permalink;
    }

    public void setPermalink(String permalink) {
        this.permalink = permalink;
    }
}
