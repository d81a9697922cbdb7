// Part of the stand-in for the Zoho Desk portal SDK Room database com.zoho.desk.asap.asap_community.localdata.DeskCommunityDatabase: written by hand in
// the shape Room generates (no annotation processor runs in this build); Room's builder loads it by
// this name. The tables follow the entity stand-ins, which follow the tree's committed DAO _Impl
// classes. The database lives in memory and is created fresh, so no schema check is made.
package com.zoho.desk.asap.asap_community.localdata;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DeskCommunityDatabase_Impl extends DeskCommunityDatabase {

    private volatile DeskCommunityCategoryDAO _deskCommunityCategoryDAO;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        final SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `DeskCommunityCategory` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `photoUrl` TEXT, `lock` INTEGER NOT NULL, `name` TEXT, `desc` TEXT, `postCount` INTEGER NOT NULL, `parentId` TEXT, `categoryId` TEXT, `commentCount` INTEGER NOT NULL, `forumCount` INTEGER NOT NULL, `isFollowing` INTEGER NOT NULL)");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `DeskCommunityCategory`");
            }

            // Empty in this stub, unlike Room's generated onCreate, which passes creation on to
            // each RoomDatabase.Callback added through the builder.
            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
            }

            // Room's generated onOpen also tells the builder's callbacks; this stub only keeps the
            // database and starts invalidation tracking.
            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "deskcommunitydatabase-standin", "deskcommunitydatabase-standin");
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(openCallback)
                .build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "DeskCommunityCategory");
    }

    // Unlike Room's generated version, this stub runs no WAL checkpoint or VACUUM after the
    // transaction ends.
    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `DeskCommunityCategory`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public DeskCommunityCategoryDAO deskCommunityCategoryDAO() {
        if (_deskCommunityCategoryDAO == null) {
            synchronized (this) {
                if (_deskCommunityCategoryDAO == null) {
                    _deskCommunityCategoryDAO = new DeskCommunityCategoryDAO_Impl(this);
                }
            }
        }
        return _deskCommunityCategoryDAO;
    }
}
