/*
 * Stores and reads the category table for CategoryDao. The constructor builds two reusable
 * statements against the given database: a REPLACE insert that binds a CategoryEntity's nine
 * fields, and an unfiltered delete. insertEntities and deleteAll each run their statement inside
 * one transaction. insertCategories wraps CategoryDao's own insertCategories body in a
 * transaction, so the writes it makes commit or roll back together. getCategories reads every row
 * back as CategoryListResponse.Category, matching columns by name.
 */
package com.app.retail360retailer.db;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.app.retail360retailer.ui.ecommerce.products.data.CategoryListResponse;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.List;

/** Written by hand in the shape room-compiler 2.2.5 generates for {@link CategoryDao}. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CategoryDao_Impl extends CategoryDao {
  private final RoomDatabase __db;

  // Built once and reused for every insert; it prepares its statement from createQuery and fills
  // it through bind once per entity.
  private final EntityInsertionAdapter<CategoryEntity> __insertionAdapterOfCategoryEntity;

  // One compiled delete statement, taken with acquire and handed back with release around each
  // deleteAll call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCategoryEntity = new EntityInsertionAdapter<CategoryEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row whose category_id already exists is replaced, so a list holding
        // the same id twice keeps the later entity. The column order here fixes the bind positions
        // below.
        return "INSERT OR REPLACE INTO `category` (`category_id`,`category_name`,`last_update_ts`,`category_image`,`no_of_product`,`no_of_productvariant`,`status`,`unsync_product_count`,`sync_product_count`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CategoryEntity value) {
        // Positions 1 to 9 follow the column list above, and Int fields go through bindLong. The
        // strings are never null, because CategoryEntity declares them non-null and
        // CategoryEntity.from turns missing text into empty.
        stmt.bindLong(1, value.getCategory_id());
        stmt.bindString(2, value.getCategory_name());
        stmt.bindString(3, value.getLast_update_ts());
        stmt.bindString(4, value.getCategory_image());
        stmt.bindLong(5, value.getNo_of_product());
        stmt.bindLong(6, value.getNo_of_productvariant());
        stmt.bindLong(7, value.getStatus());
        stmt.bindLong(8, value.getUnsync_product_count());
        stmt.bindLong(9, value.getSync_product_count());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM category";
        return _query;
      }
    };
  }

  @Override
  public void insertEntities(final List<CategoryEntity> categories) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in under one transaction. If any row fails, setTransactionSuccessful
      // is skipped and endTransaction rolls every row back. An empty list commits without writing
      // anything.
      __insertionAdapterOfCategoryEntity.insert(categories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertCategories(final List<CategoryListResponse.Category> categories) {
    __db.beginTransaction();
    try {
      // Calls CategoryDao's own implementation, so any writes it makes on this database join the
      // transaction opened above instead of committing one by one.
      CategoryDao_Impl.super.insertCategories(categories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction and released in the finally after it ends, so
    // it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<CategoryListResponse.Category> getCategories() {
    final String _sql = "SELECT * FROM category";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The query is SELECT *, so column indexes are looked up by name, not position. A column
      // missing from the table makes getColumnIndexOrThrow throw IllegalArgumentException.
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
      final int _cursorIndexOfLastUpdateTs = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_ts");
      final int _cursorIndexOfCategoryImage = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
      final int _cursorIndexOfNoOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "no_of_product");
      final int _cursorIndexOfNoOfProductvariant = CursorUtil.getColumnIndexOrThrow(_cursor, "no_of_productvariant");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUnsyncProductCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unsync_product_count");
      final int _cursorIndexOfSyncProductCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_product_count");
      // Sized to the row count; an empty table yields an empty list, never null.
      final List<CategoryListResponse.Category> _result = new ArrayList<CategoryListResponse.Category>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CategoryListResponse.Category _item;
        final int _tmpCategory_id;
        _tmpCategory_id = _cursor.getInt(_cursorIndexOfCategoryId);
        final String _tmpCategory_name;
        _tmpCategory_name = _cursor.getString(_cursorIndexOfCategoryName);
        final String _tmpLast_update_ts;
        _tmpLast_update_ts = _cursor.getString(_cursorIndexOfLastUpdateTs);
        final String _tmpCategory_image;
        _tmpCategory_image = _cursor.getString(_cursorIndexOfCategoryImage);
        final int _tmpNo_of_product;
        _tmpNo_of_product = _cursor.getInt(_cursorIndexOfNoOfProduct);
        final int _tmpNo_of_productvariant;
        _tmpNo_of_productvariant = _cursor.getInt(_cursorIndexOfNoOfProductvariant);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmpUnsync_product_count;
        _tmpUnsync_product_count = _cursor.getInt(_cursorIndexOfUnsyncProductCount);
        final int _tmpSync_product_count;
        _tmpSync_product_count = _cursor.getInt(_cursorIndexOfSyncProductCount);
        // The nine values go to Category's constructor in the same order as the insert's columns.
        _item = new CategoryListResponse.Category(_tmpCategory_id,_tmpCategory_name,_tmpLast_update_ts,_tmpCategory_image,_tmpNo_of_product,_tmpNo_of_productvariant,_tmpStatus,_tmpUnsync_product_count,_tmpSync_product_count);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally frees both even when reading a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
