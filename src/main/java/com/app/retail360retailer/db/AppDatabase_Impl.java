/*
 * Gives Room the concrete database. createOpenHelper wraps a RoomOpenHelper delegate around the
 * platform SQLite helper. On a new file the delegate creates the three tables; on every open it
 * checks the stored identity hash and then each table's columns against what the entities expect,
 * and it hands the open connection to the invalidation tracker. Each DAO accessor builds its DAO
 * once and shares it, so every DAO works through this one RoomDatabase and its transactions.
 * clearAllTables empties all three tables together.
 */
package com.app.retail360retailer.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Written by hand in the shape room-compiler 2.2.5 generates for {@link AppDatabase} (no
 * annotation processor runs in this build). Room.databaseBuilder(..).build() loads this class by
 * its name, AppDatabase_Impl. The CREATE TABLE statements follow the entities: BrandEntity,
 * CategoryEntity, BrandWithCategoryEntity. Changing an entity means changing the statement, the
 * schema check below, the identity hash and the database version together.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // The matching accessor fills this once; volatile means a thread that sees it non-null also sees
  // a fully built DAO.
  private volatile BrandDao _brandDao;

  // Filled once, in the same way as _brandDao.
  private volatile CategoryDao _categoryDao;

  // Filled once, in the same way as _brandDao.
  private volatile BrandWithCategoryDao _brandWithCategoryDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 given to the Delegate is the version the platform helper compares with the file's
    // stored version to choose between create and upgrade. The two hash strings at the end must
    // match what room_master_table holds, or the open fails.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types and NOT NULL marks must match the Column entries in onValidateSchema
        // exactly, or the open fails validation. product_count is the only column without NOT
        // NULL, matching BrandEntity's Int?.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `brand` (`meta_key_value_id` INTEGER NOT NULL, `meta_key_value_name` TEXT NOT NULL, `image` TEXT NOT NULL, `organisation_id` INTEGER NOT NULL, `product_count` INTEGER, PRIMARY KEY(`meta_key_value_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `category` (`category_id` INTEGER NOT NULL, `category_name` TEXT NOT NULL, `last_update_ts` TEXT NOT NULL, `category_image` TEXT NOT NULL, `no_of_product` INTEGER NOT NULL, `no_of_productvariant` INTEGER NOT NULL, `status` INTEGER NOT NULL, `unsync_product_count` INTEGER NOT NULL, `sync_product_count` INTEGER NOT NULL, PRIMARY KEY(`category_id`))");
        // The composite key allows one row per category and brand pair; category_id is TEXT here
        // while brand_id is INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `brand_with_category` (`category_id` TEXT NOT NULL, `brand_id` INTEGER NOT NULL, `brandName` TEXT NOT NULL, `image` TEXT NOT NULL, `noOfProducts` INTEGER NOT NULL, PRIMARY KEY(`category_id`, `brand_id`))");
        // Records the schema's identity hash, which RoomOpenHelper compares on each later open
        // with the hash passed to it below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '96dcc27c4bd06b19fdae9d481b6bb129')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used when Room migrates destructively: it drops these tables and then calls
        // createAllTables, and builder callbacks are told afterwards.
        _db.execSQL("DROP TABLE IF EXISTS `brand`");
        _db.execSQL("DROP TABLE IF EXISTS `category`");
        _db.execSQL("DROP TABLE IF EXISTS `brand_with_category`");
        // mCallbacks holds the builder's callbacks and is null when none were added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables on a new file, so builder callbacks see the finished tables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored and change tracking is set up before the builder callbacks run,
        // so they already work with a tracked database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Clears full-text-search sync triggers before a migration; this schema declares no FTS
        // tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column gives name, type, NOT NULL and primary-key position (0 for none).
        // TableInfo.read collects the same from the live file, and equals compares the two.
        final HashMap<String, TableInfo.Column> _columnsBrand = new HashMap<String, TableInfo.Column>(5);
        _columnsBrand.put("meta_key_value_id", new TableInfo.Column("meta_key_value_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrand.put("meta_key_value_name", new TableInfo.Column("meta_key_value_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrand.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrand.put("organisation_id", new TableInfo.Column("organisation_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull is false only here, matching the nullable product_count column.
        _columnsBrand.put("product_count", new TableInfo.Column("product_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBrand = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBrand = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBrand = new TableInfo("brand", _columnsBrand, _foreignKeysBrand, _indicesBrand);
        final TableInfo _existingBrand = TableInfo.read(_db, "brand");
        // On a mismatch the result is invalid and its text shows both shapes; RoomOpenHelper then
        // throws, so the app fails at open instead of reading wrong columns.
        if (! _infoBrand.equals(_existingBrand)) {
          return new RoomOpenHelper.ValidationResult(false, "brand(com.app.retail360retailer.db.BrandEntity).\n"
                  + " Expected:\n" + _infoBrand + "\n"
                  + " Found:\n" + _existingBrand);
        }
        final HashMap<String, TableInfo.Column> _columnsCategory = new HashMap<String, TableInfo.Column>(9);
        _columnsCategory.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("category_name", new TableInfo.Column("category_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("last_update_ts", new TableInfo.Column("last_update_ts", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("category_image", new TableInfo.Column("category_image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("no_of_product", new TableInfo.Column("no_of_product", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("no_of_productvariant", new TableInfo.Column("no_of_productvariant", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("unsync_product_count", new TableInfo.Column("unsync_product_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("sync_product_count", new TableInfo.Column("sync_product_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategory = new TableInfo("category", _columnsCategory, _foreignKeysCategory, _indicesCategory);
        final TableInfo _existingCategory = TableInfo.read(_db, "category");
        if (! _infoCategory.equals(_existingCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "category(com.app.retail360retailer.db.CategoryEntity).\n"
                  + " Expected:\n" + _infoCategory + "\n"
                  + " Found:\n" + _existingCategory);
        }
        final HashMap<String, TableInfo.Column> _columnsBrandWithCategory = new HashMap<String, TableInfo.Column>(5);
        // Key positions 1 and 2 give the order category_id, brand_id, matching PRIMARY
        // KEY(`category_id`, `brand_id`).
        _columnsBrandWithCategory.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrandWithCategory.put("brand_id", new TableInfo.Column("brand_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrandWithCategory.put("brandName", new TableInfo.Column("brandName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrandWithCategory.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrandWithCategory.put("noOfProducts", new TableInfo.Column("noOfProducts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBrandWithCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBrandWithCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBrandWithCategory = new TableInfo("brand_with_category", _columnsBrandWithCategory, _foreignKeysBrandWithCategory, _indicesBrandWithCategory);
        final TableInfo _existingBrandWithCategory = TableInfo.read(_db, "brand_with_category");
        if (! _infoBrandWithCategory.equals(_existingBrandWithCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "brand_with_category(com.app.retail360retailer.db.BrandWithCategoryEntity).\n"
                  + " Expected:\n" + _infoBrandWithCategory + "\n"
                  + " Found:\n" + _existingBrandWithCategory);
        }
        // Tables are checked in order and the first mismatch returns at once, so only one table is
        // reported per failure.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "96dcc27c4bd06b19fdae9d481b6bb129", "96dcc27c4bd06b19fdae9d481b6bb129");
    // The file name comes from the builder (AppDatabase.NAME), and the callback above does all
    // creating, migrating and checking.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory is the builder's SQLite helper factory; the file is opened on the first readable
    // or writable request, not here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty; the listed names are
    // the tables that observers can watch.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "brand","category","brand_with_category");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, because the deletes and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes commit together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `brand`");
      _db.execSQL("DELETE FROM `category`");
      _db.execSQL("DELETE FROM `brand_with_category`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves pending pages into the main file
      // and VACUUM then shrinks it. VACUUM cannot run inside a transaction, so it is skipped while
      // an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public BrandDao brandDao() {
    // Once the DAO exists it is returned without locking. The second null check inside the lock
    // stops two threads from each building one.
    if (_brandDao != null) {
      return _brandDao;
    } else {
      synchronized(this) {
        if(_brandDao == null) {
          _brandDao = new BrandDao_Impl(this);
        }
        return _brandDao;
      }
    }
  }

  @Override
  public CategoryDao categoryDao() {
    // The same lock-free read with a locked second check as brandDao.
    if (_categoryDao != null) {
      return _categoryDao;
    } else {
      synchronized(this) {
        if(_categoryDao == null) {
          _categoryDao = new CategoryDao_Impl(this);
        }
        return _categoryDao;
      }
    }
  }

  @Override
  public BrandWithCategoryDao brandWithCategoryDao() {
    // The same lock-free read with a locked second check as brandDao.
    if (_brandWithCategoryDao != null) {
      return _brandWithCategoryDao;
    } else {
      synchronized(this) {
        if(_brandWithCategoryDao == null) {
          _brandWithCategoryDao = new BrandWithCategoryDao_Impl(this);
        }
        return _brandWithCategoryDao;
      }
    }
  }
}
