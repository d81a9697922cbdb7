/*
 * Saves, updates, deletes and reads ticket thread rows in the SQLite table DeskTicketThread
 * through a Room database. The constructor builds four statement holders that are reused for the
 * life of the object: an insert-or-replace adapter, an update adapter keyed on `_id`, a
 * delete-by-ticket statement and a delete-all statement. Each write method opens a transaction on
 * the same database, runs one holder, marks success and ends the transaction in a finally block,
 * so a thrown error rolls the work back. The two read methods bind one argument, walk the cursor
 * and copy each column into a fresh TicketThreadEntity, turning stored 0/1 integers back into
 * booleans.
 */
package com.zoho.desk.asap.asap_tickets.localdata;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.desk.asap.asap_tickets.entities.TicketThreadEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the database code for the abstract methods of TicketThreadDAO and overrides
 * ticketThreadsSync only to wrap the inherited logic in a transaction.
 */
public class TicketThreadDAO_Impl extends TicketThreadDAO {
  /**
   * The one database every adapter, statement and query below is bound to, so all transactions
   * here begin and end on the same connection.
   */
  private final RoomDatabase __db;

  /**
   * Holds the compiled INSERT OR REPLACE and reuses it for every entity inserted, so each insert
   * only rebinds its 18 parameters.
   */
  private final EntityInsertionAdapter __insertionAdapterOfTicketThreadEntity;

