/*
 * Binds a list of community categories to RecyclerView cards showing the name, description, post
 * and sub-forum counts and a logo. For signed-in users it also shows a follow toggle. Each card
 * stores its values as view tags, and the click listeners read those tags back and report through
 * the contract set by setFragmentAdapterContract. Follow taps update the entity and redraw the
 * card at once, and revertFollowing can flip the entity back. An extra trailing slot of view type
 * 103 is added when hasFab() is true.
 */
package com.zoho.desk.asap.asap_community.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil;
import com.zoho.desk.asap.asap_community.R;
import com.zoho.desk.asap.asap_community.entities.CommunityCategoryEntity;
import com.zoho.desk.asap.asap_community.utils.CommunityFragmentContract;
import com.zoho.desk.asap.common.utils.DeskCommonUtil;

import java.util.HashMap;
import java.util.List;

public class CommunityCategoryListAdapter extends CommunityBaseAdapter {


    private List<CommunityCategoryEntity> communities;
    private Context context;
    private HashMap<String, String> colorMap;
    private CommunityFragmentContract.CategoryFragmentAdapterContract adapterContract;
    private int bgColor;
    private int positiveColor;
    private int negativeColor;

    /**
     * Theme colours are resolved once here: bgColor tints the card background, positiveColor marks
     * a category that is not followed, and negativeColor marks one that is followed.
     */
    public CommunityCategoryListAdapter(List<CommunityCategoryEntity> communities, Context context, HashMap<String, String> colorMap, RecyclerView recyclerView, OnLoadMoreListener loadMoreListener) {
        super(context,recyclerView, loadMoreListener);
        this.context = context;
        this.communities = communities;
        this.colorMap = colorMap;
        bgColor = DeskCommonUtil.getThemeColor(context, R.attr.deskLayoutColor, R.color.desk_light_theme_background);
        positiveColor = DeskCommonUtil.getThemeColor(context, R.attr.positive_indicator, R.color.desk_light_theme_accentColor);
        negativeColor = DeskCommonUtil.getThemeColor(context, android.R.attr.textColorSecondary, R.color.desk_light_theme_textColorSecondary);
    }

