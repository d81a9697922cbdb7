// Stand-in for the Zoho SalesIQ (Mobilisten) SDK class com.zoho.livechat.android.utils.SalesIQCache;
// the SDK can't be had. The members the tree's ArticleDepartmentsFragment calls:
// getArticlesDeptStatus and clearArticleStatus; GetArticleDepartments fills it with
// setArticleDepartments and LiveChatUtil.getArticleDepartments reads it.
package com.zoho.livechat.android.utils;

import com.zoho.livechat.android.models.SalesIQArticleDepartments;

import java.util.ArrayList;

/** What SalesIQ keeps in memory: the article departments and whether they have been loaded. */
public class SalesIQCache {

    private static boolean articlesDeptStatus;
    private static ArrayList<SalesIQArticleDepartments> articleDepartments;

    private SalesIQCache() {
    }

    /** Whether the article departments have been loaded (even when there are none). */
    public static synchronized boolean getArticlesDeptStatus() {
        return articlesDeptStatus;
    }

    /** Forgets the loaded article departments, so they count as not loaded. */
    public static synchronized void clearArticleStatus() {
        articlesDeptStatus = false;
        articleDepartments = null;
    }

    /** Keeps the loaded article departments (a copy) and marks them loaded. */
    public static synchronized void setArticleDepartments(ArrayList<SalesIQArticleDepartments> departments) {
        articleDepartments = departments == null ? null : new ArrayList<SalesIQArticleDepartments>(departments);
        articlesDeptStatus = true;
    }

    /** The loaded article departments (a copy); null when not loaded. */
    public static synchronized ArrayList<SalesIQArticleDepartments> getArticleDepartments() {
        return articleDepartments == null ? null : new ArrayList<SalesIQArticleDepartments>(articleDepartments);
    }
}
