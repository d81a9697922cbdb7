/*
 * Stores and reads knowledge-base category rows in the SQLite table KBCategoryDetails through
 * Room, turning each row into a KBCategoryEntitiy and back. The constructor builds one insert
 * adapter, one delete adapter, one update adapter and two reusable delete statements, all tied to
 * the same RoomDatabase. The batch write and delete methods run inside a begin, mark-successful,
 * end transaction, so a failure part way through rolls the whole batch back. Read methods bind
 * their arguments into a pooled query, copy every cursor row field by field into a new entity, and
 * close the cursor and release the query in finally. The category tree is held in
 * parentCategoryId, which is NULL for a root, and rootCategId; several reads filter by locale and
 * most sort by position.
 */
package com.zoho.desk.asap.kb.localdata;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.desk.asap.kb.entities.KBCategoryEntitiy;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the abstract queries of DeskKBCategoryDAO against the shared database.
 * getKBCategories and getKBCategoriesUnderRoot are different: they keep the superclass's own body
 * and only wrap it in a transaction.
 */
public class DeskKBCategoryDAO_Impl extends DeskKBCategoryDAO {
  /**
   * Every adapter, statement and query in this class runs against this one database, and it is
   * also the object that begins and ends each transaction here.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole entities with INSERT OR REPLACE; used only by insertKBCategories.
   */
  private final EntityInsertionAdapter __insertionAdapterOfKBCategoryEntitiy;

