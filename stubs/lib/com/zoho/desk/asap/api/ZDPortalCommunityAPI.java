// Stand-in for the Zoho Desk portal SDK (ASAP API) class com.zoho.desk.asap.api
// .ZDPortalCommunityAPI; the SDK and Zoho's help-desk service can't be had. The calls the tree's
// DeskCommunityRepository makes, answered from the in-memory community ZDPortalCommunityStore:
// what one call changes (following a category), the next call sees. Each callback runs later on
// the main thread, as the SDK's network answers do.
package com.zoho.desk.asap.api;

import android.os.Handler;
import android.os.Looper;

import com.zoho.desk.asap.api.response.CommunityCategoriesList;
import com.zoho.desk.asap.api.response.CommunityCategory;

import java.util.HashMap;

/** The help portal's community calls. {@code params} carry the request's query parameters; the stand-in's calls take none. */
public final class ZDPortalCommunityAPI {


    private ZDPortalCommunityAPI() {
    }

    /** The root categories, each with its sub-categories, post and comment counts and whether the user follows it. */
    public static void getCommunityCategories(final ZDPortalCallback.CommunityCategoriesCallback callback, HashMap<String, String> params) {
        final CommunityCategoriesList list = new CommunityCategoriesList();
        list.setData(ZDPortalCommunityStore.getInstance().rootCategories());
        onMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onCommunityCategoriesDownloaded(list);
            }
        });
    }

    /** Category {@code categoryId} with its sub-categories. */
    public static void getCommunityCategory(final ZDPortalCallback.CommunityCategoryCallback callback, String categoryId, HashMap<String, String> params) {
        CommunityCategory category = null;
        ZDPortalException problem = null;
        try {
            category = ZDPortalCommunityStore.getInstance().category(categoryId);
        } catch (ZDPortalException e) {
            problem = e;
        }
        final CommunityCategory found = category;
        final ZDPortalException failure = problem;
        onMainThread(new Runnable() {
            @Override
            public void run() {
                if (failure == null) {
                    callback.onCommunityCategoryDownloaded(found);
                } else {
                    callback.onException(failure);
                }
            }
        });
    }

    /** The user follows category {@code categoryId}. */
    public static void followCategory(ZDPortalCallback.CommunityFollowCallback callback, String categoryId, HashMap<String, String> params) {
        setFollowing(callback, categoryId, true);
    }

    /** The user stops following category {@code categoryId}. */
    public static void unFollowCategory(ZDPortalCallback.CommunityFollowCallback callback, String categoryId, HashMap<String, String> params) {
        setFollowing(callback, categoryId, false);
    }

    private static void setFollowing(final ZDPortalCallback.CommunityFollowCallback callback, String categoryId, boolean follow) {
        ZDPortalException problem = null;
        try {
            ZDPortalCommunityStore.getInstance().setFollowing(categoryId, follow);
        } catch (ZDPortalException e) {
            problem = e;
        }
        final ZDPortalException failure = problem;
        onMainThread(new Runnable() {
            @Override
            public void run() {
                if (failure == null) {
                    callback.onFollowSuccess();
                } else {
                    callback.onException(failure);
                }
            }
        });
    }

    /** Runs {@code answer} later on the main thread, as the SDK delivers its network answers. */
    private static void onMainThread(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