    @Override
    public CommunityHolder onCreateNormalItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_community_category_holder, parent, false);
        CommunityHolder holder = new CommunityHolder(view);
        ((GradientDrawable)view.getBackground()).setColor(bgColor);
        return holder;
    }

    @Override
    public void onBindNormalItemView(RecyclerView.ViewHolder holder, int position) {
        CommunityHolder communityHolder = (CommunityHolder) holder;
        final CommunityCategoryEntity communityResponse = communities.get(position);
        TypedValue typedValue = new TypedValue();
        communityHolder.name.setText(communityResponse.getName());
        communityHolder.description.setText(communityResponse.getDescription());
        // Visibility is set back to VISIBLE before the empty check because recycled holders may
        // still carry GONE from an earlier row.
        communityHolder.description.setVisibility(View.VISIBLE);
        if(TextUtils.isEmpty(communityResponse.getDescription())){
            communityHolder.description.setVisibility(View.GONE);
        }

        int postCount = communityResponse.getPostCount();
        int subForumCount = communityResponse.getSubForumCount();
        communityHolder.posts.setText(context.getString(R.string.DeskPortal_Community_posts_count_multiple, postCount));
        communityHolder.forums.setText(context.getString(R.string.DeskPortal_Community_forums_count_multiple, subForumCount));
        // Replies and the follow indicator start hidden on every bind, and the indicator is shown
        // again only for a signed-in user.
        communityHolder.replies.setVisibility(View.GONE);
        communityHolder.repliesCircle.setVisibility(View.GONE);
        communityHolder.folowingIndicator.setVisibility(View.GONE);
        if (ZohoDeskPrefUtil.getInstance(context.getApplicationContext()).isUserSignedIn()) {
            final boolean isFollowing = communityResponse.isFollowing();
            // The tags keep the bind-time id, follow state and position for the click handler.
            communityHolder.folowingIndicator.setTag(R.id.community_category_id, communityResponse.getId());
            communityHolder.folowingIndicator.setTag(R.id.community_follow, isFollowing);
            communityHolder.folowingIndicator.setTag(R.id.adapter_position, position);
            communityHolder.folowingIndicator.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entity is flipped and its card redrawn before the report, but the tag
                    // still holds the state from bind time. The contract therefore gets the state
                    // before the tap: a followed category becomes unfollowed, and onFollowClicked
                    // receives true.
                    if (adapterContract != null) {
                        communityResponse.setFollowing(!isFollowing);
                        notifyItemChanged(position);
                        String categoryId = (String) v.getTag(R.id.community_category_id);
                        int position = (int) v.getTag(R.id.adapter_position);
                        boolean isFollowing = (boolean) v.getTag(R.id.community_follow);
                        adapterContract.onFollowClicked(categoryId, isFollowing, position);
                    }
                }
            });
            communityHolder.folowingIndicator.setVisibility(View.VISIBLE);
            String limitStr;
            Drawable icon;
            // A followed category shows the unfollow icon and the following label in
            // negativeColor. Any other category shows the follow icon and label in positiveColor.
            if (isFollowing) {
                icon = context.getResources().getDrawable(R.drawable.ic_action_unfollow);
                limitStr = context.getString(R.string.DeskPortal_Community_Options_following);
            } else {
                icon = context.getResources().getDrawable(R.drawable.ic_action_follow);
                limitStr = context.getString(R.string.DeskPortal_Community_Options_follow);
            }
            communityHolder.followingTxt.setText(limitStr);
            communityHolder.followingTxt.setTextColor(isFollowing ? negativeColor : positiveColor);
            communityHolder.followingImg.setImageDrawable(icon);
            communityHolder.followingImg.setColorFilter(isFollowing ? negativeColor : positiveColor);
        }

        String imageUrl = communityResponse.getPhotoUrl();
        String name = communityResponse.getName();
        DeskCommonUtil.showLogoText(context, name, communityHolder.image, communityHolder.logo, imageUrl, communityResponse.getId(),currentToken);
        // These tags are read back, and cast, by the item click listener in CommunityHolder, so
        // their types must match those casts.
        communityHolder.itemView.setTag(R.id.community_category_id, communityResponse.getId());
        communityHolder.itemView.setTag(R.id.community_category_name, communityResponse.getName());
        communityHolder.itemView.setTag(R.id.community_post_count, communityResponse.getPostCount());
        communityHolder.itemView.setTag(R.id.community_category_child_count, communityResponse.getSubForumCount());
        communityHolder.itemView.setTag(R.id.community_is_locked, communityResponse.isLocked());
    }

    /**
     * The hosting screen must forward its results here. A result with request code 1 and RESULT_OK
     * adds one to the post count of the category at the returned position, so 4 posts become 5,
     * and then redraws the whole list. A missing extra yields -1 and is ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            int position = data.getIntExtra("position", -1);
            if(position != -1) {
                communities.get(position).setPostCount(communities.get(position).getPostCount() + 1);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Caches the card's views. The item click builds its arguments only from the tags set in
     * onBindNormalItemView, and nothing happens until a contract is set.
     */
    class CommunityHolder extends RecyclerView.ViewHolder {

        private TextView name, description, posts, forums, logo, followingTxt, replies;
        private View circle, folowingIndicator, repliesCircle;
        public ImageView image, followingImg;

        public CommunityHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.desk_community_category_holder_name);
            description = itemView.findViewById(R.id.desk_community_category_holder_description);
            posts = itemView.findViewById(R.id.desk_community_category_holder_Posts);
            forums = itemView.findViewById(R.id.desk_community_category_holder_forums);
            image = itemView.findViewById(R.id.desk_community_category_holder_image);
            logo = itemView.findViewById(R.id.desk_community_category_holder_logo);
            circle = itemView.findViewById(R.id.imageView3);
            folowingIndicator = itemView.findViewById(R.id.following_indicator);
            followingTxt = itemView.findViewById(R.id.following_txt);
            followingImg = itemView.findViewById(R.id.following_img);
            replies = itemView.findViewById(R.id.desk_community_category_holder_replies);
            repliesCircle = (ImageView) itemView.findViewById(R.id.imageView2);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapterContract != null) {
                        String categoryID = (String) v.getTag(R.id.community_category_id);
                        int postCount = (int) v.getTag(R.id.community_post_count);
                        int subForumCount = (int) v.getTag(R.id.community_category_child_count);
                        boolean isLocked = (boolean) v.getTag(R.id.community_is_locked);
                        String categoryName = v.getTag(R.id.community_category_name).toString();
                        adapterContract.onCommunityCategoryItemClicked(categoryID, postCount, subForumCount, isLocked, categoryName);
                    }
                }
            });
        }
    }


    /**
     * The slot just past the last category is the extra one when hasFab() is true. With 5
     * categories, position 5 gets type 103, and positions 0 to 4 keep the parent's type.
     */
    @Override
    public int getItemViewType(int position) {
        if (communities != null && position == communities.size() && hasFab()) {
            return 103;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Expects communities to be non-null, and adds one slot for the extra row when hasFab() is
        // true.
        return communities.size() + (hasFab() ? 1 : 0);
    }


    /**
     * Until this is called, the adapterContract is null and both item clicks and follow taps do
     * nothing.
     */
    public void setFragmentAdapterContract(CommunityFragmentContract.CategoryFragmentAdapterContract adapterContract) {
        this.adapterContract = adapterContract;
    }

    /**
     * Flips the follow flag back, for example to undo the flip made by a follow tap. The position
     * must be inside the list, or get throws.
     */
    public void revertFollowing(int position) {
        if (communities != null && communities.get(position) != null) {
            CommunityCategoryEntity data = communities.get(position);
            data.setFollowing(!data.isFollowing());
            notifyItemChanged(position);
        }
    }
}
