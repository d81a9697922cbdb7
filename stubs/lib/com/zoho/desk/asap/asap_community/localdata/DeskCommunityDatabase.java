// Stand-in for the Zoho Desk portal SDK Room database com.zoho.desk.asap.asap_community.localdata.DeskCommunityDatabase; the SDK can't be had.
// Written for the tree's committed DAOs and their Room-generated _Impl classes (DeskCommunityCategoryDAO_Impl), with the
// members DeskCommunityRepository and CommunityUtil call: getInMemoryDatabase and the DAO getters, and the cache operations
// DeskCommunityRepository runs (getCommunityCategories, syncCommunityCategories, updateCommunityCategoryIsFollowing), written
// on top of the DAO. DeskCommunityDatabase_Impl beside it is the hand-written form of what Room would generate (no annotation
// processor runs in this build).
package com.zoho.desk.asap.asap_community.localdata;

import android.content.Context;
import android.text.TextUtils;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.zoho.desk.asap.api.response.CommunityCategory;
import com.zoho.desk.asap.asap_community.entities.CommunityCategoryEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Database(entities = {CommunityCategoryEntity.class}, version = 1, exportSchema = false)
public abstract class DeskCommunityDatabase extends RoomDatabase {

    private static DeskCommunityDatabase instance;

    public abstract DeskCommunityCategoryDAO deskCommunityCategoryDAO();


    /**
     * The process's in-memory database: the SDK keeps the portal's cache in memory only. Queries
     * may run on the main thread: DeskCommunityRepository reads the cache there, right before it
     * posts the result with LiveData.setValue.
     */
    public static synchronized DeskCommunityDatabase getInMemoryDatabase(Context context) {
        if (instance == null) {
            instance = Room.inMemoryDatabaseBuilder(context.getApplicationContext(), DeskCommunityDatabase.class)
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }

    /** The cached sub-categories of {@code parentId}; the top-level categories when it is null. */
    public List<CommunityCategoryEntity> getCommunityCategories(String parentId) {
        if (parentId == null) {
            return deskCommunityCategoryDAO().getCommunityRootCategories();
        }
        return deskCommunityCategoryDAO().getCommunityCategories(parentId);
    }

    /**
     * Replaces the cache by {@code categories} (the portal's root categories, each with its
     * sub-categories). When {@code communityCategoryId} names one of them, only what is under it is
     * kept, its sub-categories becoming the top level; when {@code departmentId} is set, only the
     * top-level categories of that department (with what is under them) are kept.
     */
    public void syncCommunityCategories(List<CommunityCategory> categories, String communityCategoryId, String departmentId) {
        List<CommunityCategory> top = categories;
        if (!TextUtils.isEmpty(communityCategoryId)) {
            CommunityCategory limit = find(categories, communityCategoryId);
            top = limit != null ? limit.getChild() : Collections.<CommunityCategory>emptyList();
        }
        ArrayList<CommunityCategoryEntity> rows = new ArrayList<>();
        for (CommunityCategory category : top) {
            if (TextUtils.isEmpty(departmentId) || departmentId.equals(category.getDepartmentId())) {
                addRows(category, null, rows);
            }
        }
        deskCommunityCategoryDAO().communityCategorySync(rows);
    }

    private static CommunityCategory find(List<CommunityCategory> categories, String categoryId) {
        if (categories == null) {
            return null;
        }
        for (CommunityCategory category : categories) {
            if (categoryId.equals(category.getId())) {
                return category;
            }
            CommunityCategory found = find(category.getChild(), categoryId);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Adds the row of {@code category} under {@code parentId} (null: top level) and, depth first, those under it. */
    private static void addRows(CommunityCategory category, String parentId, ArrayList<CommunityCategoryEntity> rows) {
        CommunityCategoryEntity row = new CommunityCategoryEntity();
        row.setId(category.getId());
        row.setParentCategoryId(parentId);
        row.setName(category.getName());
        row.setDescription(category.getDescription());
        row.setPhotoUrl(category.getPhotoUrl());
        row.setLocked(category.isLocked());
        row.setFollowing(category.isFollowing());
        row.setPostCount(category.getPostCount());
        row.setCommentCount(category.getCommentCount());
        row.setSubForumCount(category.getSubForumCount());
        rows.add(row);
        for (CommunityCategory child : category.getChild()) {
            addRows(child, category.getId(), rows);
        }
    }

    /** Records in the cache whether the user follows category {@code categoryId}. */
    public void updateCommunityCategoryIsFollowing(String categoryId, boolean isFollowing) {
        CommunityCategoryEntity category = deskCommunityCategoryDAO().getCommunityCategory(categoryId);
        if (category != null) {
            category.setFollowing(isFollowing);
            deskCommunityCategoryDAO().updateCategory(category);
        }
    }
}
