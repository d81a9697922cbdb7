/*
 * Caches community categories and the IDs of followed categories in LiveData, and keeps them in
 * step with the portal API and the local community database. getCommunityList emits cached rows
 * first, then refreshes from the API and re-emits. followCategory calls the follow or unfollow
 * API. On success it patches the in-memory list loaded by getFollowingCategoriesList and the
 * database flag. One shared instance holds the two long-lived LiveData objects, and clearOldData
 * replaces them.
 */
package com.zoho.desk.asap.asap_community.repositorys;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalCommunityAPI;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.CommunityCategoriesList;
import com.zoho.desk.asap.api.response.CommunityCategory;
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil;
import com.zoho.desk.asap.asap_community.entities.CommunityCategoryEntity;
import com.zoho.desk.asap.asap_community.localdata.DeskCommunityDatabase;
import com.zoho.desk.asap.common.utils.DeskModelWrapper;

import java.util.List;

/**
 * Repository implemented for community.
 */
public class DeskCommunityRepository {
    /**
     * Opened from the context given on first construction.
     */
    public DeskCommunityDatabase communityDatabase;
    private static DeskCommunityRepository instance;
    /**
     * Long-lived holder that every getCommunityList call re-emits into, so observers keep one
     * object across refreshes.
     */
    private MutableLiveData<DeskModelWrapper<List<CommunityCategoryEntity>>> mCommunityList = new MutableLiveData<>();
    /**
     * Filled once from the database, then patched in place by followCategory.
     */
    private MutableLiveData<DeskModelWrapper<List<String>>> followingCategoryIdsList = new MutableLiveData<>();

    private ZohoDeskPrefUtil prefUtil;

    private DeskCommunityRepository(Context context) {
        communityDatabase = DeskCommunityDatabase.getInMemoryDatabase(context);
        prefUtil = ZohoDeskPrefUtil.getInstance(context);
    }

    /**
     * The context is used only on the first call; later calls return the same instance whatever
     * context they pass.
     */
    public static DeskCommunityRepository getInstance(Context context) {
        if (instance == null) {
            instance = new DeskCommunityRepository(context);
        }
        return instance;
    }

    /**
     * To get community categories either from db or api call.
     *
     * @return the data.
     */
    public MutableLiveData<DeskModelWrapper<List<CommunityCategoryEntity>>> getCommunityList() {
        List<CommunityCategoryEntity> communityCategories = communityDatabase.getCommunityCategories(null);
        DeskModelWrapper<List<CommunityCategoryEntity>> responseWrapper = new DeskModelWrapper<>();
        // Only a non-empty cache is emitted early, marked as background refreshing. Example: 3
        // cached rows give an immediate value of 3 rows with bgRefreshing true. An empty cache
        // emits nothing until the API answers.
        if (communityCategories != null && !communityCategories.isEmpty()) {
            responseWrapper.setData(communityCategories);
            responseWrapper.setBgRefreshing(true);
            mCommunityList.setValue(responseWrapper);
        }

        ZDPortalCommunityAPI.getCommunityCategories(new ZDPortalCallback.CommunityCategoriesCallback() {
            @Override
            public void onCommunityCategoriesDownloaded(CommunityCategoriesList list) {
                responseWrapper.setBgRefreshing(false);
                if (list.getData() != null && !list.getData().isEmpty()) {
                    // Syncs the downloaded categories using the stored community category ID and
                    // department ID, then re-reads the table.
                    communityDatabase.syncCommunityCategories(list.getData(), prefUtil.getCommunityCategoryId(),
                            prefUtil.getDepartmentId());
                } else {
                    // An empty or null download clears the table, so the re-read below returns no
                    // rows.
                    communityDatabase.deskCommunityCategoryDAO().deleteCommunityCategories();
                }
                List<CommunityCategoryEntity> refreshedCategories = communityDatabase.getCommunityCategories(null);
                // Example: cached 3 rows, API returns none, table cleared, refreshedCategories
                // empty, so the wrapper carries exception 104 "No data" along with an empty list.
                if (refreshedCategories.isEmpty()) {
                    ZDPortalException e = new ZDPortalException(104, "No data");
                    responseWrapper.setException(e);
                }
                responseWrapper.setData(refreshedCategories);
                // setValue must run on the main thread. The exception path uses postValue, which
                // queues delivery to the main thread from any thread.
                mCommunityList.setValue(responseWrapper);
            }

            @Override
            public void onException(ZDPortalException ex) {
                // On failure the cached rows are deleted first, so the data sent alongside the
                // exception comes from a freshly cleared table.
                communityDatabase.deskCommunityCategoryDAO().deleteCommunityCategories();
                List<CommunityCategoryEntity> db_categories = communityDatabase.getCommunityCategories(null);
                responseWrapper.setData(db_categories);
                responseWrapper.setException(ex);
                responseWrapper.setBgRefreshing(false);
                mCommunityList.postValue(responseWrapper);
            }
        }, null);
        return mCommunityList;
    }

