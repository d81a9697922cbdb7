// Part of the stand-in for the Zoho Desk portal SDK Room database com.zoho.desk.asap.asap_tickets.localdata.DeskTicketsDatabase: written by
// hand in the shape Room generates (no annotation processor runs in this build); Room's builder loads it by this name. The tables follow
// the columns of the tree's committed TicketThreadDAO_Impl and TicketCommentDAO_Impl and of TicketDAO_Impl (TicketDataContract's
// names). The database lives in memory and is created fresh, so no schema check is made.
package com.zoho.desk.asap.asap_tickets.localdata;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DeskTicketsDatabase_Impl extends DeskTicketsDatabase {

    private volatile TicketDAO _ticketDAO;

    private volatile TicketThreadDAO _ticketThreadDAO;

    private volatile TicketCommentDAO _ticketCommentDAO;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        final SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `DeskTickets` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ticketId` TEXT, `email` TEXT, `priority` TEXT, `status` TEXT, `subject` TEXT, `departmentId` TEXT, `phone` TEXT, `ticketnumber` TEXT, `descriptionData` TEXT, `channel` TEXT, `createdTime` TEXT, `closedTime` TEXT, `creatorPhotoURL` TEXT, `creatorName` TEXT, `assigneephotoURL` TEXT, `dueDate` TEXT, `assigneeName` TEXT, `assigneeId` TEXT, `classification` TEXT, `responseDueDate` TEXT, `category` TEXT, `commentCount` INTEGER NOT NULL, `productId` TEXT, `modifiedTime` TEXT, `modifiedByUsername` TEXT, `modifiedByUserID` TEXT, `modifiedByUserphotoURL` TEXT, `contactId` TEXT, `hasBluePrint` INTEGER NOT NULL, `resolution` TEXT, `threadCount` INTEGER NOT NULL)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DeskTickets_ticketId` ON `DeskTickets` (`ticketId`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `DeskTicketThread` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `threadId` TEXT, `summary` TEXT, `isDraft` INTEGER NOT NULL, `createdTime` TEXT, `direction` TEXT, `responderId` TEXT, `channel` TEXT, `content` TEXT, `ticketId` TEXT, `fromEmail` TEXT, `hasAttach` INTEGER NOT NULL, `responderName` TEXT, `responderPhotoURL` TEXT, `type` TEXT, `attachment` TEXT, `isShowing` INTEGER NOT NULL, `isLoaded` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `DeskTicketComment` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `commenterId` TEXT, `content` TEXT, `commentId` TEXT, `commentedTime` TEXT, `direction` TEXT, `modifiedTime` TEXT, `type` TEXT, `ticketId` TEXT, `commenterName` TEXT, `commenterPhotoURL` TEXT, `attachment` TEXT)");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `DeskTickets`");
                db.execSQL("DROP TABLE IF EXISTS `DeskTicketThread`");
                db.execSQL("DROP TABLE IF EXISTS `DeskTicketComment`");
            }

            // Callbacks added with the builder's addCallback are never run here: this onCreate is
            // empty and onOpen only records the database and starts invalidation tracking, whereas
            // the helper Room generates calls each registered callback's onCreate and onOpen at
            // these points.
            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "deskticketsdatabase-standin", "deskticketsdatabase-standin");
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(openCallback)
                .build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "DeskTickets", "DeskTicketThread", "DeskTicketComment");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `DeskTickets`");
            db.execSQL("DELETE FROM `DeskTicketThread`");
            db.execSQL("DELETE FROM `DeskTicketComment`");
            super.setTransactionSuccessful();
        } finally {
            // The clearAllTables that Room generates also runs a WAL checkpoint once the
            // transaction ends, and a VACUUM when no outer transaction is open. This one only
            // deletes the rows.
            super.endTransaction();
        }
    }

    @Override
    public TicketDAO ticketDAO() {
        if (_ticketDAO == null) {
            synchronized (this) {
                if (_ticketDAO == null) {
                    _ticketDAO = new TicketDAO_Impl(this);
                }
            }
        }
        return _ticketDAO;
    }

    @Override
    public TicketThreadDAO ticketThreadDAO() {
        if (_ticketThreadDAO == null) {
            synchronized (this) {
                if (_ticketThreadDAO == null) {
                    _ticketThreadDAO = new TicketThreadDAO_Impl(this);
                }
            }
        }
        return _ticketThreadDAO;
    }

    @Override
    public TicketCommentDAO ticketCommentDAO() {
        if (_ticketCommentDAO == null) {
            synchronized (this) {
                if (_ticketCommentDAO == null) {
                    _ticketCommentDAO = new TicketCommentDAO_Impl(this);
                }
            }
        }
        return _ticketCommentDAO;
    }
}
