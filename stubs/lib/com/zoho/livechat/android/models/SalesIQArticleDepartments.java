// Stand-in for the Zoho SalesIQ (Mobilisten) SDK model com.zoho.livechat.android.models
// .SalesIQArticleDepartments; the SDK can't be had. The getters the tree's ArticleDepartmentsFragment
// and ArticleDeptsViewHolder call: getDeptId, getDeptName and getCount.
package com.zoho.livechat.android.models;

/** A department that has articles, with how many it has. */
public class SalesIQArticleDepartments {

    private String deptId;
    private String deptName;
    private int count;

    public SalesIQArticleDepartments(String deptId, String deptName, int count) {
        this.deptId = deptId;
        this.deptName = deptName;
        this.count = count;
    }

    public String getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public int getCount() {
        return count;
    }
}