    /**
     * To get followingCommunityCategories.
     *
     * @return the data.
     */
    public MutableLiveData<DeskModelWrapper<List<String>>> getFollowingCategoriesList() {
        // The database is read only while no list is held. Afterwards the in-memory list is
        // returned, kept current by followCategory.
        if (followingCategoryIdsList.getValue() == null || followingCategoryIdsList.getValue().getData() == null) {
            DeskModelWrapper<List<String>> responseWrapper = new DeskModelWrapper<>();
            List<String> followingIds = communityDatabase.deskCommunityCategoryDAO().getFollowingCommunityCategories();
            responseWrapper.setData(followingIds);
            followingCategoryIdsList.setValue(responseWrapper);
        }
        return followingCategoryIdsList;
    }

    /**
     * follow or unfollow a category.
     *
     * @return the data.
     */
    public MutableLiveData<DeskModelWrapper<Boolean>> followCategory(final String categoryId, final boolean isFollowing) {
        MutableLiveData<DeskModelWrapper<Boolean>> followResponse = new MutableLiveData<>();
        DeskModelWrapper<Boolean> responseWrapper = new DeskModelWrapper<>();

        ZDPortalCallback.CommunityFollowCallback callback = new ZDPortalCallback.CommunityFollowCallback() {
            @Override
            public void onFollowSuccess() {
                DeskModelWrapper<List<String>> mRespWrapper = followingCategoryIdsList.getValue();
                // The in-memory list is patched only if getFollowingCategoriesList loaded it
                // earlier; otherwise only the database flag changes.
                if (mRespWrapper != null && mRespWrapper.getData() != null) {
                    List<String> followedCategories = mRespWrapper.getData();
                    if (!isFollowing) {
                        // Mutates the held list in place, then calls setValue again so observers
                        // are notified of the change.
                        followedCategories.add(categoryId);
                    } else {
                        followedCategories.remove(categoryId);
                    }
                    mRespWrapper.setData(followedCategories);
                    followingCategoryIdsList.setValue(mRespWrapper);
                }

                // Stores the new state, the opposite of isFollowing, in the database row for this
                // category.
                communityDatabase.updateCommunityCategoryIsFollowing(categoryId, !isFollowing);
                responseWrapper.setData(true);
                followResponse.setValue(responseWrapper);
            }

            @Override
            public void onException(ZDPortalException ex) {
                responseWrapper.setException(ex);
                followResponse.postValue(responseWrapper);
            }
        };

        if (isFollowing)
            ZDPortalCommunityAPI.unFollowCategory(callback, categoryId, null);
        else
            ZDPortalCommunityAPI.followCategory(callback, categoryId, null);

        return followResponse;
    }

    /**
     * To get community Category details.
     *
     * @return the data.
     */
    public MutableLiveData<DeskModelWrapper<CommunityCategory>> getCommunityCategoryDetails(String categoryId) {
        MutableLiveData<DeskModelWrapper<CommunityCategory>> communityCategorySingle = new MutableLiveData<>();
        DeskModelWrapper<CommunityCategory> responseWrapper = new DeskModelWrapper<>();
        ZDPortalCommunityAPI.getCommunityCategory(new ZDPortalCallback.CommunityCategoryCallback() {
            @Override
            public void onCommunityCategoryDownloaded(CommunityCategory communityCategory) {
                responseWrapper.setData(communityCategory);
                communityCategorySingle.setValue(responseWrapper);
            }

            @Override
            public void onException(ZDPortalException ex) {
                responseWrapper.setException(ex);
                communityCategorySingle.postValue(responseWrapper);
            }
        }, categoryId, null);
        return communityCategorySingle;
    }

    /**
     * Clear old data while re initializing sdk
     */
    public void clearOldData() {
        mCommunityList = new MutableLiveData<>();
        followingCategoryIdsList = new MutableLiveData<>();
    }
}
