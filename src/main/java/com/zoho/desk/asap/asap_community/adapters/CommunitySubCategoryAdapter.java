/*
 * Spinner adapter for sub-categories that reads from its own copy of the given list rather than
 * from ArrayAdapter's storage. getCount, getView and getDropDownView all index that copy. Both
 * views use the same one-TextView row layout, but only the collapsed view also tags the row with
 * the sub-category's id, name, post count and locked flag.
 */
package com.zoho.desk.asap.asap_community.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zoho.desk.asap.asap_community.R;
import com.zoho.desk.asap.asap_community.entities.CommunityCategoryEntity;

import java.util.ArrayList;
import java.util.List;

public class CommunitySubCategoryAdapter extends ArrayAdapter<CommunityCategoryEntity> {

    private List<CommunityCategoryEntity> mCommunitySubCategoryList;
    private LayoutInflater mLayoutInflater;

    public CommunitySubCategoryAdapter(Context context, int resource, List<CommunityCategoryEntity> communitySubCategoryList) {
        // No objects are handed to super, so ArrayAdapter's own list stays empty, and getCount
        // must report the size of the copy.
        super(context, resource);

        mCommunitySubCategoryList = new ArrayList<>();
        mLayoutInflater = LayoutInflater.from(context);
        // The list is copied, so later changes to the caller's list do not show up here.
        mCommunitySubCategoryList.addAll(communitySubCategoryList);
    }

    @Override
    public int getCount() {
        return mCommunitySubCategoryList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        return configView(position, convertView, parent);
    }

    /**
     * Drop-down rows carry only the name. The tags are set only on the collapsed view in
     * configView.
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        if (view == null) {
            view = mLayoutInflater.inflate(R.layout.layout_community_sub_category_drop_down_item, parent, false);
        }
        CommunityCategoryEntity communitySubCategory = mCommunitySubCategoryList.get(position);
        ((TextView) view).setText(communitySubCategory.getName());
        return view;
    }

    /**
     * Reuses convertView when present. The cast needs the row layout's root to be a TextView, and
     * the tags let listeners read the selected sub-category straight from the view.
     */
    private View configView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        if (view == null) {
            view = mLayoutInflater.inflate(R.layout.layout_community_sub_category_drop_down_item, parent, false);
        }
        CommunityCategoryEntity communitySubCategory = mCommunitySubCategoryList.get(position);
        view.setTag(R.id.community_sub_category_id, communitySubCategory.getId());
        view.setTag(R.id.community_sub_category_name, communitySubCategory.getName());
        view.setTag(R.id.community_post_count, communitySubCategory.getPostCount());
        view.setTag(R.id.community_is_locked, communitySubCategory.isLocked());
        ((TextView) view).setText(communitySubCategory.getName());
        return view;
    }
}