  /**
   * Holds the compiled UPDATE statement, whose 19th parameter selects the row by `_id`.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfTicketThreadEntity;

  /**
   * Shared statement handed out by acquire and given back by release, so it is compiled once and
   * reused between calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTicketThreads;

  /**
   * Parameterless shared statement that empties the whole table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTicketThreads;

  public TicketThreadDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTicketThreadEntity = new EntityInsertionAdapter<TicketThreadEntity>(__db) {
      @Override
      public String createQuery() {
        // The column list and the order of bind calls below must match one for one. nullif turns a
        // row id of 0 into NULL, so an entity whose row id is 0 stores NULL in `_id` instead of 0,
        // while row id 7 is stored as 7. OR REPLACE deletes any row that clashes on a unique key
        // before inserting, so re-inserting row id 7 overwrites it.
        return "INSERT OR REPLACE INTO `DeskTicketThread`(`_id`,`threadId`,`summary`,`isDraft`,`createdTime`,`direction`,`responderId`,`channel`,`content`,`ticketId`,`fromEmail`,`hasAttach`,`responderName`,`responderPhotoURL`,`type`,`attachment`,`isShowing`,`isLoaded`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TicketThreadEntity value) {
        // Parameter 1 feeds the nullif(?, 0) slot for `_id`.
        stmt.bindLong(1, value.getRowId());
        // bindString rejects null, so every nullable string column takes the bindNull branch when
        // its value is missing.
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getSummary() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSummary());
        }
        final int _tmp;
        // Booleans are stored as 1 or 0. The read methods treat any nonzero value as true.
        _tmp = value.isDraft() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.getCreatedTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCreatedTime());
        }
        if (value.getDirection() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDirection());
        }
        // getResponsderId feeds the responderId column; the getter name and the column name differ
        // in spelling.
        if (value.getResponsderId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getResponsderId());
        }
        if (value.getChannel() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getChannel());
        }
        if (value.getContent() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getContent());
        }
        if (value.getTicketId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTicketId());
        }
        if (value.getFromEmail() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFromEmail());
        }
        // The hasAttach value is bound as it is returned, without a null check or conversion, and
        // read back with getInt.
        stmt.bindLong(12, value.getHasAttachVal());
        if (value.getResponderName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getResponderName());
        }
        // getResponderURL is stored in the responderPhotoURL column.
        if (value.getResponderURL() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getResponderURL());
        }
        if (value.getType() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getType());
        }
        // All attachments are kept as one string in the attachment column and restored the same
        // way through setAttachmentsString.
        if (value.getAttachmentsString() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAttachmentsString());
        }
        final int _tmp_1;
        _tmp_1 = value.isShowing() ? 1 : 0;
        stmt.bindLong(17, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isLoaded() ? 1 : 0;
        stmt.bindLong(18, _tmp_2);
      }
    };
    // Binds the same fields in the same order as the insertion adapter, plus a trailing key for
    // the WHERE clause.
    this.__updateAdapterOfTicketThreadEntity = new EntityDeletionOrUpdateAdapter<TicketThreadEntity>(__db) {
      @Override
      public String createQuery() {
        // Every column, `_id` included, is rewritten, and OR REPLACE removes any other row that
        // would clash with the new values on a unique key.
        return "UPDATE OR REPLACE `DeskTicketThread` SET `_id` = ?,`threadId` = ?,`summary` = ?,`isDraft` = ?,`createdTime` = ?,`direction` = ?,`responderId` = ?,`channel` = ?,`content` = ?,`ticketId` = ?,`fromEmail` = ?,`hasAttach` = ?,`responderName` = ?,`responderPhotoURL` = ?,`type` = ?,`attachment` = ?,`isShowing` = ?,`isLoaded` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TicketThreadEntity value) {
        // Parameter 1 sets `_id` to the entity's own row id, so with the WHERE key below the row
        // keeps its `_id`.
        stmt.bindLong(1, value.getRowId());
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getSummary() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSummary());
        }
        final int _tmp;
        _tmp = value.isDraft() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.getCreatedTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCreatedTime());
        }
        if (value.getDirection() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDirection());
        }
        if (value.getResponsderId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getResponsderId());
        }
        if (value.getChannel() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getChannel());
        }
        if (value.getContent() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getContent());
        }
        if (value.getTicketId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTicketId());
        }
        if (value.getFromEmail() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFromEmail());
        }
        stmt.bindLong(12, value.getHasAttachVal());
        if (value.getResponderName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getResponderName());
        }
        if (value.getResponderURL() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getResponderURL());
        }
        if (value.getType() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getType());
        }
        if (value.getAttachmentsString() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAttachmentsString());
        }
        final int _tmp_1;
        _tmp_1 = value.isShowing() ? 1 : 0;
        stmt.bindLong(17, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isLoaded() ? 1 : 0;
        stmt.bindLong(18, _tmp_2);
        // The 19th parameter is the WHERE key. An entity with row id 12 rewrites the row whose
        // `_id` is 12, and if no such row exists nothing changes and the update reports 0 rows.
        stmt.bindLong(19, value.getRowId());
      }
    };
    this.__preparedStmtOfDeleteTicketThreads = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The placeholder is filled in deleteTicketThreads(String). A null argument binds NULL,
        // and `ticketId = NULL` matches no row in SQL, so nothing is deleted.
        final String _query = "DELETE FROM DeskTicketThread WHERE ticketId= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllTicketThreads = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row regardless of ticket.
        final String _query = "DELETE FROM DeskTicketThread";
        return _query;
      }
    };
  }

  @Override
  public void insertTicketThreads(List<TicketThreadEntity> ticketThreadEntities) {
    // Wrapping the list in one transaction makes it all-or-nothing. If any insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back the rows already written.
    __db.beginTransaction();
    try {
      // Inserts the entities one after another with the same compiled statement.
      __insertionAdapterOfTicketThreadEntity.insert(ticketThreadEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertTicketThread(TicketThreadEntity value) {
    // A single insert still gets its own transaction so it joins any transaction the caller
    // already has open.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTicketThreadEntity.insert(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateTicketThread(TicketThreadEntity value) {
    // Starts at 0 so a failed or unmatched update reports no changed rows.
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns how many rows the statement changed: 1 when a row with that `_id` exists, 0
      // otherwise.
      _total +=__updateAdapterOfTicketThreadEntity.handle(value);
      __db.setTransactionSuccessful();
      // Returning inside try still runs the finally block, which ends the transaction after
      // success has been marked.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void ticketThreadsSync(String ticketId,
      ArrayList<TicketThreadEntity> ticketThreadEntities) {
    __db.beginTransaction();
    try {
      // Runs the inherited sync logic unchanged. Any DAO writes it makes join this outer
      // transaction, so if it throws, none of them are kept.
      super.ticketThreadsSync(ticketId, ticketThreadEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTicketThreads(String ticketId) {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back to the shared holder even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTicketThreads.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (ticketId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, ticketId);
      }
      // The count of deleted rows is not used; callers get no return value.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTicketThreads.release(_stmt);
    }
  }

  @Override
  public void deleteTicketThreads() {
    // Same acquire, run and release order as the single-ticket delete, but with no parameter to
    // bind.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTicketThreads.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllTicketThreads.release(_stmt);
    }
  }

  @Override
  public List<TicketThreadEntity> getTicketThreads(String ticketId) {
    // Each call builds its query from the pool held by RoomSQLiteQuery, sized for one argument,
    // and hands it back in finally.
    final String _sql = "SELECT * FROM DeskTicketThread WHERE ticketId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null ticketId binds NULL, which `ticketId = ?` never matches, so the result is an empty
    // list.
    if (ticketId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ticketId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop, so the mapping does not
      // depend on the order SELECT * returns. A missing column makes getColumnIndexOrThrow throw
      // before any row is read.
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("threadId");
      final int _cursorIndexOfSummary = _cursor.getColumnIndexOrThrow("summary");
      final int _cursorIndexOfDraft = _cursor.getColumnIndexOrThrow("isDraft");
      final int _cursorIndexOfCreatedTime = _cursor.getColumnIndexOrThrow("createdTime");
      final int _cursorIndexOfDirection = _cursor.getColumnIndexOrThrow("direction");
      final int _cursorIndexOfResponsderId = _cursor.getColumnIndexOrThrow("responderId");
      final int _cursorIndexOfChannel = _cursor.getColumnIndexOrThrow("channel");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfTicketId = _cursor.getColumnIndexOrThrow("ticketId");
      final int _cursorIndexOfFromEmail = _cursor.getColumnIndexOrThrow("fromEmail");
      final int _cursorIndexOfHasAttachVal = _cursor.getColumnIndexOrThrow("hasAttach");
      final int _cursorIndexOfResponderName = _cursor.getColumnIndexOrThrow("responderName");
      final int _cursorIndexOfResponderURL = _cursor.getColumnIndexOrThrow("responderPhotoURL");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfAttachmentsString = _cursor.getColumnIndexOrThrow("attachment");
      final int _cursorIndexOfShowing = _cursor.getColumnIndexOrThrow("isShowing");
      final int _cursorIndexOfLoaded = _cursor.getColumnIndexOrThrow("isLoaded");
      // Sized from the row count so the list does not grow while rows are added.
      final List<TicketThreadEntity> _result = new ArrayList<TicketThreadEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TicketThreadEntity _item;
        _item = new TicketThreadEntity();
        final int _tmpRowId;
        // `_id` is read with getInt, so the row id is handled as an int.
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _item.setRowId(_tmpRowId);
        final String _tmpId;
        // String columns read with getString, and a stored NULL stays null on the entity.
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpSummary;
        _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
        _item.setSummary(_tmpSummary);
        final boolean _tmpIsDraft;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDraft);
        // Reverses the 1/0 encoding used on write. For example, a stored 1 gives true and a stored
        // 0 gives false.
        _tmpIsDraft = _tmp != 0;
        _item.setDraft(_tmpIsDraft);
        final String _tmpCreatedTime;
        _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
        _item.setCreatedTime(_tmpCreatedTime);
        final String _tmpDirection;
        _tmpDirection = _cursor.getString(_cursorIndexOfDirection);
        _item.setDirection(_tmpDirection);
        final String _tmpResponsderId;
        _tmpResponsderId = _cursor.getString(_cursorIndexOfResponsderId);
        _item.setResponsderId(_tmpResponsderId);
        final String _tmpChannel;
        _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
        _item.setChannel(_tmpChannel);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final String _tmpTicketId;
        _tmpTicketId = _cursor.getString(_cursorIndexOfTicketId);
        _item.setTicketId(_tmpTicketId);
        final String _tmpFromEmail;
        _tmpFromEmail = _cursor.getString(_cursorIndexOfFromEmail);
        _item.setFromEmail(_tmpFromEmail);
        final int _tmpHasAttachVal;
        // Copied as the integer that was stored, matching getHasAttachVal on the write side.
        _tmpHasAttachVal = _cursor.getInt(_cursorIndexOfHasAttachVal);
        _item.setHasAttachVal(_tmpHasAttachVal);
        final String _tmpResponderName;
        _tmpResponderName = _cursor.getString(_cursorIndexOfResponderName);
        _item.setResponderName(_tmpResponderName);
        final String _tmpResponderURL;
        _tmpResponderURL = _cursor.getString(_cursorIndexOfResponderURL);
        _item.setResponderURL(_tmpResponderURL);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpAttachmentsString;
        _tmpAttachmentsString = _cursor.getString(_cursorIndexOfAttachmentsString);
        _item.setAttachmentsString(_tmpAttachmentsString);
        final boolean _tmpShowing;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfShowing);
        _tmpShowing = _tmp_1 != 0;
        _item.setShowing(_tmpShowing);
        final boolean _tmpIsLoaded;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfLoaded);
        _tmpIsLoaded = _tmp_2 != 0;
        _item.setLoaded(_tmpIsLoaded);
        // A new entity is built for every row, so no entity in the list is shared with another.
        _result.add(_item);
      }
      // When no row matches, this is an empty list, not null.
      return _result;
    } finally {
      // The cursor is closed and the query returned to its pool even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TicketThreadEntity getTicketThread(String threadId) {
    // Looks up one thread by threadId instead of all threads of a ticket.
    final String _sql = "SELECT * FROM DeskTicketThread WHERE threadId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (threadId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, threadId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("threadId");
      final int _cursorIndexOfSummary = _cursor.getColumnIndexOrThrow("summary");
      final int _cursorIndexOfDraft = _cursor.getColumnIndexOrThrow("isDraft");
      final int _cursorIndexOfCreatedTime = _cursor.getColumnIndexOrThrow("createdTime");
      final int _cursorIndexOfDirection = _cursor.getColumnIndexOrThrow("direction");
      final int _cursorIndexOfResponsderId = _cursor.getColumnIndexOrThrow("responderId");
      final int _cursorIndexOfChannel = _cursor.getColumnIndexOrThrow("channel");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfTicketId = _cursor.getColumnIndexOrThrow("ticketId");
      final int _cursorIndexOfFromEmail = _cursor.getColumnIndexOrThrow("fromEmail");
      final int _cursorIndexOfHasAttachVal = _cursor.getColumnIndexOrThrow("hasAttach");
      final int _cursorIndexOfResponderName = _cursor.getColumnIndexOrThrow("responderName");
      final int _cursorIndexOfResponderURL = _cursor.getColumnIndexOrThrow("responderPhotoURL");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfAttachmentsString = _cursor.getColumnIndexOrThrow("attachment");
      final int _cursorIndexOfShowing = _cursor.getColumnIndexOrThrow("isShowing");
      final int _cursorIndexOfLoaded = _cursor.getColumnIndexOrThrow("isLoaded");
      final TicketThreadEntity _result;
      // Only the first row is mapped. If several rows share a threadId, the rest are ignored, and
      // without ORDER BY which row comes first is not fixed by the query.
      if(_cursor.moveToFirst()) {
        _result = new TicketThreadEntity();
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _result.setRowId(_tmpRowId);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpSummary;
        _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
        _result.setSummary(_tmpSummary);
        final boolean _tmpIsDraft;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDraft);
        _tmpIsDraft = _tmp != 0;
        _result.setDraft(_tmpIsDraft);
        final String _tmpCreatedTime;
        _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
        _result.setCreatedTime(_tmpCreatedTime);
        final String _tmpDirection;
        _tmpDirection = _cursor.getString(_cursorIndexOfDirection);
        _result.setDirection(_tmpDirection);
        final String _tmpResponsderId;
        _tmpResponsderId = _cursor.getString(_cursorIndexOfResponsderId);
        _result.setResponsderId(_tmpResponsderId);
        final String _tmpChannel;
        _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
        _result.setChannel(_tmpChannel);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _result.setContent(_tmpContent);
        final String _tmpTicketId;
        _tmpTicketId = _cursor.getString(_cursorIndexOfTicketId);
        _result.setTicketId(_tmpTicketId);
        final String _tmpFromEmail;
        _tmpFromEmail = _cursor.getString(_cursorIndexOfFromEmail);
        _result.setFromEmail(_tmpFromEmail);
        final int _tmpHasAttachVal;
        _tmpHasAttachVal = _cursor.getInt(_cursorIndexOfHasAttachVal);
        _result.setHasAttachVal(_tmpHasAttachVal);
        final String _tmpResponderName;
        _tmpResponderName = _cursor.getString(_cursorIndexOfResponderName);
        _result.setResponderName(_tmpResponderName);
        final String _tmpResponderURL;
        _tmpResponderURL = _cursor.getString(_cursorIndexOfResponderURL);
        _result.setResponderURL(_tmpResponderURL);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _result.setType(_tmpType);
        final String _tmpAttachmentsString;
        _tmpAttachmentsString = _cursor.getString(_cursorIndexOfAttachmentsString);
        _result.setAttachmentsString(_tmpAttachmentsString);
        final boolean _tmpShowing;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfShowing);
        _tmpShowing = _tmp_1 != 0;
        _result.setShowing(_tmpShowing);
        final boolean _tmpIsLoaded;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfLoaded);
        _tmpIsLoaded = _tmp_2 != 0;
        _result.setLoaded(_tmpIsLoaded);
      } else {
        // Callers get null, not an empty entity, when no thread has this threadId or when threadId
        // is null.
        _result = null;
      }
      return _result;
    } finally {
      // Same cleanup order as getTicketThreads, run on both the found and the not-found path.
      _cursor.close();
      _statement.release();
    }
  }
}
