/*
 * Implements the category DAO over a Room database, with one fixed SQL statement per abstract
 * method. Writes go through three helpers built once in the constructor: an insert adapter and an
 * update adapter that bind every entity field to a positional placeholder, and a pooled delete
 * statement. Each write runs inside its own transaction. Reads acquire a pooled query, bind the
 * argument, walk the cursor and copy each column into a new CommunityCategoryEntity, turning
 * stored 0/1 values back into booleans. Every read closes its cursor and releases its query in a
 * finally block, even when mapping throws.
 */
package com.zoho.desk.asap.asap_community.localdata;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.desk.asap.asap_community.entities.CommunityCategoryEntity;

import java.util.ArrayList;
import java.util.List;

public class DeskCommunityCategoryDAO_Impl extends DeskCommunityCategoryDAO {
  /**
   * Database that every statement runs on; its transactions wrap each write.
   */
  private final RoomDatabase __db;

  /**
   * Binds one or many entities into the INSERT OR REPLACE statement below.
   */
  private final EntityInsertionAdapter __insertionAdapterOfCommunityCategoryEntity;

  /**
   * Binds one entity into the UPDATE statement, which matches rows by _id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfCommunityCategoryEntity;

  /**
   * Pooled DELETE of every row; it must be acquired before use and released afterwards so the
   * statement can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteCommunityCategories;

  /**
   * Creates the three write helpers once, tied to the given database; all later writes reuse them.
   */
  public DeskCommunityCategoryDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCommunityCategoryEntity = new EntityInsertionAdapter<CommunityCategoryEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends a row id of 0 as NULL instead of 0. OR REPLACE makes a row that
        // clashes on a uniqueness constraint get overwritten rather than fail the insert.
        return "INSERT OR REPLACE INTO `DeskCommunityCategory`(`_id`,`photoUrl`,`lock`,`name`,`desc`,`postCount`,`parentId`,`categoryId`,`commentCount`,`forumCount`,`isFollowing`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommunityCategoryEntity value) {
        stmt.bindLong(1, value.getRowId());
        if (value.getPhotoUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPhotoUrl());
        }
        final int _tmp;
        // Booleans are stored as 1 for true and 0 for false. The reads reverse this with a != 0
        // test, and the lock=0 and isFollowing = 1 queries depend on it.
        _tmp = value.isLocked() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        stmt.bindLong(6, value.getPostCount());
        if (value.getParentCategoryId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getParentCategoryId());
        }
        if (value.getId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getId());
        }
        stmt.bindLong(9, value.getCommentCount());
        stmt.bindLong(10, value.getSubForumCount());
        final int _tmp_1;
        _tmp_1 = value.isFollowing() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
      }
    };
    this.__updateAdapterOfCommunityCategoryEntity = new EntityDeletionOrUpdateAdapter<CommunityCategoryEntity>(__db) {
      @Override
      public String createQuery() {
        // Rewrites every column of the row whose _id matches. OR REPLACE resolves a uniqueness
        // clash by removing the other, conflicting row.
        return "UPDATE OR REPLACE `DeskCommunityCategory` SET `_id` = ?,`photoUrl` = ?,`lock` = ?,`name` = ?,`desc` = ?,`postCount` = ?,`parentId` = ?,`categoryId` = ?,`commentCount` = ?,`forumCount` = ?,`isFollowing` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommunityCategoryEntity value) {
        stmt.bindLong(1, value.getRowId());
        if (value.getPhotoUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPhotoUrl());
        }
        final int _tmp;
        _tmp = value.isLocked() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        stmt.bindLong(6, value.getPostCount());
        if (value.getParentCategoryId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getParentCategoryId());
        }
        if (value.getId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getId());
        }
        stmt.bindLong(9, value.getCommentCount());
        stmt.bindLong(10, value.getSubForumCount());
        final int _tmp_1;
        _tmp_1 = value.isFollowing() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        // Placeholder 12 fills the WHERE clause with the same row id as placeholder 1, so the key
        // of the matched row stays as it is.
        stmt.bindLong(12, value.getRowId());
      }
    };
    this.__preparedStmtOfDeleteCommunityCategories = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so this empties the whole table.
        final String _query = "DELETE FROM DeskCommunityCategory";
        return _query;
      }
    };
  }

  @Override
  public void insertCommunityCategories(List<CommunityCategoryEntity> communityCategoryEntityList) {
    // The whole list is inserted in one transaction, so a failure partway also rolls back the rows
    // already inserted. An empty list commits nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCommunityCategoryEntity.insert(communityCategoryEntityList);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful ran first. An exception skips that
      // call and the work rolls back.
      __db.endTransaction();
    }
  }

  @Override
  public void insertCommunityCategory(CommunityCategoryEntity communityCategoryEntity) {
    // Same single-transaction pattern as the list insert, for one entity.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCommunityCategoryEntity.insert(communityCategoryEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCategory(CommunityCategoryEntity communityCategoryEntity) {
    __db.beginTransaction();
    try {
      // handle runs the update for one entity. A row id that matches no row changes nothing and
      // raises no error.
      __updateAdapterOfCommunityCategoryEntity.handle(communityCategoryEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void communityCategorySync(ArrayList<CommunityCategoryEntity> communityCategoryEntities) {
    // This outer transaction takes in the delete and insert transactions that super opens, so they
    // commit together. A failing insert therefore also undoes the delete, and the old rows remain.
    __db.beginTransaction();
    try {
      super.communityCategorySync(communityCategoryEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCommunityCategories() {
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it returns to the pool even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCommunityCategories.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCommunityCategories.release(_stmt);
    }
  }

  @Override
  public List<CommunityCategoryEntity> getCommunityCategories(String parentId) {
    // When parentId is null, the test parentId = NULL is never true in SQL, so the list comes back
    // empty. Root categories need getCommunityRootCategories, which uses IS NULL.
    final String _sql = "SELECT * FROM DeskCommunityCategory WHERE parentId = ?";
    // Pooled query with one argument slot, released in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfPhotoUrl = _cursor.getColumnIndexOrThrow("photoUrl");
      final int _cursorIndexOfIsLocked = _cursor.getColumnIndexOrThrow("lock");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("desc");
      final int _cursorIndexOfPostCount = _cursor.getColumnIndexOrThrow("postCount");
      final int _cursorIndexOfParentCategoryId = _cursor.getColumnIndexOrThrow("parentId");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfCommentCount = _cursor.getColumnIndexOrThrow("commentCount");
      final int _cursorIndexOfSubForumCount = _cursor.getColumnIndexOrThrow("forumCount");
      final int _cursorIndexOfIsFollowing = _cursor.getColumnIndexOrThrow("isFollowing");
      // Sized to the row count. No matching rows gives an empty list, never null.
      final List<CommunityCategoryEntity> _result = new ArrayList<CommunityCategoryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CommunityCategoryEntity _item;
        _item = new CommunityCategoryEntity();
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _item.setRowId(_tmpRowId);
        final String _tmpPhotoUrl;
        _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
        _item.setPhotoUrl(_tmpPhotoUrl);
        final boolean _tmpIsLocked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsLocked);
        // Any non-zero value counts as true, which matches the 1/0 written by the bind methods.
        _tmpIsLocked = _tmp != 0;
        _item.setLocked(_tmpIsLocked);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final int _tmpPostCount;
        _tmpPostCount = _cursor.getInt(_cursorIndexOfPostCount);
        _item.setPostCount(_tmpPostCount);
        final String _tmpParentCategoryId;
        _tmpParentCategoryId = _cursor.getString(_cursorIndexOfParentCategoryId);
        _item.setParentCategoryId(_tmpParentCategoryId);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpCommentCount;
        _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
        _item.setCommentCount(_tmpCommentCount);
        final int _tmpSubForumCount;
        _tmpSubForumCount = _cursor.getInt(_cursorIndexOfSubForumCount);
        _item.setSubForumCount(_tmpSubForumCount);
        final boolean _tmpIsFollowing;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFollowing);
        _tmpIsFollowing = _tmp_1 != 0;
        _item.setFollowing(_tmpIsFollowing);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Closes the cursor before returning the query to the pool; neither may be used afterwards.
      _statement.release();
    }
  }

  @Override
  public List<CommunityCategoryEntity> getCommunityRootCategories() {
    // IS NULL selects categories that have no parent. Each row is mapped field by field exactly as
    // in getCommunityCategories.
    final String _sql = "SELECT * FROM DeskCommunityCategory WHERE parentId IS NULL";
    // The SQL has no placeholders, so zero argument slots are requested.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfPhotoUrl = _cursor.getColumnIndexOrThrow("photoUrl");
      final int _cursorIndexOfIsLocked = _cursor.getColumnIndexOrThrow("lock");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("desc");
      final int _cursorIndexOfPostCount = _cursor.getColumnIndexOrThrow("postCount");
      final int _cursorIndexOfParentCategoryId = _cursor.getColumnIndexOrThrow("parentId");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfCommentCount = _cursor.getColumnIndexOrThrow("commentCount");
      final int _cursorIndexOfSubForumCount = _cursor.getColumnIndexOrThrow("forumCount");
      final int _cursorIndexOfIsFollowing = _cursor.getColumnIndexOrThrow("isFollowing");
      final List<CommunityCategoryEntity> _result = new ArrayList<CommunityCategoryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CommunityCategoryEntity _item;
        _item = new CommunityCategoryEntity();
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _item.setRowId(_tmpRowId);
        final String _tmpPhotoUrl;
        _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
        _item.setPhotoUrl(_tmpPhotoUrl);
        final boolean _tmpIsLocked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsLocked);
        _tmpIsLocked = _tmp != 0;
        _item.setLocked(_tmpIsLocked);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final int _tmpPostCount;
        _tmpPostCount = _cursor.getInt(_cursorIndexOfPostCount);
        _item.setPostCount(_tmpPostCount);
        final String _tmpParentCategoryId;
        _tmpParentCategoryId = _cursor.getString(_cursorIndexOfParentCategoryId);
        _item.setParentCategoryId(_tmpParentCategoryId);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpCommentCount;
        _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
        _item.setCommentCount(_tmpCommentCount);
        final int _tmpSubForumCount;
        _tmpSubForumCount = _cursor.getInt(_cursorIndexOfSubForumCount);
        _item.setSubForumCount(_tmpSubForumCount);
        final boolean _tmpIsFollowing;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFollowing);
        _tmpIsFollowing = _tmp_1 != 0;
        _item.setFollowing(_tmpIsFollowing);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CommunityCategoryEntity getCommunityCategory(String categoryId) {
    // If several rows share the categoryId, only the first row the cursor yields is mapped.
    final String _sql = "SELECT * FROM DeskCommunityCategory WHERE categoryId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfPhotoUrl = _cursor.getColumnIndexOrThrow("photoUrl");
      final int _cursorIndexOfIsLocked = _cursor.getColumnIndexOrThrow("lock");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("desc");
      final int _cursorIndexOfPostCount = _cursor.getColumnIndexOrThrow("postCount");
      final int _cursorIndexOfParentCategoryId = _cursor.getColumnIndexOrThrow("parentId");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfCommentCount = _cursor.getColumnIndexOrThrow("commentCount");
      final int _cursorIndexOfSubForumCount = _cursor.getColumnIndexOrThrow("forumCount");
      final int _cursorIndexOfIsFollowing = _cursor.getColumnIndexOrThrow("isFollowing");
      final CommunityCategoryEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new CommunityCategoryEntity();
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _result.setRowId(_tmpRowId);
        final String _tmpPhotoUrl;
        _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
        _result.setPhotoUrl(_tmpPhotoUrl);
        final boolean _tmpIsLocked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsLocked);
        _tmpIsLocked = _tmp != 0;
        _result.setLocked(_tmpIsLocked);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _result.setDescription(_tmpDescription);
        final int _tmpPostCount;
        _tmpPostCount = _cursor.getInt(_cursorIndexOfPostCount);
        _result.setPostCount(_tmpPostCount);
        final String _tmpParentCategoryId;
        _tmpParentCategoryId = _cursor.getString(_cursorIndexOfParentCategoryId);
        _result.setParentCategoryId(_tmpParentCategoryId);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpCommentCount;
        _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
        _result.setCommentCount(_tmpCommentCount);
        final int _tmpSubForumCount;
        _tmpSubForumCount = _cursor.getInt(_cursorIndexOfSubForumCount);
        _result.setSubForumCount(_tmpSubForumCount);
        final boolean _tmpIsFollowing;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFollowing);
        _tmpIsFollowing = _tmp_1 != 0;
        _result.setFollowing(_tmpIsFollowing);
      } else {
        // No matching row, including every call with a null categoryId, returns null rather than
        // an empty entity.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getCountOfCategory(String parentId) {
    // Counts the direct children of parentId. A null parentId counts 0, for the same reason that
    // getCommunityCategories returns an empty list for null.
    final String _sql = "SELECT COUNT(*) from DeskCommunityCategory WHERE parentId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(*) yields one row even for an empty table, so the 0 fallback only covers a cursor
      // with no rows.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getCountOfPublicCategory(String parentId) {
    // lock=0 counts only categories stored with isLocked() false. For example, three children of
    // which one is locked give 3 from getCountOfCategory and 2 here.
    final String _sql = "SELECT COUNT(*) from DeskCommunityCategory WHERE parentId = ? AND lock=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getFollowingCommunityCategories() {
    // Returns the categoryId of each row stored with isFollowing true (1). A row whose categoryId
    // is NULL adds a null entry to the list.
    final String _sql = "SELECT categoryId FROM DeskCommunityCategory WHERE isFollowing = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // Index 0 is the only selected column, categoryId.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
