// Part of the stand-in for the Zoho Desk portal SDK Room database com.zoho.desk.asap.kb.localdata.DeskKBDatabase: written by hand in
// the shape Room generates (no annotation processor runs in this build); Room's builder loads it by
// this name. The tables follow the entity stand-ins, which follow the tree's committed DAO _Impl
// classes. The database lives in memory and is created fresh, so no schema check is made.
package com.zoho.desk.asap.kb.localdata;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DeskKBDatabase_Impl extends DeskKBDatabase {

    private volatile DeskKBCategoryDAO _deskKBDAO;

    private volatile DeskKBArticleDAO _deskKBArticleDAO;

    private volatile DeskArticleAttachmentsDAO _deskArticleAttachmentsDAO;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        final SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `KBCategoryDetails` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `categoryId` TEXT, `parentCategoryId` TEXT, `title` TEXT, `departmentId` TEXT, `articlesCount` TEXT, `logoUrl` TEXT, `description` TEXT, `translatedName` TEXT, `sectionsCount` TEXT, `rootCategId` TEXT, `position` INTEGER NOT NULL, `locale` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `SolutionDetails` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `modifiedTime` TEXT, `solution` TEXT, `summary` TEXT, `disLikeVotes` INTEGER NOT NULL, `createdTime` TEXT, `likeVotes` INTEGER NOT NULL, `solutionId` TEXT, `solutionTitle` TEXT, `categoryId` TEXT, `likeOrDislike` INTEGER NOT NULL, `localeId` TEXT, `permaLink` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `ArticleAttachments` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `size` INTEGER NOT NULL, `name` TEXT, `attachmentId` TEXT, `articleId` TEXT, `localeId` TEXT)");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `KBCategoryDetails`");
                db.execSQL("DROP TABLE IF EXISTS `SolutionDetails`");
                db.execSQL("DROP TABLE IF EXISTS `ArticleAttachments`");
            }

            // Left empty, unlike Room's generated code, which passes the newly created database to
            // each callback added on the builder, so those callbacks' onCreate is never called
            // here.
            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
            }

            // Unlike Room's generated code, this onOpen does not pass the database on to the
            // builder's callbacks.
            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            // This always reports the schema as valid. Room's generated code compares each table
            // with its entity and returns false, naming the mismatch, when they differ.
            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "deskkbdatabase-standin", "deskkbdatabase-standin");
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(openCallback)
                .build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "KBCategoryDetails", "SolutionDetails", "ArticleAttachments");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `KBCategoryDetails`");
            db.execSQL("DELETE FROM `SolutionDetails`");
            db.execSQL("DELETE FROM `ArticleAttachments`");
            super.setTransactionSuccessful();
        } finally {
            // Room's generated version runs a full WAL checkpoint after this and, outside a
            // transaction, a VACUUM. This stub does neither.
            super.endTransaction();
        }
    }

    @Override
    public DeskKBCategoryDAO deskKBDAO() {
        if (_deskKBDAO == null) {
            synchronized (this) {
                if (_deskKBDAO == null) {
                    _deskKBDAO = new DeskKBCategoryDAO_Impl(this);
                }
            }
        }
        return _deskKBDAO;
    }

    @Override
    public DeskKBArticleDAO deskKBArticleDAO() {
        if (_deskKBArticleDAO == null) {
            synchronized (this) {
                if (_deskKBArticleDAO == null) {
                    _deskKBArticleDAO = new DeskKBArticleDAO_Impl(this);
                }
            }
        }
        return _deskKBArticleDAO;
    }

    @Override
    public DeskArticleAttachmentsDAO deskArticleAttachmentsDAO() {
        if (_deskArticleAttachmentsDAO == null) {
            synchronized (this) {
                if (_deskArticleAttachmentsDAO == null) {
                    _deskArticleAttachmentsDAO = new DeskArticleAttachmentsDAO_Impl(this);
                }
            }
        }
        return _deskArticleAttachmentsDAO;
    }
}
