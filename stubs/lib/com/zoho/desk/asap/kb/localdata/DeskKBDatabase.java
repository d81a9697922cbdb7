// Stand-in for the Zoho Desk portal SDK Room database com.zoho.desk.asap.kb.localdata.DeskKBDatabase; the SDK can't be had.
// Written for the tree's committed DAOs and their Room-generated _Impl classes (DeskKBCategoryDAO_Impl, DeskKBArticleDAO_Impl, DeskArticleAttachmentsDAO_Impl), with the
// members DeskKBRepository and KBUtil call: getInMemoryDatabaseDeskKBDatabase and the DAO getters. DeskKBDatabase_Impl beside it is the
// hand-written form of what Room would generate (no annotation processor runs in this build).
package com.zoho.desk.asap.kb.localdata;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.zoho.desk.asap.kb.entities.KBCategoryEntitiy;
import com.zoho.desk.asap.kb.entities.KBArticleEntity;
import com.zoho.desk.asap.kb.entities.KBArticleAttachmentEntity;

@Database(entities = {KBCategoryEntitiy.class, KBArticleEntity.class, KBArticleAttachmentEntity.class}, version = 1, exportSchema = false)
public abstract class DeskKBDatabase extends RoomDatabase {

    private static DeskKBDatabase instance;

    public abstract DeskKBCategoryDAO deskKBDAO();

    public abstract DeskKBArticleDAO deskKBArticleDAO();

    public abstract DeskArticleAttachmentsDAO deskArticleAttachmentsDAO();


    /** The process's in-memory database: the SDK keeps the portal's cache in memory only. */
    public static synchronized DeskKBDatabase getInMemoryDatabaseDeskKBDatabase(Context context) {
        if (instance == null) {
            instance = Room.inMemoryDatabaseBuilder(context.getApplicationContext(), DeskKBDatabase.class)
                    .build();
        }
        return instance;
    }
}
