/*
 * Runs BrandWithCategoryDao's SQL: one prepared INSERT OR REPLACE reused for each element, one
 * shared DELETE for a category, and a pooled SELECT that builds list models. insertBrands wraps
 * the inherited delete-then-insert in an outer transaction. The inner transactions of
 * deleteByCategory and insertEntities join it, so a failure leaves the old rows of that category
 * in place.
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
import com.app.retail360retailer.ui.ecommerce.products.data.BrandWithCategoryList;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.List;

/** Written by hand in the shape room-compiler 2.2.5 generates for {@link BrandWithCategoryDao}. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BrandWithCategoryDao_Impl extends BrandWithCategoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BrandWithCategoryEntity> __insertionAdapterOfBrandWithCategoryEntity;

  // One compiled DELETE shared across calls; acquire hands out the cached statement when it is
  // free, and release returns it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByCategory;

  public BrandWithCategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBrandWithCategoryEntity = new EntityInsertionAdapter<BrandWithCategoryEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `brand_with_category` (`category_id`,`brand_id`,`brandName`,`image`,`noOfProducts`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BrandWithCategoryEntity value) {
        // category_id is bound as text, so the stored value is exactly the string given: "07"
        // stays "07".
        if (value.getCategory_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCategory_id());
        }
        stmt.bindLong(2, value.getBrand_id());
        if (value.getBrandName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBrandName());
        }
        if (value.getImage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImage());
        }
        stmt.bindLong(5, value.getNoOfProducts());
      }
    };
    this.__preparedStmtOfDeleteByCategory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM brand_with_category WHERE category_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertEntities(final List<BrandWithCategoryEntity> brands) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBrandWithCategoryEntity.insert(brands);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertBrands(final String categoryId,
      final List<BrandWithCategoryList.BrandWithCategory> brands) {
    // The outer transaction: the delete and the inserts below commit together here.
    __db.beginTransaction();
    try {
      BrandWithCategoryDao_Impl.super.insertBrands(categoryId, brands);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByCategory(final String categoryId) {
    __db.assertNotSuspendingTransaction();
    // Bound as a string to match the TEXT column exactly, unlike the read path, which binds a
    // number.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCategory.acquire();
    int _argIndex = 1;
    if (categoryId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, categoryId);
    }
    __db.beginTransaction();
    try {
      // The count of removed rows is not used; removing zero rows is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, so the shared statement is free for the next call.
      __preparedStmtOfDeleteByCategory.release(_stmt);
    }
  }

  @Override
  public List<BrandWithCategoryList.BrandWithCategory> getBrandsByCategory(final int categoryId) {
    // Only four columns are read; the category id filters the rows but is not returned.
    final String _sql = "SELECT brand_id, brandName, image, noOfProducts FROM brand_with_category WHERE category_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBrandId = CursorUtil.getColumnIndexOrThrow(_cursor, "brand_id");
      final int _cursorIndexOfBrandName = CursorUtil.getColumnIndexOrThrow(_cursor, "brandName");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfNoOfProducts = CursorUtil.getColumnIndexOrThrow(_cursor, "noOfProducts");
      // A category with no stored rows gives an empty list.
      final List<BrandWithCategoryList.BrandWithCategory> _result = new ArrayList<BrandWithCategoryList.BrandWithCategory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BrandWithCategoryList.BrandWithCategory _item;
        final int _tmpBrand_id;
        _tmpBrand_id = _cursor.getInt(_cursorIndexOfBrandId);
        final String _tmpBrandName;
        _tmpBrandName = _cursor.getString(_cursorIndexOfBrandName);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        final int _tmpNoOfProducts;
        _tmpNoOfProducts = _cursor.getInt(_cursorIndexOfNoOfProducts);
        // isChecked and the sync counts are not columns: they come back false and 0.
        final boolean _tmpIsChecked;
        _tmpIsChecked = false;
        final int _tmpSync_product_count;
        _tmpSync_product_count = 0;
        final int _tmpUnsync_product_count;
        _tmpUnsync_product_count = 0;
        _item = new BrandWithCategoryList.BrandWithCategory(_tmpBrand_id,_tmpBrandName,_tmpImage,_tmpNoOfProducts,_tmpIsChecked,_tmpSync_product_count,_tmpUnsync_product_count);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