  /**
   * Deletes entities by their _id row key alone; used only by deleteKBCategories(ArrayList).
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfKBCategoryEntitiy;

  /**
   * Rewrites every column of the row whose _id matches the entity's row id; used only by
   * updateKBCategories.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfKBCategoryEntitiy;

  /**
   * Reusable statement that empties the whole table, shared across calls through acquire and
   * release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteKBCategories;

  /**
   * Reusable statement that deletes every row under one rootCategId, with a single bound argument.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteKBCategories_1;

  /**
   * Stores the adapters and statements; each one gets its SQL from its createQuery and its values
   * from its bind, so the column order in the SQL and the bind indexes must stay in step.
   */
  public DeskKBCategoryDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The thirteen placeholders below are filled by bind in the same order as the column list,
    // index 1 for _id through index 13 for locale.
    this.__insertionAdapterOfKBCategoryEntitiy = new EntityInsertionAdapter<KBCategoryEntitiy>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes on a unique or primary key is deleted and replaced
        // rather than failing the batch. nullif(?, 0) writes NULL instead of 0 for the row id, so
        // an entity whose row id is still 0 does not land on key 0; if _id is the integer primary
        // key, SQLite then picks a fresh one.
        return "INSERT OR REPLACE INTO `KBCategoryDetails`(`_id`,`categoryId`,`parentCategoryId`,`title`,`departmentId`,`articlesCount`,`logoUrl`,`description`,`translatedName`,`sectionsCount`,`rootCategId`,`position`,`locale`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KBCategoryEntitiy value) {
        // The row id goes through nullif above; for example a new entity with row id 0 binds 0
        // here and ends up with a NULL _id in the INSERT.
        stmt.bindLong(1, value.getRowId());
        // Each nullable string is checked first because a null value has to go through bindNull
        // rather than bindString.
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getParentCategoryId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getParentCategoryId());
        }
        // The entity's name is stored in the column title, not in a column called name; the read
        // methods map it back the same way.
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getDepartmentId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDepartmentId());
        }
        // The articles count is a string on the entity and is bound as text, so the column holds
        // whatever string form the entity carries.
        if (value.getArticlesCount() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getArticlesCount());
        }
        if (value.getLogoUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLogoUrl());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDescription());
        }
        if (value.getTranslatedName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTranslatedName());
        }
        if (value.getSectionsCount() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSectionsCount());
        }
        if (value.getRootCategId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRootCategId());
        }
        // Position is bound with bindLong and has no null branch, unlike the string fields around
        // it.
        stmt.bindLong(12, value.getPosition());
        if (value.getLocale() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLocale());
        }
      }
    };
    this.__deletionAdapterOfKBCategoryEntitiy = new EntityDeletionOrUpdateAdapter<KBCategoryEntitiy>(__db) {
      @Override
      public String createQuery() {
        // Only the row key is used; the other fields of the entity play no part in which row is
        // removed, and an entity with no matching _id removes nothing.
        return "DELETE FROM `KBCategoryDetails` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KBCategoryEntitiy value) {
        // Binds the single placeholder, the _id in the WHERE clause.
        stmt.bindLong(1, value.getRowId());
      }
    };
    this.__updateAdapterOfKBCategoryEntitiy = new EntityDeletionOrUpdateAdapter<KBCategoryEntitiy>(__db) {
      @Override
      public String createQuery() {
        // Placeholder 14 is the WHERE key, and placeholders 1 to 13 set the columns in the same
        // order as the insert. OR ABORT makes a constraint violation stop this statement with an
        // error instead of replacing rows. A row id with no matching row updates nothing and
        // inserts nothing.
        return "UPDATE OR ABORT `KBCategoryDetails` SET `_id` = ?,`categoryId` = ?,`parentCategoryId` = ?,`title` = ?,`departmentId` = ?,`articlesCount` = ?,`logoUrl` = ?,`description` = ?,`translatedName` = ?,`sectionsCount` = ?,`rootCategId` = ?,`position` = ?,`locale` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KBCategoryEntitiy value) {
        // The row id is bound here as the new _id and again at index 14 as the lookup key, so an
        // update keeps the row's key unchanged.
        stmt.bindLong(1, value.getRowId());
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getParentCategoryId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getParentCategoryId());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getDepartmentId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDepartmentId());
        }
        if (value.getArticlesCount() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getArticlesCount());
        }
        if (value.getLogoUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLogoUrl());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDescription());
        }
        if (value.getTranslatedName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTranslatedName());
        }
        if (value.getSectionsCount() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSectionsCount());
        }
        if (value.getRootCategId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRootCategId());
        }
        // Same unconditional bindLong for position as in the insert binding.
        stmt.bindLong(12, value.getPosition());
        if (value.getLocale() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLocale());
        }
        // The WHERE key; it must be the same row id as index 1, or the update would move the row
        // to another key.
        stmt.bindLong(14, value.getRowId());
      }
    };
    this.__preparedStmtOfDeleteKBCategories = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every category row in every locale is removed.
        final String _query = "DELETE FROM KBCategoryDetails";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteKBCategories_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Compares with =, so a NULL argument matches no row; see deleteKBCategories(String).
        final String _query = "DELETE FROM KBCategoryDetails WHERE rootCategId=?";
        return _query;
      }
    };
  }

  @Override
  public void insertKBCategories(ArrayList<KBCategoryEntitiy> items) {
    // The transaction makes the batch all-or-nothing: if inserting any item throws, endTransaction
    // runs without the success mark and every earlier item in the list is rolled back.
    __db.beginTransaction();
    try {
      // Inserts the items one after another with the same compiled statement; an empty list runs
      // no insert and commits an empty transaction.
      __insertionAdapterOfKBCategoryEntitiy.insert(items);
      // Must come after the last write and before endTransaction; without it endTransaction rolls
      // the batch back even though no exception was thrown.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteKBCategories(ArrayList<KBCategoryEntitiy> items) {
    __db.beginTransaction();
    try {
      // Deletes each item by row id inside the same transaction, so a failure part way leaves the
      // table as it was before the call.
      __deletionAdapterOfKBCategoryEntitiy.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateKBCategories(ArrayList<KBCategoryEntitiy> items) {
    __db.beginTransaction();
    try {
      // Updates each item by row id; with OR ABORT a constraint failure on one item throws, and
      // the transaction then rolls back the items already updated in this call.
      __updateAdapterOfKBCategoryEntitiy.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<KBCategoryEntitiy> getKBCategories(String rootCategId, String locale) {
    __db.beginTransaction();
    try {
      // Runs the superclass body inside this transaction, so whatever reads or writes it does
      // commit together, or roll back together if it throws.
      List<KBCategoryEntitiy> _result = super.getKBCategories(rootCategId,locale);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<KBCategoryEntitiy> getKBCategoriesUnderRoot(String rootCategId) {
    __db.beginTransaction();
    try {
      // Same wrapping as getKBCategories: the superclass body runs inside one transaction that
      // commits only if it returns normally.
      List<KBCategoryEntitiy> _result = super.getKBCategoriesUnderRoot(rootCategId);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteKBCategories() {
    // The statement is acquired before the transaction begins and released only after it ends, in
    // finally, so the shared statement goes back to its owner even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteKBCategories.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows that executeUpdateDelete returns is ignored, and an empty table
      // is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release has to follow endTransaction; releasing first would hand the statement back while
      // this call still owns it.
      __preparedStmtOfDeleteKBCategories.release(_stmt);
    }
  }

  @Override
  public void deleteKBCategories(String rootCategId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteKBCategories_1.acquire();
    __db.beginTransaction();
    try {
      // A null root id binds NULL, and rootCategId = NULL is never true in SQL, so
      // deleteKBCategories(null) deletes nothing rather than deleting rows whose rootCategId is
      // NULL.
      if (rootCategId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, rootCategId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteKBCategories_1.release(_stmt);
    }
  }

  @Override
  public List<KBCategoryEntitiy> getKBChildCategories(String pCatId, String locale) {
    // Lists the direct children of one category in one locale, sorted by position. A null pCatId
    // binds NULL and = NULL matches nothing, so roots come from getKBRootCategories, which uses IS
    // NULL.
    final String _sql = "SELECT * FROM KBCategoryDetails WHERE parentCategoryId = ? AND locale = ? ORDER BY position";
    // The 2 is the number of placeholders in the SQL; the query object comes from a shared pool
    // and has to be released in finally below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (pCatId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pCatId);
    }
    // Arguments are positional, so index 2 must stay the locale placeholder if the SQL is
    // reordered.
    _argIndex = 2;
    if (locale == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locale);
    }
    // Runs as a single read with no explicit transaction, unlike the write methods above.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name before the loop, so the SELECT * column order
      // does not matter; a missing column throws IllegalArgumentException before any row is read.
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfParentCategoryId = _cursor.getColumnIndexOrThrow("parentCategoryId");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfDepartmentId = _cursor.getColumnIndexOrThrow("departmentId");
      final int _cursorIndexOfArticlesCount = _cursor.getColumnIndexOrThrow("articlesCount");
      final int _cursorIndexOfLogoUrl = _cursor.getColumnIndexOrThrow("logoUrl");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfTranslatedName = _cursor.getColumnIndexOrThrow("translatedName");
      final int _cursorIndexOfSectionsCount = _cursor.getColumnIndexOrThrow("sectionsCount");
      final int _cursorIndexOfRootCategId = _cursor.getColumnIndexOrThrow("rootCategId");
      final int _cursorIndexOfPosition = _cursor.getColumnIndexOrThrow("position");
      final int _cursorIndexOfLocale = _cursor.getColumnIndexOrThrow("locale");
      // The list is sized to the row count up front; zero matching rows return an empty list,
      // never null.
      final List<KBCategoryEntitiy> _result = new ArrayList<KBCategoryEntitiy>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final KBCategoryEntitiy _item;
        _item = new KBCategoryEntitiy();
        final int _tmpRowId;
        // The row key is read as an int and stored on the entity, where it is later used by delete
        // and update to find this row again.
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _item.setRowId(_tmpRowId);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpParentCategoryId;
        _tmpParentCategoryId = _cursor.getString(_cursorIndexOfParentCategoryId);
        _item.setParentCategoryId(_tmpParentCategoryId);
        final String _tmpName;
        // The title column fills the entity's name, mirroring the insert binding.
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpDepartmentId;
        _tmpDepartmentId = _cursor.getString(_cursorIndexOfDepartmentId);
        _item.setDepartmentId(_tmpDepartmentId);
        final String _tmpArticlesCount;
        _tmpArticlesCount = _cursor.getString(_cursorIndexOfArticlesCount);
        _item.setArticlesCount(_tmpArticlesCount);
        final String _tmpLogoUrl;
        _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
        _item.setLogoUrl(_tmpLogoUrl);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpTranslatedName;
        _tmpTranslatedName = _cursor.getString(_cursorIndexOfTranslatedName);
        _item.setTranslatedName(_tmpTranslatedName);
        final String _tmpSectionsCount;
        _tmpSectionsCount = _cursor.getString(_cursorIndexOfSectionsCount);
        _item.setSectionsCount(_tmpSectionsCount);
        final String _tmpRootCategId;
        _tmpRootCategId = _cursor.getString(_cursorIndexOfRootCategId);
        _item.setRootCategId(_tmpRootCategId);
        final int _tmpPosition;
        // Position is read as an int, the same value the ORDER BY clause sorted on.
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        _item.setPosition(_tmpPosition);
        final String _tmpLocale;
        _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
        _item.setLocale(_tmpLocale);
        _result.add(_item);
      }
      // Every row becomes a new entity, so the caller can change the list and its items without
      // touching the database until it calls update.
      return _result;
    } finally {
      // The cursor is closed and the pooled query released on every path, including when a column
      // lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<KBCategoryEntitiy> getKBCategoriesUnderRootCateg(String rootCategId) {
    // Filters only on rootCategId, with no locale condition, so rows under that root from every
    // locale come back mixed and sorted by position alone; a null argument matches nothing.
    final String _sql = "SELECT * FROM KBCategoryDetails WHERE rootCategId = ?  ORDER BY position";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (rootCategId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, rootCategId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Same name-based column lookup and row-by-row copy as getKBChildCategories.
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfParentCategoryId = _cursor.getColumnIndexOrThrow("parentCategoryId");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfDepartmentId = _cursor.getColumnIndexOrThrow("departmentId");
      final int _cursorIndexOfArticlesCount = _cursor.getColumnIndexOrThrow("articlesCount");
      final int _cursorIndexOfLogoUrl = _cursor.getColumnIndexOrThrow("logoUrl");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfTranslatedName = _cursor.getColumnIndexOrThrow("translatedName");
      final int _cursorIndexOfSectionsCount = _cursor.getColumnIndexOrThrow("sectionsCount");
      final int _cursorIndexOfRootCategId = _cursor.getColumnIndexOrThrow("rootCategId");
      final int _cursorIndexOfPosition = _cursor.getColumnIndexOrThrow("position");
      final int _cursorIndexOfLocale = _cursor.getColumnIndexOrThrow("locale");
      // Empty result when the root id matches no row.
      final List<KBCategoryEntitiy> _result = new ArrayList<KBCategoryEntitiy>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final KBCategoryEntitiy _item;
        _item = new KBCategoryEntitiy();
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _item.setRowId(_tmpRowId);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpParentCategoryId;
        _tmpParentCategoryId = _cursor.getString(_cursorIndexOfParentCategoryId);
        _item.setParentCategoryId(_tmpParentCategoryId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpDepartmentId;
        _tmpDepartmentId = _cursor.getString(_cursorIndexOfDepartmentId);
        _item.setDepartmentId(_tmpDepartmentId);
        final String _tmpArticlesCount;
        _tmpArticlesCount = _cursor.getString(_cursorIndexOfArticlesCount);
        _item.setArticlesCount(_tmpArticlesCount);
        final String _tmpLogoUrl;
        _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
        _item.setLogoUrl(_tmpLogoUrl);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpTranslatedName;
        _tmpTranslatedName = _cursor.getString(_cursorIndexOfTranslatedName);
        _item.setTranslatedName(_tmpTranslatedName);
        final String _tmpSectionsCount;
        _tmpSectionsCount = _cursor.getString(_cursorIndexOfSectionsCount);
        _item.setSectionsCount(_tmpSectionsCount);
        final String _tmpRootCategId;
        _tmpRootCategId = _cursor.getString(_cursorIndexOfRootCategId);
        _item.setRootCategId(_tmpRootCategId);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        _item.setPosition(_tmpPosition);
        final String _tmpLocale;
        _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
        _item.setLocale(_tmpLocale);
        _result.add(_item);
      }
      // Returned list follows the position order from the SQL.
      return _result;
    } finally {
      // Closes and releases even if mapping a row fails.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<KBCategoryEntitiy> getKBRootCategories() {
    // Roots are the rows whose parentCategoryId IS NULL; there is no locale filter here, so roots
    // from all locales are returned together.
    final String _sql = "SELECT * FROM KBCategoryDetails WHERE parentCategoryId IS NULL  ORDER BY position";
    // Zero placeholders, so nothing is bound before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfParentCategoryId = _cursor.getColumnIndexOrThrow("parentCategoryId");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfDepartmentId = _cursor.getColumnIndexOrThrow("departmentId");
      final int _cursorIndexOfArticlesCount = _cursor.getColumnIndexOrThrow("articlesCount");
      final int _cursorIndexOfLogoUrl = _cursor.getColumnIndexOrThrow("logoUrl");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfTranslatedName = _cursor.getColumnIndexOrThrow("translatedName");
      final int _cursorIndexOfSectionsCount = _cursor.getColumnIndexOrThrow("sectionsCount");
      final int _cursorIndexOfRootCategId = _cursor.getColumnIndexOrThrow("rootCategId");
      final int _cursorIndexOfPosition = _cursor.getColumnIndexOrThrow("position");
      final int _cursorIndexOfLocale = _cursor.getColumnIndexOrThrow("locale");
      // An empty table, or one with no root rows, gives an empty list.
      final List<KBCategoryEntitiy> _result = new ArrayList<KBCategoryEntitiy>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final KBCategoryEntitiy _item;
        _item = new KBCategoryEntitiy();
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _item.setRowId(_tmpRowId);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpParentCategoryId;
        _tmpParentCategoryId = _cursor.getString(_cursorIndexOfParentCategoryId);
        _item.setParentCategoryId(_tmpParentCategoryId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpDepartmentId;
        _tmpDepartmentId = _cursor.getString(_cursorIndexOfDepartmentId);
        _item.setDepartmentId(_tmpDepartmentId);
        final String _tmpArticlesCount;
        _tmpArticlesCount = _cursor.getString(_cursorIndexOfArticlesCount);
        _item.setArticlesCount(_tmpArticlesCount);
        final String _tmpLogoUrl;
        _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
        _item.setLogoUrl(_tmpLogoUrl);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpTranslatedName;
        _tmpTranslatedName = _cursor.getString(_cursorIndexOfTranslatedName);
        _item.setTranslatedName(_tmpTranslatedName);
        final String _tmpSectionsCount;
        _tmpSectionsCount = _cursor.getString(_cursorIndexOfSectionsCount);
        _item.setSectionsCount(_tmpSectionsCount);
        final String _tmpRootCategId;
        _tmpRootCategId = _cursor.getString(_cursorIndexOfRootCategId);
        _item.setRootCategId(_tmpRootCategId);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        _item.setPosition(_tmpPosition);
        final String _tmpLocale;
        _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
        _item.setLocale(_tmpLocale);
        _result.add(_item);
      }
      // Ordered by position, with ties in whatever order SQLite yields.
      return _result;
    } finally {
      // Cleanup runs even though there were no arguments to bind.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<KBCategoryEntitiy> getKBRootCategories(String locale) {
    // Same root test as the no-argument version, narrowed to one locale; a null locale binds NULL,
    // which = never matches, so the result is empty.
    final String _sql = "SELECT * FROM KBCategoryDetails WHERE parentCategoryId IS NULL  AND locale = ? ORDER BY position";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (locale == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locale);
    }
    // Same single-statement read with no transaction as the other list queries.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfParentCategoryId = _cursor.getColumnIndexOrThrow("parentCategoryId");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfDepartmentId = _cursor.getColumnIndexOrThrow("departmentId");
      final int _cursorIndexOfArticlesCount = _cursor.getColumnIndexOrThrow("articlesCount");
      final int _cursorIndexOfLogoUrl = _cursor.getColumnIndexOrThrow("logoUrl");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfTranslatedName = _cursor.getColumnIndexOrThrow("translatedName");
      final int _cursorIndexOfSectionsCount = _cursor.getColumnIndexOrThrow("sectionsCount");
      final int _cursorIndexOfRootCategId = _cursor.getColumnIndexOrThrow("rootCategId");
      final int _cursorIndexOfPosition = _cursor.getColumnIndexOrThrow("position");
      final int _cursorIndexOfLocale = _cursor.getColumnIndexOrThrow("locale");
      // Pre-sized to the number of rows the cursor reports.
      final List<KBCategoryEntitiy> _result = new ArrayList<KBCategoryEntitiy>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final KBCategoryEntitiy _item;
        _item = new KBCategoryEntitiy();
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _item.setRowId(_tmpRowId);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpParentCategoryId;
        _tmpParentCategoryId = _cursor.getString(_cursorIndexOfParentCategoryId);
        _item.setParentCategoryId(_tmpParentCategoryId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpDepartmentId;
        _tmpDepartmentId = _cursor.getString(_cursorIndexOfDepartmentId);
        _item.setDepartmentId(_tmpDepartmentId);
        final String _tmpArticlesCount;
        _tmpArticlesCount = _cursor.getString(_cursorIndexOfArticlesCount);
        _item.setArticlesCount(_tmpArticlesCount);
        final String _tmpLogoUrl;
        _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
        _item.setLogoUrl(_tmpLogoUrl);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpTranslatedName;
        _tmpTranslatedName = _cursor.getString(_cursorIndexOfTranslatedName);
        _item.setTranslatedName(_tmpTranslatedName);
        final String _tmpSectionsCount;
        _tmpSectionsCount = _cursor.getString(_cursorIndexOfSectionsCount);
        _item.setSectionsCount(_tmpSectionsCount);
        final String _tmpRootCategId;
        _tmpRootCategId = _cursor.getString(_cursorIndexOfRootCategId);
        _item.setRootCategId(_tmpRootCategId);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        _item.setPosition(_tmpPosition);
        final String _tmpLocale;
        _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
        _item.setLocale(_tmpLocale);
        _result.add(_item);
      }
      // Roots of the requested locale only, ordered by position.
      return _result;
    } finally {
      // Closes the cursor before releasing the query back to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<KBCategoryEntitiy> searchKBParentCategories(String name, String locale) {
    // Matches root categories of one locale whose title or translated name matches the pattern.
    // The name is bound unchanged, so the caller supplies any wildcards: "%guide%" matches the
    // title "User Guide", because SQLite's LIKE ignores case for ASCII letters, while "guide"
    // alone matches only a title that is exactly "guide" apart from case.
    final String _sql = "SELECT * FROM KBCategoryDetails WHERE (title LIKE ? OR translatedName LIKE ?) AND (parentCategoryId IS NULL) AND (locale = ?) ORDER BY position";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // The same name is bound twice, at index 1 for title and at index 2 for translatedName,
    // because the two placeholders are separate positions.
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 2;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    // A null name or locale binds NULL, and both LIKE NULL and = NULL yield no match, so either
    // null gives an empty list.
    _argIndex = 3;
    if (locale == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locale);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfParentCategoryId = _cursor.getColumnIndexOrThrow("parentCategoryId");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfDepartmentId = _cursor.getColumnIndexOrThrow("departmentId");
      final int _cursorIndexOfArticlesCount = _cursor.getColumnIndexOrThrow("articlesCount");
      final int _cursorIndexOfLogoUrl = _cursor.getColumnIndexOrThrow("logoUrl");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfTranslatedName = _cursor.getColumnIndexOrThrow("translatedName");
      final int _cursorIndexOfSectionsCount = _cursor.getColumnIndexOrThrow("sectionsCount");
      final int _cursorIndexOfRootCategId = _cursor.getColumnIndexOrThrow("rootCategId");
      final int _cursorIndexOfPosition = _cursor.getColumnIndexOrThrow("position");
      final int _cursorIndexOfLocale = _cursor.getColumnIndexOrThrow("locale");
      // A search that matches nothing returns an empty list.
      final List<KBCategoryEntitiy> _result = new ArrayList<KBCategoryEntitiy>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final KBCategoryEntitiy _item;
        _item = new KBCategoryEntitiy();
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _item.setRowId(_tmpRowId);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpParentCategoryId;
        _tmpParentCategoryId = _cursor.getString(_cursorIndexOfParentCategoryId);
        _item.setParentCategoryId(_tmpParentCategoryId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpDepartmentId;
        _tmpDepartmentId = _cursor.getString(_cursorIndexOfDepartmentId);
        _item.setDepartmentId(_tmpDepartmentId);
        final String _tmpArticlesCount;
        _tmpArticlesCount = _cursor.getString(_cursorIndexOfArticlesCount);
        _item.setArticlesCount(_tmpArticlesCount);
        final String _tmpLogoUrl;
        _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
        _item.setLogoUrl(_tmpLogoUrl);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpTranslatedName;
        _tmpTranslatedName = _cursor.getString(_cursorIndexOfTranslatedName);
        _item.setTranslatedName(_tmpTranslatedName);
        final String _tmpSectionsCount;
        _tmpSectionsCount = _cursor.getString(_cursorIndexOfSectionsCount);
        _item.setSectionsCount(_tmpSectionsCount);
        final String _tmpRootCategId;
        _tmpRootCategId = _cursor.getString(_cursorIndexOfRootCategId);
        _item.setRootCategId(_tmpRootCategId);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        _item.setPosition(_tmpPosition);
        final String _tmpLocale;
        _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
        _item.setLocale(_tmpLocale);
        _result.add(_item);
      }
      // Matches are ordered by position, not by how closely they fit the search text.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<KBCategoryEntitiy> searchKBChildCategories(String name, String locale) {
    // The mirror of searchKBParentCategories, keeping only rows that have a parent
    // (parentCategoryId IS NOT NULL); the lowercase like is the same operator as LIKE.
    final String _sql = "SELECT * FROM KBCategoryDetails WHERE (title LIKE ? OR translatedName like ?) AND (parentCategoryId IS NOT NULL) AND (locale = ?) ORDER BY position";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // Bound exactly as in searchKBParentCategories: name at indexes 1 and 2, locale at 3.
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 2;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 3;
    if (locale == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locale);
    }
    // Same read and mapping path as the other list queries.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfParentCategoryId = _cursor.getColumnIndexOrThrow("parentCategoryId");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfDepartmentId = _cursor.getColumnIndexOrThrow("departmentId");
      final int _cursorIndexOfArticlesCount = _cursor.getColumnIndexOrThrow("articlesCount");
      final int _cursorIndexOfLogoUrl = _cursor.getColumnIndexOrThrow("logoUrl");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfTranslatedName = _cursor.getColumnIndexOrThrow("translatedName");
      final int _cursorIndexOfSectionsCount = _cursor.getColumnIndexOrThrow("sectionsCount");
      final int _cursorIndexOfRootCategId = _cursor.getColumnIndexOrThrow("rootCategId");
      final int _cursorIndexOfPosition = _cursor.getColumnIndexOrThrow("position");
      final int _cursorIndexOfLocale = _cursor.getColumnIndexOrThrow("locale");
      final List<KBCategoryEntitiy> _result = new ArrayList<KBCategoryEntitiy>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final KBCategoryEntitiy _item;
        _item = new KBCategoryEntitiy();
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _item.setRowId(_tmpRowId);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpParentCategoryId;
        _tmpParentCategoryId = _cursor.getString(_cursorIndexOfParentCategoryId);
        _item.setParentCategoryId(_tmpParentCategoryId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpDepartmentId;
        _tmpDepartmentId = _cursor.getString(_cursorIndexOfDepartmentId);
        _item.setDepartmentId(_tmpDepartmentId);
        final String _tmpArticlesCount;
        _tmpArticlesCount = _cursor.getString(_cursorIndexOfArticlesCount);
        _item.setArticlesCount(_tmpArticlesCount);
        final String _tmpLogoUrl;
        _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
        _item.setLogoUrl(_tmpLogoUrl);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpTranslatedName;
        _tmpTranslatedName = _cursor.getString(_cursorIndexOfTranslatedName);
        _item.setTranslatedName(_tmpTranslatedName);
        final String _tmpSectionsCount;
        _tmpSectionsCount = _cursor.getString(_cursorIndexOfSectionsCount);
        _item.setSectionsCount(_tmpSectionsCount);
        final String _tmpRootCategId;
        _tmpRootCategId = _cursor.getString(_cursorIndexOfRootCategId);
        _item.setRootCategId(_tmpRootCategId);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        _item.setPosition(_tmpPosition);
        final String _tmpLocale;
        _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
        _item.setLocale(_tmpLocale);
        _result.add(_item);
      }
      // Child matches from any depth under a root, ordered by position.
      return _result;
    } finally {
      // Cleanup on every path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getParentCategId(String categoryId) {
    // Despite the method name, this returns the rootCategId column of the row with the given
    // categoryId, not its parentCategoryId.
    final String _sql = "SELECT rootCategId FROM KBCategoryDetails WHERE categoryId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryId);
    }
    // A null categoryId binds NULL and matches no row, so the method returns null.
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      // Only the first matching row is read; if several rows share the categoryId, for example one
      // per locale, which one comes first is not fixed because the SQL has no ORDER BY.
      if(_cursor.moveToFirst()) {
        // Index 0 is safe because the SELECT names a single column.
        _result = _cursor.getString(0);
      } else {
        // No matching row gives null, which the caller cannot tell apart from a matching row whose
        // rootCategId is NULL.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<KBCategoryEntitiy> getAllKBCategories() {
    // Every row in every locale, with no ORDER BY, so the order of the list is whatever SQLite
    // returns.
    final String _sql = "SELECT * FROM KBCategoryDetails";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Same column lookup as the filtered queries, since SELECT * returns the same columns.
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfParentCategoryId = _cursor.getColumnIndexOrThrow("parentCategoryId");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfDepartmentId = _cursor.getColumnIndexOrThrow("departmentId");
      final int _cursorIndexOfArticlesCount = _cursor.getColumnIndexOrThrow("articlesCount");
      final int _cursorIndexOfLogoUrl = _cursor.getColumnIndexOrThrow("logoUrl");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfTranslatedName = _cursor.getColumnIndexOrThrow("translatedName");
      final int _cursorIndexOfSectionsCount = _cursor.getColumnIndexOrThrow("sectionsCount");
      final int _cursorIndexOfRootCategId = _cursor.getColumnIndexOrThrow("rootCategId");
      final int _cursorIndexOfPosition = _cursor.getColumnIndexOrThrow("position");
      final int _cursorIndexOfLocale = _cursor.getColumnIndexOrThrow("locale");
      // An empty table gives an empty list.
      final List<KBCategoryEntitiy> _result = new ArrayList<KBCategoryEntitiy>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final KBCategoryEntitiy _item;
        _item = new KBCategoryEntitiy();
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _item.setRowId(_tmpRowId);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpParentCategoryId;
        _tmpParentCategoryId = _cursor.getString(_cursorIndexOfParentCategoryId);
        _item.setParentCategoryId(_tmpParentCategoryId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpDepartmentId;
        _tmpDepartmentId = _cursor.getString(_cursorIndexOfDepartmentId);
        _item.setDepartmentId(_tmpDepartmentId);
        final String _tmpArticlesCount;
        _tmpArticlesCount = _cursor.getString(_cursorIndexOfArticlesCount);
        _item.setArticlesCount(_tmpArticlesCount);
        final String _tmpLogoUrl;
        _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
        _item.setLogoUrl(_tmpLogoUrl);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpTranslatedName;
        _tmpTranslatedName = _cursor.getString(_cursorIndexOfTranslatedName);
        _item.setTranslatedName(_tmpTranslatedName);
        final String _tmpSectionsCount;
        _tmpSectionsCount = _cursor.getString(_cursorIndexOfSectionsCount);
        _item.setSectionsCount(_tmpSectionsCount);
        final String _tmpRootCategId;
        _tmpRootCategId = _cursor.getString(_cursorIndexOfRootCategId);
        _item.setRootCategId(_tmpRootCategId);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        _item.setPosition(_tmpPosition);
        final String _tmpLocale;
        _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
        _item.setLocale(_tmpLocale);
        _result.add(_item);
      }
      // The full copy of the table as new entities.
      return _result;
    } finally {
      // Closes the cursor and releases the pooled query even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
