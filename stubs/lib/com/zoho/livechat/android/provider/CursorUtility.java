// Stand-in for the Zoho SalesIQ (Mobilisten) SDK class com.zoho.livechat.android.provider
// .CursorUtility; the SDK can't be had. The tree's ArticleDepartmentsFragment calls
// INSTANCE.updateRecentArticleSearch. Written here as SalesIQ's local store: an SQLite database
// (in the application set on ZohoLiveChat) of help articles and chats, which the other SalesIQ
// stand-ins (LiveChatUtil, GetArticleDepartments, LDChatConfig and the article screens) read and
// write. With no SalesIQ service, articles and chats get in only through syncArticle and
// syncConversation.
package com.zoho.livechat.android.provider;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.models.SalesIQArticle;
import com.zoho.livechat.android.models.SalesIQArticleDepartments;
import com.zoho.livechat.android.models.SalesIQChat;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/** SalesIQ's local store of articles and chats. */
public enum CursorUtility {
    INSTANCE;

    static final String DATABASE_NAME = "siq_mobilisten.db";
    private static final int DATABASE_VERSION = 1;

    private static final String ARTICLES = "siq_articles";
    private static final String CONVERSATIONS = "siq_conversations";

    private Application application;
    private StoreHelper helper;

    /** The database of the application currently set on ZohoLiveChat. */
    private synchronized SQLiteDatabase database() {
        Application current = ZohoLiveChat.getApplicationManager().getApplication();
        if (helper == null || application != current) {
            if (helper != null) {
                helper.close();
            }
            application = current;
            helper = new StoreHelper(current);
        }
        return helper.getWritableDatabase();
    }

    // ---- articles ----

    /**
     * Adds the article, or updates the stored one with the same id; a stored article keeps the
     * time it was last viewed unless {@code article} has one.
     */
    public synchronized void syncArticle(SalesIQArticle article) {
        if (article == null || article.getId() == null) {
            throw new IllegalArgumentException("An article needs an id");
        }
        SQLiteDatabase db = database();
        ContentValues values = new ContentValues();
        values.put("title", article.getTitle());
        values.put("content", article.getContent());
        values.put("dept_id", article.getDeptId());
        values.put("dept_name", article.getDeptName());
        values.put("category_id", article.getCategoryId());
        values.put("category_name", article.getCategoryName());
        if (article.getViewedTime() > 0) {
            values.put("viewed_time", article.getViewedTime());
        }
        if (db.update(ARTICLES, values, "id=?", new String[]{article.getId()}) == 0) {
            values.put("id", article.getId());
            values.put("viewed_time", article.getViewedTime());
            db.insertOrThrow(ARTICLES, null, values);
        }
    }

    /** The stored article with this id; null when there is none. */
    public synchronized SalesIQArticle getArticle(String articleId) {
        if (articleId == null) {
            return null;
        }
        ArrayList<SalesIQArticle> articles = queryArticles("id=?", new String[]{articleId}, null);
        return articles.isEmpty() ? null : articles.get(0);
    }

    /**
     * Marks the article as viewed now, making it the most recently viewed one (later than every
     * earlier view, even within the same millisecond). Returns whether such an article is stored.
     */
    public synchronized boolean updateRecentArticleSearch(String articleId) {
        if (articleId == null) {
            return false;
        }
        SQLiteDatabase db = database();
        long time = System.currentTimeMillis();
        Cursor cursor = db.rawQuery("SELECT MAX(viewed_time) FROM " + ARTICLES, null);
        try {
            if (cursor.moveToFirst() && cursor.getLong(0) >= time) {
                time = cursor.getLong(0) + 1;
            }
        } finally {
            cursor.close();
        }
        ContentValues values = new ContentValues();
        values.put("viewed_time", time);
        return db.update(ARTICLES, values, "id=?", new String[]{articleId}) > 0;
    }

    /** The articles that have been viewed, most recently viewed first. */
    public synchronized ArrayList<SalesIQArticle> getRecentViewedArticles() {
        return queryArticles("viewed_time>0", null, "viewed_time DESC");
    }

    /**
     * The departments that have articles, each with its article count, by department name.
     */
    public synchronized ArrayList<SalesIQArticleDepartments> getArticleDepartments() {
        ArrayList<SalesIQArticleDepartments> departments = new ArrayList<SalesIQArticleDepartments>();
        Cursor cursor = database().rawQuery("SELECT dept_id, MAX(dept_name), COUNT(*) FROM " + ARTICLES
                + " WHERE dept_id IS NOT NULL GROUP BY dept_id ORDER BY MAX(dept_name) COLLATE NOCASE, dept_id", null);
        try {
            while (cursor.moveToNext()) {
                departments.add(new SalesIQArticleDepartments(cursor.getString(0), cursor.getString(1), cursor.getInt(2)));
            }
        } finally {
            cursor.close();
        }
        return departments;
    }

