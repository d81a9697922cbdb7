// Stand-in for the Zoho SalesIQ (Mobilisten) SDK model com.zoho.livechat.android.models
// .SalesIQArticle; the SDK can't be had. The tree's ArticleDepartmentsFragment uses getId; the
// other fields are what the local article store (CursorUtility) keeps of an article.
package com.zoho.livechat.android.models;

/** A help article of a SalesIQ department, optionally in a category. */
public class SalesIQArticle {

    private String id;
    private String title;
    private String content;
    private String deptId;
    private String deptName;
    private String categoryId;
    private String categoryName;
    /** When the article was last opened (ms since the epoch); 0 when never. */
    private long viewedTime;

    public SalesIQArticle() {
    }

    public SalesIQArticle(String id, String title, String content, String deptId, String deptName,
                          String categoryId, String categoryName) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.deptId = deptId;
        this.deptName = deptName;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public long getViewedTime() {
        return viewedTime;
    }

    public void setViewedTime(long viewedTime) {
        this.viewedTime = viewedTime;
    }
}
