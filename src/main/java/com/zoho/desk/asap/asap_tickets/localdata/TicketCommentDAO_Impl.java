/*
 * Room-backed implementation of the comment DAO over the DeskTicketComment table. The constructor
 * builds one insert adapter, one update adapter and three reusable delete statements bound to the
 * given database; each write method wraps its work in a transaction and commits only if no
 * exception escapes. Reads build TicketCommentEntity objects by looking up each column index by
 * name and copying the row's values, with the entity's id held in the commentId column and its
 * attachment string in attachment. ticketCommentsSync runs the inherited delete-then-insert inside
 * one outer transaction so both steps succeed or fail together.
 */
package com.zoho.desk.asap.asap_tickets.localdata;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.desk.asap.asap_tickets.entities.TicketCommentEntity;

import java.util.ArrayList;
import java.util.List;

public class TicketCommentDAO_Impl extends TicketCommentDAO {
  /**
   * Database every statement and transaction here runs against; set once in the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole entities with INSERT OR REPLACE; shared by the single and list insert methods.
   */
  private final EntityInsertionAdapter __insertionAdapterOfTicketCommentEntity;

  /**
   * Updates a stored row matched by its _id; used only by updateTicketComment.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfTicketCommentEntity;

  /**
   * Pooled statement that removes every comment of one ticket; it is reused across calls instead
   * of being compiled each time.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTicketComments;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTicketComment;

  /**
   * Pooled statement with no WHERE clause, clearing the whole table; backs the no-argument
   * deleteTicketComments.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTicketComments_1;

  public TicketCommentDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTicketCommentEntity = new EntityInsertionAdapter<TicketCommentEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a row id of 0 into NULL, so an entity that was never given a row id
        // is inserted with a null _id; OR REPLACE means a row that clashes on a unique key, such
        // as an equal _id, is deleted and replaced instead of raising a constraint error.
        return "INSERT OR REPLACE INTO `DeskTicketComment`(`_id`,`commenterId`,`content`,`commentId`,`commentedTime`,`direction`,`modifiedTime`,`type`,`ticketId`,`commenterName`,`commenterPhotoURL`,`attachment`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TicketCommentEntity value) {
        // Placeholders are 1-based and follow the column list above: 1 is _id, 4 is commentId
        // taken from getId, 12 is attachment taken from getAttachmentsString. Each string is
        // checked for null and bound with bindNull, so a missing value is stored as SQL NULL.
        stmt.bindLong(1, value.getRowId());
        if (value.getCommenterId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCommenterId());
        }
        if (value.getContent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContent());
        }
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getId());
        }
        if (value.getCommentedTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCommentedTime());
        }
        if (value.getDirection() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDirection());
        }
        if (value.getModifiedTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getModifiedTime());
        }
        if (value.getType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getType());
        }
        if (value.getTicketId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTicketId());
        }
        if (value.getCommenterName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCommenterName());
        }
        if (value.getCommenterPhotoURL() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCommenterPhotoURL());
        }
        if (value.getAttachmentsString() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAttachmentsString());
        }
      }
    };
    this.__updateAdapterOfTicketCommentEntity = new EntityDeletionOrUpdateAdapter<TicketCommentEntity>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR REPLACE: if the new values clash with another row on a unique key, that other
        // row is removed so the update can go through. The last placeholder, 13, is the WHERE key.
        return "UPDATE OR REPLACE `DeskTicketComment` SET `_id` = ?,`commenterId` = ?,`content` = ?,`commentId` = ?,`commentedTime` = ?,`direction` = ?,`modifiedTime` = ?,`type` = ?,`ticketId` = ?,`commenterName` = ?,`commenterPhotoURL` = ?,`attachment` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TicketCommentEntity value) {
        // The row id is bound twice: at 1 it rewrites _id to the same value, at 13 it selects the
        // row, so an update never moves a comment to another _id.
        stmt.bindLong(1, value.getRowId());
        if (value.getCommenterId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCommenterId());
        }
        if (value.getContent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContent());
        }
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getId());
        }
        if (value.getCommentedTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCommentedTime());
        }
        if (value.getDirection() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDirection());
        }
        if (value.getModifiedTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getModifiedTime());
        }
        if (value.getType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getType());
        }
        if (value.getTicketId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTicketId());
        }
        if (value.getCommenterName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCommenterName());
        }
        if (value.getCommenterPhotoURL() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCommenterPhotoURL());
        }
        if (value.getAttachmentsString() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAttachmentsString());
        }
        stmt.bindLong(13, value.getRowId());
      }
    };
    this.__preparedStmtOfDeleteTicketComments = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A null ticketId is bound as NULL, and ticketId = NULL is never true in SQL, so such a
        // call deletes nothing.
        final String _query = "DELETE FROM DeskTicketComment WHERE ticketId= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTicketComment = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on the commentId column, the comment's own id, not on the _id row key.
        final String _query = "DELETE FROM DeskTicketComment WHERE commentId= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTicketComments_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DeskTicketComment";
        return _query;
      }
    };
  }

  @Override
  public void insertTicketComments(List<TicketCommentEntity> tickets) {
    // The whole list is written in one transaction, so either every comment lands or, on an
    // exception, none do; an empty list commits with no rows written.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTicketCommentEntity.insert(tickets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertTicketComment(TicketCommentEntity comment) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTicketCommentEntity.insert(comment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateTicketComment(TicketCommentEntity comment) {
    __db.beginTransaction();
    try {
      // handle binds the entity and runs the UPDATE; an entity whose row id matches no stored _id
      // changes nothing.
      __updateAdapterOfTicketCommentEntity.handle(comment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void ticketCommentsSync(String ticketId,
      ArrayList<TicketCommentEntity> freshComments) {
    // Outer transaction around the inherited delete-then-insert; the inner beginTransaction calls
    // nest inside it, and nothing is committed until this one ends successfully, so a failed
    // insert also undoes the delete. Example: if ticket 7 has 3 stored comments and inserting 2
    // fresh ones throws, the 3 remain.
    __db.beginTransaction();
    try {
      super.ticketCommentsSync(ticketId, freshComments);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTicketComments(String ticketId) {
    // The statement is taken from the shared pool before the transaction and returned in finally
    // after endTransaction, so it goes back to the pool on success and on failure alike.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTicketComments.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (ticketId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, ticketId);
      }
      // executeUpdateDelete runs the DELETE; the row count it returns is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTicketComments.release(_stmt);
    }
  }

  @Override
  public void deleteTicketComment(String commentId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTicketComment.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (commentId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, commentId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTicketComment.release(_stmt);
    }
  }

  @Override
  public void deleteTicketComments() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTicketComments_1.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTicketComments_1.release(_stmt);
    }
  }

  @Override
  public List<TicketCommentEntity> getTicketComments(String ticketId) {
    final String _sql = "SELECT * FROM DeskTicketComment WHERE ticketId = ?";
    // Query object with one argument slot, taken from Room's pool and released together with the
    // cursor in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (ticketId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ticketId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are resolved once by name before the loop; getColumnIndexOrThrow throws
      // if a named column is absent instead of reading a wrong one.
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfCommenterId = _cursor.getColumnIndexOrThrow("commenterId");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("commentId");
      final int _cursorIndexOfCommentedTime = _cursor.getColumnIndexOrThrow("commentedTime");
      final int _cursorIndexOfDirection = _cursor.getColumnIndexOrThrow("direction");
      final int _cursorIndexOfModifiedTime = _cursor.getColumnIndexOrThrow("modifiedTime");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfTicketId = _cursor.getColumnIndexOrThrow("ticketId");
      final int _cursorIndexOfCommenterName = _cursor.getColumnIndexOrThrow("commenterName");
      final int _cursorIndexOfCommenterPhotoURL = _cursor.getColumnIndexOrThrow("commenterPhotoURL");
      final int _cursorIndexOfAttachmentsString = _cursor.getColumnIndexOrThrow("attachment");
      // Presized to the row count; it stays empty when no row matches, including for a null
      // ticketId, so callers get an empty list rather than null.
      final List<TicketCommentEntity> _result = new ArrayList<TicketCommentEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TicketCommentEntity _item;
        _item = new TicketCommentEntity();
        // Each row becomes a fresh entity with its fields copied one per column; string columns
        // holding NULL come back as null.
        _item.setRowId(_cursor.getInt(_cursorIndexOfRowId));
        final String _tmpCommenterId;
        _tmpCommenterId = _cursor.getString(_cursorIndexOfCommenterId);
        _item.setCommenterId(_tmpCommenterId);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final String _tmpId;
        // The commentId column fills the entity's id, mirroring placeholder 4 in the write
        // queries.
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCommentedTime;
        _tmpCommentedTime = _cursor.getString(_cursorIndexOfCommentedTime);
        _item.setCommentedTime(_tmpCommentedTime);
        final String _tmpDirection;
        _tmpDirection = _cursor.getString(_cursorIndexOfDirection);
        _item.setDirection(_tmpDirection);
        final String _tmpModifiedTime;
        _tmpModifiedTime = _cursor.getString(_cursorIndexOfModifiedTime);
        _item.setModifiedTime(_tmpModifiedTime);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpTicketId;
        _tmpTicketId = _cursor.getString(_cursorIndexOfTicketId);
        _item.setTicketId(_tmpTicketId);
        final String _tmpCommenterName;
        _tmpCommenterName = _cursor.getString(_cursorIndexOfCommenterName);
        _item.setCommenterName(_tmpCommenterName);
        final String _tmpCommenterPhotoURL;
        _tmpCommenterPhotoURL = _cursor.getString(_cursorIndexOfCommenterPhotoURL);
        _item.setCommenterPhotoURL(_tmpCommenterPhotoURL);
        final String _tmpAttachmentsString;
        _tmpAttachmentsString = _cursor.getString(_cursorIndexOfAttachmentsString);
        // The attachment column holds the same string that the writes take from
        // getAttachmentsString.
        _item.setAttachmentsString(_tmpAttachmentsString);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to the pool even when reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TicketCommentEntity getTicketComment(String commentId) {
    final String _sql = "SELECT * FROM DeskTicketComment WHERE commentId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (commentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, commentId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfCommenterId = _cursor.getColumnIndexOrThrow("commenterId");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("commentId");
      final int _cursorIndexOfCommentedTime = _cursor.getColumnIndexOrThrow("commentedTime");
      final int _cursorIndexOfDirection = _cursor.getColumnIndexOrThrow("direction");
      final int _cursorIndexOfModifiedTime = _cursor.getColumnIndexOrThrow("modifiedTime");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfTicketId = _cursor.getColumnIndexOrThrow("ticketId");
      final int _cursorIndexOfCommenterName = _cursor.getColumnIndexOrThrow("commenterName");
      final int _cursorIndexOfCommenterPhotoURL = _cursor.getColumnIndexOrThrow("commenterPhotoURL");
      final int _cursorIndexOfAttachmentsString = _cursor.getColumnIndexOrThrow("attachment");
      final TicketCommentEntity _result;
      // Only the first row is read; if several rows share a commentId the one returned depends on
      // SQLite's row order, and with no match the result is null.
      if(_cursor.moveToFirst()) {
        _result = new TicketCommentEntity();
        _result.setRowId(_cursor.getInt(_cursorIndexOfRowId));
        final String _tmpCommenterId;
        _tmpCommenterId = _cursor.getString(_cursorIndexOfCommenterId);
        _result.setCommenterId(_tmpCommenterId);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _result.setContent(_tmpContent);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpCommentedTime;
        _tmpCommentedTime = _cursor.getString(_cursorIndexOfCommentedTime);
        _result.setCommentedTime(_tmpCommentedTime);
        final String _tmpDirection;
        _tmpDirection = _cursor.getString(_cursorIndexOfDirection);
        _result.setDirection(_tmpDirection);
        final String _tmpModifiedTime;
        _tmpModifiedTime = _cursor.getString(_cursorIndexOfModifiedTime);
        _result.setModifiedTime(_tmpModifiedTime);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _result.setType(_tmpType);
        final String _tmpTicketId;
        _tmpTicketId = _cursor.getString(_cursorIndexOfTicketId);
        _result.setTicketId(_tmpTicketId);
        final String _tmpCommenterName;
        _tmpCommenterName = _cursor.getString(_cursorIndexOfCommenterName);
        _result.setCommenterName(_tmpCommenterName);
        final String _tmpCommenterPhotoURL;
        _tmpCommenterPhotoURL = _cursor.getString(_cursorIndexOfCommenterPhotoURL);
        _result.setCommenterPhotoURL(_tmpCommenterPhotoURL);
        final String _tmpAttachmentsString;
        _tmpAttachmentsString = _cursor.getString(_cursorIndexOfAttachmentsString);
        _result.setAttachmentsString(_tmpAttachmentsString);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