    /** Whether any stored article is in a category. */
    public synchronized boolean hasArticleCategories() {
        Cursor cursor = database().rawQuery("SELECT COUNT(*) FROM " + ARTICLES + " WHERE category_id IS NOT NULL", null);
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    /** The categories (id to name, by name) of the department's articles. */
    public synchronized LinkedHashMap<String, String> getArticleCategories(String deptId) {
        LinkedHashMap<String, String> categories = new LinkedHashMap<String, String>();
        Cursor cursor = database().rawQuery("SELECT category_id, MAX(category_name) FROM " + ARTICLES
                + " WHERE dept_id=? AND category_id IS NOT NULL GROUP BY category_id"
                + " ORDER BY MAX(category_name) COLLATE NOCASE, category_id", new String[]{String.valueOf(deptId)});
        try {
            while (cursor.moveToNext()) {
                categories.put(cursor.getString(0), cursor.getString(1));
            }
        } finally {
            cursor.close();
        }
        return categories;
    }

    /**
     * The department's articles by title; only those of category {@code categoryId} unless it is
     * null.
     */
    public synchronized ArrayList<SalesIQArticle> getArticles(String deptId, String categoryId) {
        if (categoryId == null) {
            return queryArticles("dept_id=?", new String[]{String.valueOf(deptId)}, "title COLLATE NOCASE, id");
        }
        return queryArticles("dept_id=? AND category_id=?", new String[]{String.valueOf(deptId), categoryId}, "title COLLATE NOCASE, id");
    }

    private ArrayList<SalesIQArticle> queryArticles(String selection, String[] args, String orderBy) {
        ArrayList<SalesIQArticle> articles = new ArrayList<SalesIQArticle>();
        Cursor cursor = database().query(ARTICLES, new String[]{"id", "title", "content", "dept_id", "dept_name",
                "category_id", "category_name", "viewed_time"}, selection, args, null, null, orderBy);
        try {
            while (cursor.moveToNext()) {
                SalesIQArticle article = new SalesIQArticle(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6));
                article.setViewedTime(cursor.getLong(7));
                articles.add(article);
            }
        } finally {
            cursor.close();
        }
        return articles;
    }

    // ---- chats ----

    /** Adds the chat, or updates the stored one with the same chid. */
    public synchronized void syncConversation(SalesIQChat chat) {
        if (chat == null || chat.getChid() == null) {
            throw new IllegalArgumentException("A chat needs a chid");
        }
        SQLiteDatabase db = database();
        ContentValues values = new ContentValues();
        values.put("visitor_id", chat.getVisitorId());
        values.put("status", chat.getStatus());
        values.put("time", chat.getTime() > 0 ? chat.getTime() : System.currentTimeMillis());
        if (db.update(CONVERSATIONS, values, "chid=?", new String[]{chat.getChid()}) == 0) {
            values.put("chid", chat.getChid());
            db.insertOrThrow(CONVERSATIONS, null, values);
        }
    }

    /** The latest stored chat that is still open; null when there is none. */
    public synchronized SalesIQChat getOngoingChat() {
        Cursor cursor = database().query(CONVERSATIONS, new String[]{"chid", "visitor_id", "status", "time"},
                "status=?", new String[]{String.valueOf(SalesIQChat.STATUS_OPEN)}, null, null, "time DESC, rowid DESC", "1");
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            SalesIQChat chat = new SalesIQChat(cursor.getString(0), cursor.getString(1), cursor.getInt(2));
            chat.setTime(cursor.getLong(3));
            return chat;
        } finally {
            cursor.close();
        }
    }

    /** Sets the stored chat's status; returns whether such a chat is stored. */
    public synchronized boolean updateChatStatus(String chid, int status) {
        if (chid == null) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put("status", status);
        return database().update(CONVERSATIONS, values, "chid=?", new String[]{chid}) > 0;
    }

    private static class StoreHelper extends SQLiteOpenHelper {

        StoreHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + ARTICLES + " (id TEXT PRIMARY KEY NOT NULL, title TEXT, content TEXT,"
                    + " dept_id TEXT, dept_name TEXT, category_id TEXT, category_name TEXT,"
                    + " viewed_time INTEGER NOT NULL DEFAULT 0)");
            db.execSQL("CREATE TABLE " + CONVERSATIONS + " (chid TEXT PRIMARY KEY NOT NULL, visitor_id TEXT,"
                    + " status INTEGER NOT NULL, time INTEGER NOT NULL DEFAULT 0)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + ARTICLES);
            db.execSQL("DROP TABLE IF EXISTS " + CONVERSATIONS);
            onCreate(db);
        }
    }
}
