/*
 * Implements the attachment DAO on a RoomDatabase. The constructor builds one insertion adapter
 * and two reusable delete statements. Each public method opens its own transaction, binds its
 * arguments, runs the statement and ends the transaction in a finally block. The sync method wraps
 * the superclass delete-then-insert in an outer transaction, so the inner transactions of the
 * delete and the insert nest inside it and commit or roll back together. Reads map each cursor row
 * onto a new KBArticleAttachmentEntity.
 */
package com.zoho.desk.asap.kb.localdata;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.desk.asap.kb.entities.KBArticleAttachmentEntity;

import java.util.ArrayList;
import java.util.List;

public class DeskArticleAttachmentsDAO_Impl extends DeskArticleAttachmentsDAO {
  private final RoomDatabase __db;

  /**
   * Reused for every insert, it binds the entity's getters to the six columns in the order its
   * INSERT statement lists them.
   */
  private final EntityInsertionAdapter __insertionAdapterOfKBArticleAttachmentEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteArticleAttachments;

  private final SharedSQLiteStatement __preparedStmtOfDeleteArticleAttachments_1;

  public DeskArticleAttachmentsDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfKBArticleAttachmentEntity = new EntityInsertionAdapter<KBArticleAttachmentEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a row id of 0 into NULL, so SQLite assigns a fresh _id; any other row
        // id replaces the row that already has that _id.
        return "INSERT OR REPLACE INTO `ArticleAttachments`(`_id`,`size`,`name`,`attachmentId`,`articleId`,`localeId`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      // Parameter indexes follow the column list above: getId() fills attachmentId and getLocale()
      // fills localeId, so renaming either side must keep these indexes aligned.
      @Override
      public void bind(SupportSQLiteStatement stmt, KBArticleAttachmentEntity value) {
        stmt.bindLong(1, value.getRowId());
        stmt.bindLong(2, value.getSize());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getId());
        }
        if (value.getArticleId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getArticleId());
        }
        if (value.getLocale() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLocale());
        }
      }
    };
    // Both delete statements are compiled once and shared; acquire hands out the statement and
    // release returns it, which the delete methods do in finally so a failed update does not keep
    // it checked out.
    this.__preparedStmtOfDeleteArticleAttachments = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ArticleAttachments WHERE articleId= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteArticleAttachments_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ArticleAttachments";
        return _query;
      }
    };
  }

  @Override
  public void insertArticleAttachments(ArrayList<KBArticleAttachmentEntity> articleAttchmentLis) {
    // setTransactionSuccessful is reached only if every row inserts, so an exception on any row
    // makes endTransaction roll back the whole batch.
    __db.beginTransaction();
    try {
      __insertionAdapterOfKBArticleAttachmentEntity.insert(articleAttchmentLis);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void articleAttachmentsSync(String articleId,
      ArrayList<KBArticleAttachmentEntity> kbArticleAttchmentList) {
    __db.beginTransaction();
    try {
      super.articleAttachmentsSync(articleId, kbArticleAttchmentList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteArticleAttachments(String articleId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteArticleAttachments.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null articleId binds SQL NULL, and articleId = NULL is never true in SQL, so nothing is
      // deleted.
      if (articleId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, articleId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after endTransaction even when executeUpdateDelete throws.
      __preparedStmtOfDeleteArticleAttachments.release(_stmt);
    }
  }

  @Override
  public void deleteArticleAttachments() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteArticleAttachments_1.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteArticleAttachments_1.release(_stmt);
    }
  }

  @Override
  public List<KBArticleAttachmentEntity> getArticleAttchments(String articleId, String localeId) {
    final String _sql = "SELECT * FROM ArticleAttachments WHERE articleId=? AND localeId =?";
    // Takes a pooled query with two argument slots; it is handed back by release in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // As with the deletes, a null id or locale binds NULL, the equality test matches no row, and
    // the result is an empty list.
    if (articleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, articleId);
    }
    _argIndex = 2;
    if (localeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, localeId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up by name once, before the loop; a missing column throws
      // IllegalArgumentException instead of reading the wrong field.
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("attachmentId");
      final int _cursorIndexOfArticleId = _cursor.getColumnIndexOrThrow("articleId");
      final int _cursorIndexOfLocale = _cursor.getColumnIndexOrThrow("localeId");
      // Sized from getCount so the list does not grow while rows are added; an empty cursor yields
      // an empty list, never null.
      final List<KBArticleAttachmentEntity> _result = new ArrayList<KBArticleAttachmentEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final KBArticleAttachmentEntity _item;
        _item = new KBArticleAttachmentEntity();
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _item.setRowId(_tmpRowId);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        _item.setSize(_tmpSize);
        final String _tmpName;
        // getString returns null for a NULL column, so nullable fields come back as null,
        // mirroring the bindNull calls on insert.
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpArticleId;
        _tmpArticleId = _cursor.getString(_cursorIndexOfArticleId);
        _item.setArticleId(_tmpArticleId);
        final String _tmpLocale;
        _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
        _item.setLocale(_tmpLocale);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
