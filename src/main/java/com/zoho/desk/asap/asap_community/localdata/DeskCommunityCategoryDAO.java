/*
 * Declares the reads and writes on the local community category table and leaves the SQL to a
 * subclass. It adds one concrete operation that replaces the whole table with a fresh list by
 * calling two of the abstract writes in order.
 */
package com.zoho.desk.asap.asap_community.localdata;

import com.zoho.desk.asap.asap_community.entities.CommunityCategoryEntity;

import java.util.ArrayList;
import java.util.List;

public abstract class DeskCommunityCategoryDAO {

    public abstract void insertCommunityCategories(List<CommunityCategoryEntity> communityCategoryEntityList);

    public abstract void insertCommunityCategory(CommunityCategoryEntity communityCategoryEntity);

    public abstract void updateCategory(CommunityCategoryEntity communityCategoryEntity);

    public abstract void deleteCommunityCategories();

    public abstract List<CommunityCategoryEntity> getCommunityCategories(String parentId);

    public abstract List<CommunityCategoryEntity> getCommunityRootCategories();

    public abstract CommunityCategoryEntity getCommunityCategory(String categoryId);

    public abstract int getCountOfCategory(String parentId);

    public abstract int getCountOfPublicCategory(String parentId);

    public abstract List<String> getFollowingCommunityCategories();

    /**
     * Deletes first and then inserts, so categories missing from the new list disappear. This
     * method opens no transaction itself; atomicity comes only from an override that wraps the
     * call, as the subclass here does.
     */
    public void communityCategorySync(ArrayList<CommunityCategoryEntity> communityCategoryEntities) {
        deleteCommunityCategories();
        insertCommunityCategories(communityCategoryEntities);
    }
}
