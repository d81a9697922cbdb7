/*
 * Keeps knowledge-base article rows in the SQLite table SolutionDetails and reads them back, using
 * the Room database passed to the constructor. Writes go through two entity adapters and two
 * shared delete statements that the constructor builds once. Each write runs between
 * beginTransaction, setTransactionSuccessful and endTransaction, so a failure part-way through
 * rolls the whole write back. Reads bind their arguments into pooled queries, copy every column of
 * each cursor row into a new KBArticleEntity, and close the cursor and release the query in
 * finally. The insert, the update and every read map the same thirteen columns in the same order,
 * so a column change must be made in all of them.
 */
package com.zoho.desk.asap.kb.localdata;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.desk.asap.kb.entities.KBArticleEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the abstract DAO against one RoomDatabase. Its only state is the database and four
 * statement helpers, all final and set in the constructor, so one instance serves every call.
 */
public class DeskKBArticleDAO_Impl extends DeskKBArticleDAO {
    /**
     * Every method opens transactions on this database and runs queries against it, and the
     * adapters and shared statements below are bound to it.
     */
    private final RoomDatabase __db;
    /**
     * Builds and binds the INSERT OR REPLACE statement for one KBArticleEntity. Both insert
     * methods use it, whether for a single entity or a collection.
     */
    private final EntityInsertionAdapter __insertionAdapterOfKBArticleEntity;
    /**
     * Binds an entity to the UPDATE OR REPLACE statement keyed on its row id. Its handle call
     * returns how many rows changed.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfKBArticleEntity;
    /**
     * Reusable DELETE limited to one categoryId. Each use must acquire it and then release it, so
     * the compiled statement goes back for the next call.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteKBArticles;
    /**
     * Reusable DELETE with no WHERE clause, so running it empties the whole table.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteKBArticles_1;
    /**
     * Only stores the database and attaches the four helpers to it. Each createQuery override
     * supplies the SQL text, and the library compiles that text when the statement is first used.
     */
    public DeskKBArticleDAO_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfKBArticleEntity = new EntityInsertionAdapter<KBArticleEntity>(__db) {
            @Override
            public String createQuery() {
                // On a clash over a primary key or unique column, INSERT OR REPLACE deletes the
                // old row before inserting, so re-saving an article overwrites it instead of
                // failing. nullif(?, 0) writes a row id of 0 as NULL. If _id is an INTEGER PRIMARY
                // KEY, that lets SQLite pick the id: rowId 0 becomes the next free id, while rowId
                // 7 replaces row 7.
                return "INSERT OR REPLACE INTO `SolutionDetails`(`_id`,`modifiedTime`,`solution`,`summary`,`disLikeVotes`,`createdTime`,`likeVotes`,`solutionId`,`solutionTitle`,`categoryId`,`likeOrDislike`,`localeId`,`permaLink`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            }
            @Override
            public void bind(SupportSQLiteStatement stmt, KBArticleEntity value) {
                // Slot numbers follow the column list in createQuery, so slot 1 is _id, 2
                // modifiedTime, 3 solution and so on up to 13 permaLink. bindString does not take
                // null, so each absent String is bound as SQL NULL instead.
                stmt.bindLong(1, value.getRowId());
                if (value.getModifiedTime() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getModifiedTime());
                }
                if (value.getAnswer() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getAnswer());
                }
                if (value.getSummary() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getSummary());
                }
                // The like, dislike and likeOrDislike values are primitive numbers, so they are
                // bound directly with no null check.
                stmt.bindLong(5, value.getDislikeCount());
                if (value.getCreatedTime() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getCreatedTime());
                }
                stmt.bindLong(7, value.getLikeCount());
                // getId goes into solutionId, not _id. The article's own identifier is a text
                // column, kept apart from the numeric row id.
                if (value.getId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getId());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getTitle());
                }
                if (value.getCategoryId() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getCategoryId());
                }
                stmt.bindLong(11, value.getLikeOrDislike());
                if (value.getLocale() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getLocale());
                }
                if (value.getPermalink() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getPermalink());
                }
            }
        };
        this.__updateAdapterOfKBArticleEntity = new EntityDeletionOrUpdateAdapter<KBArticleEntity>(__db) {
            @Override
            public String createQuery() {
                // Only the row whose _id equals the entity's row id is changed. If the new values
                // would clash with another row on a unique column, OR REPLACE deletes that other
                // row instead of failing the update.
                return "UPDATE OR REPLACE `SolutionDetails` SET `_id` = ?,`modifiedTime` = ?,`solution` = ?,`summary` = ?,`disLikeVotes` = ?,`createdTime` = ?,`likeVotes` = ?,`solutionId` = ?,`solutionTitle` = ?,`categoryId` = ?,`likeOrDislike` = ?,`localeId` = ?,`permaLink` = ? WHERE `_id` = ?";
            }
            @Override
            public void bind(SupportSQLiteStatement stmt, KBArticleEntity value) {
                // Slots 1 to 13 mirror the insert binding exactly, which includes writing _id back
                // onto itself.
                stmt.bindLong(1, value.getRowId());
                if (value.getModifiedTime() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getModifiedTime());
                }
                if (value.getAnswer() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getAnswer());
                }
                if (value.getSummary() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getSummary());
                }
                stmt.bindLong(5, value.getDislikeCount());
                if (value.getCreatedTime() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getCreatedTime());
                }
                stmt.bindLong(7, value.getLikeCount());
                if (value.getId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getId());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getTitle());
                }
                if (value.getCategoryId() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getCategoryId());
                }
                stmt.bindLong(11, value.getLikeOrDislike());
                if (value.getLocale() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getLocale());
                }
                if (value.getPermalink() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getPermalink());
                }
                // The same row id feeds both SET _id and the WHERE test, so an update never moves
                // a row to a different key.
                stmt.bindLong(14, value.getRowId());
            }
        };
        // Shared statements keep one compiled copy per instance. Callers acquire it, bind it, run
        // it and release it, in that order.
        this.__preparedStmtOfDeleteKBArticles = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM SolutionDetails WHERE categoryId = ?";
            }
        };
        this.__preparedStmtOfDeleteKBArticles_1 = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM SolutionDetails";
            }
        };
    }

    /**
     * Inserts all entities in one transaction. Either every row is written, or, if any insert
     * throws, endTransaction rolls back the ones already written. An empty list commits an empty
     * transaction.
     */
    @Override
    public void insertKBArticles(ArrayList<KBArticleEntity> kbArticles) {
        // beginTransaction sits before the try, so endTransaction in finally only ever closes a
        // transaction that was really opened.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfKBArticleEntity.insert(kbArticles);
            // Marks the work for commit. When insert throws, this line is skipped and
            // endTransaction rolls back instead.
            this.__db.setTransactionSuccessful();
        } finally {
            // Always closes the transaction: it commits if the work was marked successful and
            // rolls back if not. Without it the connection would stay inside an open transaction.
            this.__db.endTransaction();
        }
    }

    /**
     * Writes one entity with the same all-or-nothing behaviour. If a transaction is already open
     * on this database, this one nests inside it, and nothing commits until the outermost
     * transaction ends.
     */
    @Override
    public void insertKBArticle(KBArticleEntity kbArticle) {
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfKBArticleEntity.insert(kbArticle);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Returns the number of rows changed: 1 when a row with the entity's row id exists, and 0 when
     * none does. The 0 + start is the running total for the single entity handled.
     */
    @Override
    public int updateKBArticle(KBArticleEntity kbArticle) {
        this.__db.beginTransaction();
        try {
            int _total = 0 + this.__updateAdapterOfKBArticleEntity.handle(kbArticle);
            this.__db.setTransactionSuccessful();
            return _total;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Runs the inherited articlesSync body inside one transaction, so its writes commit together,
     * or none of them do if it throws. Any write method of this class reached from that body opens
     * a nested transaction that joins this one.
     */
    @Override
    public void articlesSync(String categoryId, ArrayList<KBArticleEntity> kbArticles) {
        this.__db.beginTransaction();
        try {
            // The inherited method supplies the sync steps. This override only adds the
            // transaction around them.
            super.articlesSync(categoryId, kbArticles);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Deletes every article whose categoryId equals the argument, inside a transaction.
     */
    @Override
    public void deleteKBArticles(String categoryId) {
        // The shared statement is acquired before the transaction begins and released after it
        // ends, both in finally, so a failed delete still hands the statement back.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteKBArticles.acquire();
        this.__db.beginTransaction();
        try {
            // A null categoryId is bound as NULL, and categoryId = NULL is never true in SQL. Such
            // a call therefore deletes nothing, not the rows whose category is null.
            if (categoryId == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindString(1, categoryId);
            }
            // executeUpdateDelete returns the number of rows deleted, and this method ignores that
            // number.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteKBArticles.release(_stmt);
        }
    }

    /**
     * Empties the table across all categories and locales in a single transaction.
     */
    @Override
    public void deleteKBArticles() {
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteKBArticles_1.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteKBArticles_1.release(_stmt);
        }
    }

    /**
     * Returns every article with the given category and locale, as an empty list rather than null
     * when none match. A null for either argument returns nothing, because = NULL never holds.
     */
    @Override
    public List<KBArticleEntity> getKBArticles(String categoryId, String localeId) {
        // acquire takes the SQL and its placeholder count, here 2, and the count must equal the
        // number of ? marks. The query object comes from a pool, so release in finally returns it.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM SolutionDetails WHERE categoryId = ? AND localeId = ?", 2);
        if (categoryId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, categoryId);
        }
        if (localeId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, localeId);
        }
        // The cursor keeps the result set open until finally closes it. That close happens even
        // when a column lookup below throws.
        Cursor _cursor = this.__db.query(_statement);
        try {
            // SELECT * leaves column positions up to the table, so each index is looked up by name
            // once, before the loop. getColumnIndexOrThrow throws IllegalArgumentException when a
            // column is missing, which means the table no longer matches this mapping.
            int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
            int _cursorIndexOfModifiedTime = _cursor.getColumnIndexOrThrow("modifiedTime");
            int _cursorIndexOfAnswer = _cursor.getColumnIndexOrThrow("solution");

            int _cursorIndexOfSummary = _cursor.getColumnIndexOrThrow("summary");
            int _cursorIndexOfDislikeCount = _cursor.getColumnIndexOrThrow("disLikeVotes");
            int _cursorIndexOfCreatedTime = _cursor.getColumnIndexOrThrow("createdTime");
            int _cursorIndexOfLikeCount = _cursor.getColumnIndexOrThrow("likeVotes");
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("solutionId");
            int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("solutionTitle");
            int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
            int _cursorIndexOfLikeOrDislike = _cursor.getColumnIndexOrThrow("likeOrDislike");
            int _cursorIndexOfLocale = _cursor.getColumnIndexOrThrow("localeId");
            int _cursorIndexOfPermalink = _cursor.getColumnIndexOrThrow("permaLink");

            // The list is sized to the row count up front, so it never has to grow while being
            // filled.
            ArrayList _result = new ArrayList(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row once, and an
            // empty result skips the loop.
            while (_cursor.moveToNext()) {
                KBArticleEntity _item = new KBArticleEntity();
                // A NULL read through getInt comes back as 0, and a NULL text column comes back as
                // null from getString. Each entity thus holds whatever insert stored, with absent
                // strings still null.
                _item.setRowId(_cursor.getInt(_cursorIndexOfRowId));
                _item.setModifiedTime(_cursor.getString(_cursorIndexOfModifiedTime));
                _item.setAnswer(_cursor.getString(_cursorIndexOfAnswer));
                _item.setSummary(_cursor.getString(_cursorIndexOfSummary));
                _item.setDislikeCount(_cursor.getInt(_cursorIndexOfDislikeCount));
                _item.setCreatedTime(_cursor.getString(_cursorIndexOfCreatedTime));
                _item.setLikeCount(_cursor.getInt(_cursorIndexOfLikeCount));
                _item.setId(_cursor.getString(_cursorIndexOfId));
                _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
                _item.setCategoryId(_cursor.getString(_cursorIndexOfCategoryId));
                _item.setLikeOrDislike(_cursor.getInt(_cursorIndexOfLikeOrDislike));
                _item.setLocale(_cursor.getString(_cursorIndexOfLocale));
                _item.setPermalink(_cursor.getString(_cursorIndexOfPermalink));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor frees its row window, and releasing the statement returns it to
            // the pool. The released statement must not be used again.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks up one article by solutionId within a locale and returns null when there is none. If
     * several rows match, only the first the cursor returns is used, and without ORDER BY SQLite
     * promises no order.
     */
    @Override
    public KBArticleEntity getKBArticle(String articleId, String localeId) {
        KBArticleEntity _result;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM SolutionDetails WHERE solutionId = ? AND localeId = ?", 2);
        if (articleId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, articleId);
        }
        if (localeId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, localeId);
        }
        Cursor _cursor = this.__db.query(_statement);
        try {
            int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
            int _cursorIndexOfModifiedTime = _cursor.getColumnIndexOrThrow("modifiedTime");
            int _cursorIndexOfAnswer = _cursor.getColumnIndexOrThrow("solution");

            int _cursorIndexOfSummary = _cursor.getColumnIndexOrThrow("summary");
            int _cursorIndexOfDislikeCount = _cursor.getColumnIndexOrThrow("disLikeVotes");
            int _cursorIndexOfCreatedTime = _cursor.getColumnIndexOrThrow("createdTime");
            int _cursorIndexOfLikeCount = _cursor.getColumnIndexOrThrow("likeVotes");
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("solutionId");
            int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("solutionTitle");
            int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
            int _cursorIndexOfLikeOrDislike = _cursor.getColumnIndexOrThrow("likeOrDislike");
            int _cursorIndexOfLocale = _cursor.getColumnIndexOrThrow("localeId");
            int _cursorIndexOfPermalink = _cursor.getColumnIndexOrThrow("permaLink");

            // moveToFirst returns false on an empty result, which is the only way this method
            // returns null.
            if (_cursor.moveToFirst()) {
                _result = new KBArticleEntity();
                _result.setRowId(_cursor.getInt(_cursorIndexOfRowId));
                _result.setModifiedTime(_cursor.getString(_cursorIndexOfModifiedTime));
                _result.setAnswer(_cursor.getString(_cursorIndexOfAnswer));
                _result.setSummary(_cursor.getString(_cursorIndexOfSummary));
                _result.setDislikeCount(_cursor.getInt(_cursorIndexOfDislikeCount));
                _result.setCreatedTime(_cursor.getString(_cursorIndexOfCreatedTime));
                _result.setLikeCount(_cursor.getInt(_cursorIndexOfLikeCount));
                _result.setId(_cursor.getString(_cursorIndexOfId));
                _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
                _result.setCategoryId(_cursor.getString(_cursorIndexOfCategoryId));
                _result.setLikeOrDislike(_cursor.getInt(_cursorIndexOfLikeOrDislike));
                _result.setLocale(_cursor.getString(_cursorIndexOfLocale));
                _result.setPermalink(_cursor.getString(_cursorIndexOfPermalink));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Finds an article by exact permaLink across all locales and categories. It returns null when
     * nothing matches, or when permalink is null, since permaLink = NULL never holds. If several
     * rows match, only the first is used.
     */
    @Override
    public KBArticleEntity getKBArticleWithPermaLink(String permalink) {
        KBArticleEntity _result;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM SolutionDetails WHERE permaLink = ?", 1);
        if (permalink == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, permalink);
        }
        Cursor _cursor = this.__db.query(_statement);
        try {
            int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
            int _cursorIndexOfModifiedTime = _cursor.getColumnIndexOrThrow("modifiedTime");
            int _cursorIndexOfAnswer = _cursor.getColumnIndexOrThrow("solution");

            int _cursorIndexOfSummary = _cursor.getColumnIndexOrThrow("summary");
            int _cursorIndexOfDislikeCount = _cursor.getColumnIndexOrThrow("disLikeVotes");
            int _cursorIndexOfCreatedTime = _cursor.getColumnIndexOrThrow("createdTime");
            int _cursorIndexOfLikeCount = _cursor.getColumnIndexOrThrow("likeVotes");
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("solutionId");
            int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("solutionTitle");
            int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
            int _cursorIndexOfLikeOrDislike = _cursor.getColumnIndexOrThrow("likeOrDislike");
            int _cursorIndexOfLocale = _cursor.getColumnIndexOrThrow("localeId");
            int _cursorIndexOfPermalink = _cursor.getColumnIndexOrThrow("permaLink");

            if (_cursor.moveToFirst()) {
                _result = new KBArticleEntity();
                _result.setRowId(_cursor.getInt(_cursorIndexOfRowId));
                _result.setModifiedTime(_cursor.getString(_cursorIndexOfModifiedTime));
                _result.setAnswer(_cursor.getString(_cursorIndexOfAnswer));
                _result.setSummary(_cursor.getString(_cursorIndexOfSummary));
                _result.setDislikeCount(_cursor.getInt(_cursorIndexOfDislikeCount));
                _result.setCreatedTime(_cursor.getString(_cursorIndexOfCreatedTime));
                _result.setLikeCount(_cursor.getInt(_cursorIndexOfLikeCount));
                _result.setId(_cursor.getString(_cursorIndexOfId));
                _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
                _result.setCategoryId(_cursor.getString(_cursorIndexOfCategoryId));
                _result.setLikeOrDislike(_cursor.getInt(_cursorIndexOfLikeOrDislike));
                _result.setLocale(_cursor.getString(_cursorIndexOfLocale));
                _result.setPermalink(_cursor.getString(_cursorIndexOfPermalink));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Searches summary, solution text and title within one locale. keyword goes straight into
     * LIKE, so adding wildcards is the caller's job: "wifi" matches only a column equal to it
     * (SQLite's default LIKE ignores ASCII case), while "%wifi%" matches it anywhere. A null
     * keyword returns nothing.
     */
    @Override
    public List<KBArticleEntity> searchArticles(String keyword, String localeId) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM SolutionDetails WHERE (summary LIKE ?  or solution LIKE ? or solutionTitle LIKE ?) AND (localeId = ?)", 4);
        // The same keyword fills slots 1 to 3, one for each column tested. Slot 4 is the locale.
        if (keyword == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, keyword);
        }
        if (keyword == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, keyword);
        }
        if (keyword == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, keyword);
        }
        if (localeId == null) {
            _statement.bindNull(4);
        } else {
            _statement.bindString(4, localeId);
        }
        // Like every read here, the search runs without a transaction of its own, and its result
        // list is built fresh on each call.
        Cursor _cursor = this.__db.query(_statement);
        try {
            int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
            int _cursorIndexOfModifiedTime = _cursor.getColumnIndexOrThrow("modifiedTime");
            int _cursorIndexOfAnswer = _cursor.getColumnIndexOrThrow("solution");

            int _cursorIndexOfSummary = _cursor.getColumnIndexOrThrow("summary");
            int _cursorIndexOfDislikeCount = _cursor.getColumnIndexOrThrow("disLikeVotes");
            int _cursorIndexOfCreatedTime = _cursor.getColumnIndexOrThrow("createdTime");
            int _cursorIndexOfLikeCount = _cursor.getColumnIndexOrThrow("likeVotes");
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("solutionId");
            int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("solutionTitle");
            int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
            int _cursorIndexOfLikeOrDislike = _cursor.getColumnIndexOrThrow("likeOrDislike");
            int _cursorIndexOfLocale = _cursor.getColumnIndexOrThrow("localeId");
            int _cursorIndexOfPermalink = _cursor.getColumnIndexOrThrow("permaLink");
            ArrayList _result = new ArrayList(_cursor.getCount());
            while (_cursor.moveToNext()) {
                KBArticleEntity _item = new KBArticleEntity();
                _item.setRowId(_cursor.getInt(_cursorIndexOfRowId));
                _item.setModifiedTime(_cursor.getString(_cursorIndexOfModifiedTime));
                _item.setAnswer(_cursor.getString(_cursorIndexOfAnswer));
                _item.setSummary(_cursor.getString(_cursorIndexOfSummary));
                _item.setDislikeCount(_cursor.getInt(_cursorIndexOfDislikeCount));
                _item.setCreatedTime(_cursor.getString(_cursorIndexOfCreatedTime));
                _item.setLikeCount(_cursor.getInt(_cursorIndexOfLikeCount));
                _item.setId(_cursor.getString(_cursorIndexOfId));
                _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
                _item.setCategoryId(_cursor.getString(_cursorIndexOfCategoryId));
                _item.setLikeOrDislike(_cursor.getInt(_cursorIndexOfLikeOrDislike));
                _item.setLocale(_cursor.getString(_cursorIndexOfLocale));
                _item.setPermalink(_cursor.getString(_cursorIndexOfPermalink));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
    /**
     * Finds articles related to one term. A row qualifies if it is in the locale, matches by LIKE
     * in summary, solution or title, and is not the article solutionId. A null solutionId gives an
     * empty list, because solutionId != NULL is never true.
     */
    @Override
    public List<KBArticleEntity> getRelatedArticles(String solutionId,String summ,String localeId) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM SolutionDetails WHERE (summary LIKE ?  or solution LIKE ? or solutionTitle LIKE ?) AND (solutionId!= ?)  AND (localeId = ?)", 5);
        // summ fills the three LIKE slots. Slot 4 takes the id to exclude and slot 5 the locale.
        if (summ == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, summ);
        }
        if (summ == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, summ);
        }
        if (summ == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, summ);
        }
        if (solutionId == null) {
            _statement.bindNull(4);
        } else {
            _statement.bindString(4, solutionId);
        }
        if (localeId == null) {
            _statement.bindNull(5);
        } else {
            _statement.bindString(5, localeId.toString());
        }
        Cursor _cursor = this.__db.query(_statement);
        try {
            int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
            int _cursorIndexOfModifiedTime = _cursor.getColumnIndexOrThrow("modifiedTime");
            int _cursorIndexOfAnswer = _cursor.getColumnIndexOrThrow("solution");

            int _cursorIndexOfSummary = _cursor.getColumnIndexOrThrow("summary");
            int _cursorIndexOfDislikeCount = _cursor.getColumnIndexOrThrow("disLikeVotes");
            int _cursorIndexOfCreatedTime = _cursor.getColumnIndexOrThrow("createdTime");
            int _cursorIndexOfLikeCount = _cursor.getColumnIndexOrThrow("likeVotes");
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("solutionId");
            int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("solutionTitle");
            int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
            int _cursorIndexOfLikeOrDislike = _cursor.getColumnIndexOrThrow("likeOrDislike");
            int _cursorIndexOfLocale = _cursor.getColumnIndexOrThrow("localeId");
            int _cursorIndexOfPermalink = _cursor.getColumnIndexOrThrow("permaLink");
            ArrayList _result = new ArrayList(_cursor.getCount());
            while (_cursor.moveToNext()) {
                KBArticleEntity _item = new KBArticleEntity();
                _item.setRowId(_cursor.getInt(_cursorIndexOfRowId));
                _item.setModifiedTime(_cursor.getString(_cursorIndexOfModifiedTime));
                _item.setAnswer(_cursor.getString(_cursorIndexOfAnswer));
                _item.setSummary(_cursor.getString(_cursorIndexOfSummary));
                _item.setDislikeCount(_cursor.getInt(_cursorIndexOfDislikeCount));
                _item.setCreatedTime(_cursor.getString(_cursorIndexOfCreatedTime));
                _item.setLikeCount(_cursor.getInt(_cursorIndexOfLikeCount));
                _item.setId(_cursor.getString(_cursorIndexOfId));
                _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
                _item.setCategoryId(_cursor.getString(_cursorIndexOfCategoryId));
                _item.setLikeOrDislike(_cursor.getInt(_cursorIndexOfLikeOrDislike));
                _item.setLocale(_cursor.getString(_cursorIndexOfLocale));
                _item.setPermalink(_cursor.getString(_cursorIndexOfPermalink));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
    /**
     * Two terms give six LIKE tests joined by OR, so matching any one test is enough. A row
     * matching both terms still appears once, since WHERE only filters rows. The count 8 is 2
     * terms times 3 columns, plus the excluded id and the locale.
     */
    @Override
    public List<KBArticleEntity> getRelatedArticles(String solId,String summ,String sub, String localeId) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM SolutionDetails WHERE " +
                "(summary LIKE ?  OR solution LIKE ? OR solutionTitle LIKE ? OR summary LIKE ?  " +
                "OR solution LIKE ? OR solutionTitle LIKE ?) " +
                "AND (solutionId!= ?) AND (localeId = ?)", 8);
        // summ fills slots 1 to 3 for summary, solution and title, and sub then fills slots 4 to 6
        // in the same column order.
        if (summ == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, summ);
        }
        if (summ == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, summ);
        }
        if (summ == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, summ);
        }
        if (sub == null) {
            _statement.bindNull(4);
        } else {
            _statement.bindString(4, sub);
        }
        if (sub == null) {
            _statement.bindNull(5);
        } else {
            _statement.bindString(5, sub);
        }
        if (sub == null) {
            _statement.bindNull(6);
        } else {
            _statement.bindString(6, sub);
        }
        // The excluded id takes slot 7 and the locale slot 8, after all the LIKE slots.
        if (solId == null) {
            _statement.bindNull(7);
        } else {
            _statement.bindString(7, solId);
        }
        if (localeId == null) {
            _statement.bindNull(8);
        } else {
            _statement.bindString(8, localeId.toString());
        }
        Cursor _cursor = this.__db.query(_statement);
        try {
            int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
            int _cursorIndexOfModifiedTime = _cursor.getColumnIndexOrThrow("modifiedTime");
            int _cursorIndexOfAnswer = _cursor.getColumnIndexOrThrow("solution");

            int _cursorIndexOfSummary = _cursor.getColumnIndexOrThrow("summary");
            int _cursorIndexOfDislikeCount = _cursor.getColumnIndexOrThrow("disLikeVotes");
            int _cursorIndexOfCreatedTime = _cursor.getColumnIndexOrThrow("createdTime");
            int _cursorIndexOfLikeCount = _cursor.getColumnIndexOrThrow("likeVotes");
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("solutionId");
            int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("solutionTitle");
            int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
            int _cursorIndexOfLikeOrDislike = _cursor.getColumnIndexOrThrow("likeOrDislike");
            int _cursorIndexOfLocale = _cursor.getColumnIndexOrThrow("localeId");
            int _cursorIndexOfPermalink = _cursor.getColumnIndexOrThrow("permaLink");
            ArrayList _result = new ArrayList(_cursor.getCount());
            while (_cursor.moveToNext()) {
                KBArticleEntity _item = new KBArticleEntity();
                _item.setRowId(_cursor.getInt(_cursorIndexOfRowId));
                _item.setModifiedTime(_cursor.getString(_cursorIndexOfModifiedTime));
                _item.setAnswer(_cursor.getString(_cursorIndexOfAnswer));
                _item.setSummary(_cursor.getString(_cursorIndexOfSummary));
                _item.setDislikeCount(_cursor.getInt(_cursorIndexOfDislikeCount));
                _item.setCreatedTime(_cursor.getString(_cursorIndexOfCreatedTime));
                _item.setLikeCount(_cursor.getInt(_cursorIndexOfLikeCount));
                _item.setId(_cursor.getString(_cursorIndexOfId));
                _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
                _item.setCategoryId(_cursor.getString(_cursorIndexOfCategoryId));
                _item.setLikeOrDislike(_cursor.getInt(_cursorIndexOfLikeOrDislike));
                _item.setLocale(_cursor.getString(_cursorIndexOfLocale));
                _item.setPermalink(_cursor.getString(_cursorIndexOfPermalink));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
    /**
     * Three terms give nine OR-joined LIKE tests, and the count 11 is 9 plus the id and locale
     * slots. A term passed as null makes its tests NULL. Inside an OR chain, NULL OR TRUE is TRUE,
     * so a null term neither matches nor blocks the others.
     */
    @Override
    public List<KBArticleEntity> getRelatedArticles(String solutionId, String summ, String sub, String sub3, String localeId) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM SolutionDetails WHERE " +
                "(summary LIKE ?  or solution LIKE ? or solutionTitle LIKE ? or summary LIKE ?  or " +
                "solution LIKE ? or solutionTitle LIKE ? or summary LIKE ?  or solution LIKE ? or " +
                "solutionTitle LIKE ?) AND (solutionId!= ?) AND (localeId = ?)", 11);
        if (summ == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, summ);
        }
        if (summ == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, summ);
        }
        if (sub == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, sub);
        }
        if (sub == null) {
            _statement.bindNull(4);
        } else {
            _statement.bindString(4, sub);
        }
        if (sub == null) {
            _statement.bindNull(5);
        } else {
            _statement.bindString(5, sub);
        }
        if (sub == null) {
            _statement.bindNull(6);
        } else {
            _statement.bindString(6, sub);
        }
        // sub3 fills slots 7 to 9, which are the summary, solution and title tests of the third
        // group.
        if (sub3 == null) {
            _statement.bindNull(7);
        } else {
            _statement.bindString(7,sub3);
        }
        if (sub3== null) {
            _statement.bindNull(8);
        } else {
            _statement.bindString(8, sub3);
        }
        if (sub3 == null) {
            _statement.bindNull(9);
        } else {
            _statement.bindString(9, sub3);
        }
        // Slot 10 excludes the source article and slot 11 limits the locale. Both are ANDed with
        // the OR chain, so a null in either returns no rows, unlike a null term.
        if (solutionId == null) {
            _statement.bindNull(10);
        } else {
            _statement.bindString(10, solutionId);
        }
        if (localeId == null) {
            _statement.bindNull(11);
        } else {
            _statement.bindString(11, localeId.toString());
        }
        Cursor _cursor = this.__db.query(_statement);
        try {
            int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
            int _cursorIndexOfModifiedTime = _cursor.getColumnIndexOrThrow("modifiedTime");
            int _cursorIndexOfAnswer = _cursor.getColumnIndexOrThrow("solution");

            int _cursorIndexOfSummary = _cursor.getColumnIndexOrThrow("summary");
            int _cursorIndexOfDislikeCount = _cursor.getColumnIndexOrThrow("disLikeVotes");
            int _cursorIndexOfCreatedTime = _cursor.getColumnIndexOrThrow("createdTime");
            int _cursorIndexOfLikeCount = _cursor.getColumnIndexOrThrow("likeVotes");
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("solutionId");
            int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("solutionTitle");
            int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
            int _cursorIndexOfLikeOrDislike = _cursor.getColumnIndexOrThrow("likeOrDislike");
            int _cursorIndexOfLocale = _cursor.getColumnIndexOrThrow("localeId");
            int _cursorIndexOfPermalink = _cursor.getColumnIndexOrThrow("permaLink");
            ArrayList _result = new ArrayList(_cursor.getCount());
            while (_cursor.moveToNext()) {
                KBArticleEntity _item = new KBArticleEntity();
                _item.setRowId(_cursor.getInt(_cursorIndexOfRowId));
                _item.setModifiedTime(_cursor.getString(_cursorIndexOfModifiedTime));
                _item.setAnswer(_cursor.getString(_cursorIndexOfAnswer));
                _item.setSummary(_cursor.getString(_cursorIndexOfSummary));
                _item.setDislikeCount(_cursor.getInt(_cursorIndexOfDislikeCount));
                _item.setCreatedTime(_cursor.getString(_cursorIndexOfCreatedTime));
                _item.setLikeCount(_cursor.getInt(_cursorIndexOfLikeCount));
                _item.setId(_cursor.getString(_cursorIndexOfId));
                _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
                _item.setCategoryId(_cursor.getString(_cursorIndexOfCategoryId));
                _item.setLikeOrDislike(_cursor.getInt(_cursorIndexOfLikeOrDislike));
                _item.setLocale(_cursor.getString(_cursorIndexOfLocale));
                _item.setPermalink(_cursor.getString(_cursorIndexOfPermalink));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
    /**
     * Four terms give twelve OR-joined LIKE tests, and the count 14 is 12 plus the id and locale.
     * Any test that holds admits the row, subject to the id and locale conditions.
     */
    @Override
    public List<KBArticleEntity> getRelatedArticles(String solutionId, String summ, String sub, String sub3, String sub4, String localeId) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM SolutionDetails WHERE " +
                "(summary LIKE ?  or solution LIKE ? or solutionTitle LIKE ? or summary LIKE ?  or " +
                "solution LIKE ? or solutionTitle LIKE ? or summary LIKE ?  or solution LIKE ? or " +
                "solutionTitle LIKE ? or summary LIKE ?  or solution LIKE ? or solutionTitle LIKE ?)" +
                " AND (solutionId!= ?)  AND (localeId = ?)", 14);
        if (summ == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, summ);
        }
        if (summ == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, summ);
        }
        if (sub == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, sub);
        }
        if (sub == null) {
            _statement.bindNull(4);
        } else {
            _statement.bindString(4, sub);
        }
        if (sub == null) {
            _statement.bindNull(5);
        } else {
            _statement.bindString(5, sub);
        }
        if (sub == null) {
            _statement.bindNull(6);
        } else {
            _statement.bindString(6, sub);
        }
        if (sub3 == null) {
            _statement.bindNull(7);
        } else {
            _statement.bindString(7, sub3);
        }
        if (sub3 == null) {
            _statement.bindNull(8);
        } else {
            _statement.bindString(8, sub3);
        }
        if (sub3 == null) {
            _statement.bindNull(9);
        } else {
            _statement.bindString(9, sub3);
        }
        // sub4 fills slots 10 to 12, the fourth group of summary, solution and title tests.
        if (sub4 == null) {
            _statement.bindNull(10);
        } else {
            _statement.bindString(10, sub4);
        }
        if (sub4 == null) {
            _statement.bindNull(11);
        } else {
            _statement.bindString(11, sub4);
        }
        if (sub4 == null) {
            _statement.bindNull(12);
        } else {
            _statement.bindString(12, sub4);
        }
        // The excluded id takes slot 13 and the locale slot 14. Every placeholder must be bound
        // before the query runs.
        if (solutionId == null) {
            _statement.bindNull(13);
        } else {
            _statement.bindString(13, solutionId);
        }
        if (localeId == null) {
            _statement.bindNull(14);
        } else {
            _statement.bindString(14, localeId.toString());
        }
        Cursor _cursor = this.__db.query(_statement);
        try {
            int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
            int _cursorIndexOfModifiedTime = _cursor.getColumnIndexOrThrow("modifiedTime");
            int _cursorIndexOfAnswer = _cursor.getColumnIndexOrThrow("solution");

            int _cursorIndexOfSummary = _cursor.getColumnIndexOrThrow("summary");
            int _cursorIndexOfDislikeCount = _cursor.getColumnIndexOrThrow("disLikeVotes");
            int _cursorIndexOfCreatedTime = _cursor.getColumnIndexOrThrow("createdTime");
            int _cursorIndexOfLikeCount = _cursor.getColumnIndexOrThrow("likeVotes");
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("solutionId");
            int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("solutionTitle");
            int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
            int _cursorIndexOfLikeOrDislike = _cursor.getColumnIndexOrThrow("likeOrDislike");
            int _cursorIndexOfLocale = _cursor.getColumnIndexOrThrow("localeId");
            int _cursorIndexOfPermalink = _cursor.getColumnIndexOrThrow("permaLink");
            // Rows come back in whatever order SQLite returns them, since the query has no ORDER
            // BY, and nothing here ranks them by how many terms match.
            ArrayList _result = new ArrayList(_cursor.getCount());
            while (_cursor.moveToNext()) {
                KBArticleEntity _item = new KBArticleEntity();
                _item.setRowId(_cursor.getInt(_cursorIndexOfRowId));
                _item.setModifiedTime(_cursor.getString(_cursorIndexOfModifiedTime));
                _item.setAnswer(_cursor.getString(_cursorIndexOfAnswer));
                _item.setSummary(_cursor.getString(_cursorIndexOfSummary));
                _item.setDislikeCount(_cursor.getInt(_cursorIndexOfDislikeCount));
                _item.setCreatedTime(_cursor.getString(_cursorIndexOfCreatedTime));
                _item.setLikeCount(_cursor.getInt(_cursorIndexOfLikeCount));
                _item.setId(_cursor.getString(_cursorIndexOfId));
                _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
                _item.setCategoryId(_cursor.getString(_cursorIndexOfCategoryId));
                _item.setLikeOrDislike(_cursor.getInt(_cursorIndexOfLikeOrDislike));
                _item.setLocale(_cursor.getString(_cursorIndexOfLocale));
                _item.setPermalink(_cursor.getString(_cursorIndexOfPermalink));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
    /**
     * Five terms give fifteen OR-joined LIKE tests, and the count 17 is 15 plus the excluded id
     * and the locale. Passing null for unused trailing terms drops their tests without emptying
     * the result.
     */
    @Override
    public List<KBArticleEntity> getRelatedArticles(String solutionId, String summ, String sub, String sub3, String sub4, String sub5, String localeId) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM SolutionDetails WHERE " +
                "(summary LIKE ?  or solution LIKE ? or solutionTitle LIKE ? or summary LIKE ?  or " +
                "solution LIKE ? or solutionTitle LIKE ? or summary LIKE ?  or solution LIKE ? or " +
                "solutionTitle LIKE ? or summary LIKE ?  or solution LIKE ? or solutionTitle LIKE ?" +
                " or summary LIKE ?  or solution LIKE ? or solutionTitle LIKE ?) " +
                "AND (solutionId!= ?)  AND (localeId = ?)", 17);
        if (summ == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, summ);
        }
        if (summ == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, summ);
        }
        if (sub == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, sub);
        }
        if (sub == null) {
            _statement.bindNull(4);
        } else {
            _statement.bindString(4, sub);
        }
        if (sub == null) {
            _statement.bindNull(5);
        } else {
            _statement.bindString(5, sub);
        }
        if (sub == null) {
            _statement.bindNull(6);
        } else {
            _statement.bindString(6, sub);
        }
        if (sub3 == null) {
            _statement.bindNull(7);
        } else {
            _statement.bindString(7, sub3);
        }
        if (sub3 == null) {
            _statement.bindNull(8);
        } else {
            _statement.bindString(8, sub3);
        }
        if (sub3 == null) {
            _statement.bindNull(9);
        } else {
            _statement.bindString(9, sub3);
        }
        if (sub4 == null) {
            _statement.bindNull(10);
        } else {
            _statement.bindString(10, sub4);
        }
        if (sub4 == null) {
            _statement.bindNull(11);
        } else {
            _statement.bindString(11, sub4);
        }
        if (sub4 == null) {
            _statement.bindNull(12);
        } else {
            _statement.bindString(12, sub4);
        }
        // sub5 fills slots 13 to 15, the last group of summary, solution and title tests.
        if (sub5 == null) {
            _statement.bindNull(13);
        } else {
            _statement.bindString(13, sub5);
        }
        if (sub5 == null) {
            _statement.bindNull(14);
        } else {
            _statement.bindString(14, sub5);
        }
        if (sub5 == null) {
            _statement.bindNull(15);
        } else {
            _statement.bindString(15, sub5);
        }
        // The excluded id takes slot 16 and the locale slot 17. These two slots must stay last to
        // match the order of the ? marks.
        if (solutionId == null) {
            _statement.bindNull(16);
        } else {
            _statement.bindString(16, solutionId);
        }
        if (localeId == null) {
            _statement.bindNull(17);
        } else {
            _statement.bindString(17, localeId.toString());
        }
        Cursor _cursor = this.__db.query(_statement);
        try {
            int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
            int _cursorIndexOfModifiedTime = _cursor.getColumnIndexOrThrow("modifiedTime");
            int _cursorIndexOfAnswer = _cursor.getColumnIndexOrThrow("solution");

            int _cursorIndexOfSummary = _cursor.getColumnIndexOrThrow("summary");
            int _cursorIndexOfDislikeCount = _cursor.getColumnIndexOrThrow("disLikeVotes");
            int _cursorIndexOfCreatedTime = _cursor.getColumnIndexOrThrow("createdTime");
            int _cursorIndexOfLikeCount = _cursor.getColumnIndexOrThrow("likeVotes");
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("solutionId");
            int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("solutionTitle");
            int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
            int _cursorIndexOfLikeOrDislike = _cursor.getColumnIndexOrThrow("likeOrDislike");
            int _cursorIndexOfLocale = _cursor.getColumnIndexOrThrow("localeId");
            int _cursorIndexOfPermalink = _cursor.getColumnIndexOrThrow("permaLink");
            // The list is sized to the cursor's row count, and each row becomes a new
            // KBArticleEntity with all thirteen columns copied in.
            ArrayList _result = new ArrayList(_cursor.getCount());
            while (_cursor.moveToNext()) {
                KBArticleEntity _item = new KBArticleEntity();
                _item.setRowId(_cursor.getInt(_cursorIndexOfRowId));
                _item.setModifiedTime(_cursor.getString(_cursorIndexOfModifiedTime));
                _item.setAnswer(_cursor.getString(_cursorIndexOfAnswer));
                _item.setSummary(_cursor.getString(_cursorIndexOfSummary));
                _item.setDislikeCount(_cursor.getInt(_cursorIndexOfDislikeCount));
                _item.setCreatedTime(_cursor.getString(_cursorIndexOfCreatedTime));
                _item.setLikeCount(_cursor.getInt(_cursorIndexOfLikeCount));
                _item.setId(_cursor.getString(_cursorIndexOfId));
                _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
                _item.setCategoryId(_cursor.getString(_cursorIndexOfCategoryId));
                _item.setLikeOrDislike(_cursor.getInt(_cursorIndexOfLikeOrDislike));
                _item.setLocale(_cursor.getString(_cursorIndexOfLocale));
                _item.setPermalink(_cursor.getString(_cursorIndexOfPermalink));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
