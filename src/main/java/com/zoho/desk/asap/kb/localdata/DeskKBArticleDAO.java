/*
 * Declares queries over the SolutionDetails article table: single lookups by id and locale or by
 * permalink, category listings, and related-article and text searches, all lists newest first. It
 * also has inserts that replace on conflict, an update, deletes and a per-category sync.
 */
package com.zoho.desk.asap.kb.localdata;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.zoho.desk.asap.kb.entities.KBArticleEntity;

import java.util.ArrayList;
import java.util.List;

@Dao
public abstract class DeskKBArticleDAO {

    @Query("SELECT * FROM SolutionDetails WHERE solutionId= :solutionId AND localeId =:localeId")
    public abstract KBArticleEntity getKBArticle(String solutionId, String localeId);

    @Query("SELECT * FROM SolutionDetails WHERE categoryId= :categoryId AND localeId =:localeId ORDER BY createdTime DESC")
    public abstract List<KBArticleEntity> getKBArticles(String categoryId, String localeId);

    /**
     * For a single-entity result Room returns the first row, so the descending order picks the
     * newest article carrying this permalink; the result is null when no row matches.
     */
    @Query("SELECT * FROM SolutionDetails WHERE permaLink= :permaLink ORDER BY createdTime DESC")
    public abstract KBArticleEntity getKBArticleWithPermaLink(String permaLink);

    /**
     * NOT LIKE drops the given category and article. LIKE with no % or _ in its argument acts as
     * an equality test that ignores ASCII case, so any wildcards must come in the values callers
     * pass.
     */
    @Query("SELECT * FROM SolutionDetails WHERE categoryId NOT LIKE :categoryId AND solutionId NOT LIKE :solutionId AND localeId LIKE :localeId ORDER BY createdTime DESC")
    public abstract List<KBArticleEntity> getRelatedArticles(String categoryId, String solutionId, String localeId);

    /**
     * Each longer overload keeps the previous filters and adds one more LIKE test: title, then
     * creator or modifier name, then body, then summary.
     */
    @Query("SELECT * FROM SolutionDetails WHERE categoryId NOT LIKE :categoryId AND solutionId NOT LIKE :solutionId AND title LIKE :param AND localeId LIKE :localeId ORDER BY createdTime DESC")
    public abstract List<KBArticleEntity> getRelatedArticles(String categoryId, String solutionId, String localeId, String param);

    @Query("SELECT * FROM SolutionDetails WHERE categoryId NOT LIKE :categoryId AND solutionId NOT LIKE :solutionId AND title LIKE :param AND localeId LIKE :localeId AND (createdName LIKE :param2 OR modifiedName LIKE :param2) ORDER BY createdTime DESC")
    public abstract List<KBArticleEntity> getRelatedArticles(String categoryId, String solutionId, String localeId, String param, String param2);

    @Query("SELECT * FROM SolutionDetails WHERE categoryId NOT LIKE :categoryId AND solutionId NOT LIKE :solutionId AND title LIKE :param AND localeId LIKE :localeId AND (createdName LIKE :param2 OR modifiedName LIKE :param2) AND solution LIKE :param3 ORDER BY createdTime DESC")
    public abstract List<KBArticleEntity> getRelatedArticles(String categoryId, String solutionId, String localeId, String param, String param2, String param3);

    @Query("SELECT * FROM SolutionDetails WHERE categoryId NOT LIKE :categoryId AND solutionId NOT LIKE :solutionId AND title LIKE :param AND localeId LIKE :localeId AND (createdName LIKE :param2 OR modifiedName LIKE :param2) AND solution LIKE :param3 AND summary LIKE :param4 ORDER BY createdTime DESC")
    public abstract List<KBArticleEntity> getRelatedArticles(String categoryId, String solutionId, String localeId, String param, String param2, String param3, String param4);

    /**
     * AND binds tighter than OR, so the locale test is repeated in each branch; without it, a
     * title, summary or body match from another locale would be returned.
     */
    @Query("SELECT * FROM SolutionDetails WHERE title LIKE :articleName AND localeId LIKE :localeId OR summary LIKE :articleName AND localeId LIKE :localeId OR solution LIKE :articleName AND localeId LIKE :localeId ORDER BY createdTime DESC")
    public abstract List<KBArticleEntity> searchArticles(String articleName, String localeId);

    @Query("DELETE FROM SolutionDetails WHERE categoryId= :categoryId")
    public abstract void deleteKBArticles(String categoryId);

    @Query("DELETE FROM SolutionDetails")
    public abstract void deleteKBArticles();

    /**
     * Finds the row by the entity's primary key and returns how many rows changed, 0 when no row
     * has that key.
     */
    @Update
    public abstract int updateKBArticle(KBArticleEntity kbArticleEntity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertKBArticle(KBArticleEntity kbArticleEntity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertKBArticles(ArrayList<KBArticleEntity> kbArticleList);

    /**
     * Deletes every article of the category in all locales, then inserts the new list, both in one
     * transaction so a failed insert leaves the old rows in place.
     */
    @Transaction
    public void articlesSync(String categoryId, ArrayList<KBArticleEntity> kbArticleList) {
        deleteKBArticles(categoryId);
        insertKBArticles(kbArticleList);
    }
}
