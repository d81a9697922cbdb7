/*
 * Carries out BrandDao's SQL. Inserts bind each BrandEntity into one reused INSERT OR REPLACE
 * statement. Reads run a pooled query, find columns by name and build a new list on each call.
 * insertAll runs the inherited conversion inside its own transaction, and the nested
 * insertEntities transaction joins it, so a failure part-way rolls back the whole batch.
 */
package com.app.retail360retailer.db;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.app.retail360retailer.ui.ecommerce.products.data.BrandList;
import java.lang.Integer;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.List;

/** Written by hand in the shape room-compiler 2.2.5 generates for {@link BrandDao}. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BrandDao_Impl extends BrandDao {
  private final RoomDatabase __db;

  // Holds the insert SQL and binds one entity at a time; insert(list) runs the one prepared
  // statement once per element.
  private final EntityInsertionAdapter<BrandEntity> __insertionAdapterOfBrandEntity;

  public BrandDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBrandEntity = new EntityInsertionAdapter<BrandEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `brand` (`meta_key_value_id`,`meta_key_value_name`,`image`,`organisation_id`,`product_count`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BrandEntity value) {
        // Indexes 1 to 5 follow the column order in createQuery.
        stmt.bindLong(1, value.getMeta_key_value_id());
        if (value.getMeta_key_value_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMeta_key_value_name());
        }
        if (value.getImage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImage());
        }
        stmt.bindLong(4, value.getOrganisation_id());
        // product_count is the one nullable column, so a missing count is stored as NULL rather
        // than 0.
        if (value.getProduct_count() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getProduct_count());
        }
      }
    };
  }

  @Override
  public void insertEntities(final List<BrandEntity> brands) {
    // Throws when the thread carries a suspending transaction's context but is not inside that
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With an empty list nothing is bound, and the transaction commits with no change.
      __insertionAdapterOfBrandEntity.insert(brands);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<BrandList.Brand> brands) {
    __db.beginTransaction();
    try {
      // Runs BrandDao's own body, which maps each Brand and calls insertEntities; that transaction
      // nests in this one, so only this outer commit makes the rows last.
      BrandDao_Impl.super.insertAll(brands);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int getBrandCount() {
    final String _sql = "SELECT COUNT(*) FROM brand";
    // acquire takes a statement from Room's shared pool, and release in finally returns it after
    // the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The rows are not copied first: they are read from the live cursor while it stays open.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) returns one row even on an empty table, so an empty table gives 0 from the query
      // itself.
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
  public List<BrandList.Brand> getBrands() {
    final String _sql = "SELECT meta_key_value_id, meta_key_value_name AS brandName, image, organisation_id, product_count FROM brand";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name once, before the loop. brandName exists only because the
      // SELECT aliases meta_key_value_name to it; without the alias this lookup throws.
      final int _cursorIndexOfMetaKeyValueId = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_key_value_id");
      final int _cursorIndexOfBrandName = CursorUtil.getColumnIndexOrThrow(_cursor, "brandName");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfOrganisationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organisation_id");
      final int _cursorIndexOfProductCount = CursorUtil.getColumnIndexOrThrow(_cursor, "product_count");
      // Sized from the row count; an empty table gives an empty list, never null.
      final List<BrandList.Brand> _result = new ArrayList<BrandList.Brand>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BrandList.Brand _item;
        final int _tmpMeta_key_value_id;
        _tmpMeta_key_value_id = _cursor.getInt(_cursorIndexOfMetaKeyValueId);
        final String _tmpBrandName;
        _tmpBrandName = _cursor.getString(_cursorIndexOfBrandName);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        final int _tmpOrganisation_id;
        _tmpOrganisation_id = _cursor.getInt(_cursorIndexOfOrganisationId);
        final Integer _tmpProduct_count;
        // Checked separately because getInt cannot return null; this keeps a missing product count
        // null in the model.
        if (_cursor.isNull(_cursorIndexOfProductCount)) {
          _tmpProduct_count = null;
        } else {
          _tmpProduct_count = _cursor.getInt(_cursorIndexOfProductCount);
        }
        // isChecked is not a column: every brand comes back unticked.
        final boolean _tmpIsChecked;
        _tmpIsChecked = false;
        _item = new BrandList.Brand(_tmpMeta_key_value_id,_tmpBrandName,_tmpImage,_tmpOrganisation_id,_tmpProduct_count,_tmpIsChecked);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BrandEntity> getBrandList() {
    // Every column is read and mapped one to one onto BrandEntity, with no alias needed.
    final String _sql = "SELECT * FROM brand";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMetaKeyValueId = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_key_value_id");
      // The real column name is used here, not the brandName alias that getBrands selects.
      final int _cursorIndexOfMetaKeyValueName = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_key_value_name");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfOrganisationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organisation_id");
      final int _cursorIndexOfProductCount = CursorUtil.getColumnIndexOrThrow(_cursor, "product_count");
      final List<BrandEntity> _result = new ArrayList<BrandEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BrandEntity _item;
        final int _tmpMeta_key_value_id;
        _tmpMeta_key_value_id = _cursor.getInt(_cursorIndexOfMetaKeyValueId);
        final String _tmpMeta_key_value_name;
        _tmpMeta_key_value_name = _cursor.getString(_cursorIndexOfMetaKeyValueName);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        final int _tmpOrganisation_id;
        _tmpOrganisation_id = _cursor.getInt(_cursorIndexOfOrganisationId);
        final Integer _tmpProduct_count;
        if (_cursor.isNull(_cursorIndexOfProductCount)) {
          _tmpProduct_count = null;
        } else {
          _tmpProduct_count = _cursor.getInt(_cursorIndexOfProductCount);
        }
        _item = new BrandEntity(_tmpMeta_key_value_id,_tmpMeta_key_value_name,_tmpImage,_tmpOrganisation_id,_tmpProduct_count);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
