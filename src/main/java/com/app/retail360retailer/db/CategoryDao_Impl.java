package com.app.retail360retailer.db;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.app.retail360retailer.ui.ecommerce.products.data.CategoryListResponse;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.List;

/** Written by hand in the shape room-compiler 2.2.5 generates for {@link CategoryDao}. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CategoryDao_Impl implements CategoryDao {
  private final RoomDatabase __db;

  public CategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<CategoryListResponse.Category> getCategories() {
    final String _sql = "SELECT * FROM category";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
      final int _cursorIndexOfLastUpdateTs = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_ts");
      final int _cursorIndexOfCategoryImage = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
      final int _cursorIndexOfNoOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "no_of_product");
      final int _cursorIndexOfNoOfProductvariant = CursorUtil.getColumnIndexOrThrow(_cursor, "no_of_productvariant");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUnsyncProductCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unsync_product_count");
      final int _cursorIndexOfSyncProductCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_product_count");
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
        _item = new CategoryListResponse.Category(_tmpCategory_id,_tmpCategory_name,_tmpLast_update_ts,_tmpCategory_image,_tmpNo_of_product,_tmpNo_of_productvariant,_tmpStatus,_tmpUnsync_product_count,_tmpSync_product_count);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
