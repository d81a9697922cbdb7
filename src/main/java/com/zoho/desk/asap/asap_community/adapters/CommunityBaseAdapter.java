/*
 * Shared base for the community list adapters. It adds load-more support from its parent class,
 * reads two theme colours and the preference helper once at construction, and builds the rounded
 * background that subclasses use for follow buttons.
 */
package com.zoho.desk.asap.asap_community.adapters;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil;
import com.zoho.desk.asap.asap_community.R;
import com.zoho.desk.asap.common.adapters.DeskLoadmoreAdapter;
import com.zoho.desk.asap.common.utils.DeskCommonUtil;
import com.zoho.desk.common.ZohoDeskCommonUtil;

public abstract class CommunityBaseAdapter extends DeskLoadmoreAdapter {

    private Context mContext;
    private int bgColor,accentColor;
    protected ZohoDeskPrefUtil prefUtil;
    public CommunityBaseAdapter(Context context, RecyclerView recyclerView, OnLoadMoreListener loadMoreListener) {
        super(recyclerView, loadMoreListener);
        mContext = context;
        bgColor = DeskCommonUtil.getThemeColor(mContext, android.R.attr.textColorSecondary, R.color.desk_light_theme_textColorSecondary);
        accentColor = DeskCommonUtil.getThemeColor(mContext, R.attr.colorAccent, R.color.desk_light_theme_accentColor);
        prefUtil =  ZohoDeskPrefUtil.getInstance(mContext);
    }

    /**
     * A following item gets the secondary text colour, any other item the accent colour. The fill
     * and the 2-pixel stroke use the same colour, and the corners are rounded by 2dp converted to
     * pixels.
     */
    protected GradientDrawable getDrawable(boolean isFollowing) {
        GradientDrawable rectBg = new GradientDrawable();
        rectBg.setColor(isFollowing ? bgColor : accentColor);
        rectBg.setCornerRadius(ZohoDeskCommonUtil.dpToPx(mContext,2));
        rectBg.setStroke(2, isFollowing ? bgColor : accentColor);
        return rectBg;
    }
}
