/*
 * Declares the local store for article attachments in the ArticleAttachments table: lookups by
 * article and locale, bulk inserts that replace on conflict, deletes, and a sync that swaps one
 * article's rows inside a single transaction.
 */
package com.zoho.desk.asap.kb.localdata;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.zoho.desk.asap.kb.entities.KBArticleAttachmentEntity;

import java.util.ArrayList;
import java.util.List;

@Dao
public abstract class DeskArticleAttachmentsDAO {

    @Query("SELECT * FROM ArticleAttachments WHERE articleId=:articleId AND localeId =:localeId")
    public abstract List<KBArticleAttachmentEntity> getArticleAttchments(String articleId, String localeId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertArticleAttachments(ArrayList<KBArticleAttachmentEntity> articleAttchmentLis);

    /**
     * The delete matches articleId alone, so rows for every locale of the article are removed
     * before the new list is written; if the insert throws, the transaction rolls the delete back
     * and the old rows remain.
     */
    @Transaction
    public void articleAttachmentsSync(String articleId, ArrayList<KBArticleAttachmentEntity> kbArticleAttchmentList) {
        deleteArticleAttachments(articleId);
        insertArticleAttachments(kbArticleAttchmentList);
    }

    @Query("DELETE FROM ArticleAttachments WHERE articleId= :articleId")
    public abstract void deleteArticleAttachments(String articleId);

    @Query("DELETE FROM ArticleAttachments")
    public abstract void deleteArticleAttachments();
}
