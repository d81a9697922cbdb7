// Stand-in for the Zoho Desk portal SDK Room database com.zoho.desk.asap.asap_community.localdata.DeskCommunityDatabase; the SDK can't be had.
// Written for the tree's committed DAOs and their Room-generated _Impl classes (DeskCommunityCategoryDAO_Impl), with the
// members DeskCommunityRepository and CommunityUtil call: getInMemoryDatabase and the DAO getters. DeskCommunityDatabase_Impl beside it is the
// hand-written form of what Room would generate (no annotation processor runs in this build).
package com.zoho.desk.asap.asap_community.localdata;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.zoho.desk.asap.asap_community.entities.CommunityCategoryEntity;

@Database(entities = {CommunityCategoryEntity.class}, version = 1, exportSchema = false)
public abstract class DeskCommunityDatabase extends RoomDatabase {

    private static DeskCommunityDatabase instance;

    public abstract DeskCommunityCategoryDAO deskCommunityCategoryDAO();


    /** The process's in-memory database: the SDK keeps the portal's cache in memory only. */
    public static synchronized DeskCommunityDatabase getInMemoryDatabase(Context context) {
        if (instance == null) {
            instance = Room.inMemoryDatabaseBuilder(context.getApplicationContext(), DeskCommunityDatabase.class)
                    .build();
        }
        return instance;
    }
}
