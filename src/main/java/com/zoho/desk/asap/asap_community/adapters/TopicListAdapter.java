/*
 * Lists community topics in a RecyclerView, optionally headed by search history rows, on top of
 * DeskLoadmoreAdapter. Positions run as history entries first, then topics, then extra rows
 * reported as view types 102 and 103, for which this adapter builds no holder. Topic rows show the
 * subject with the current search string in the theme accent colour. They also store the topic id,
 * category id, lock flag and the topic's Gson JSON as view tags, which the click listener forwards
 * to the fragment contract. setForumResponseList swaps the topics and picks a range insert or a
 * full refresh, and onActivityResult applies a topic returned from another screen.
 */
package com.zoho.desk.asap.asap_community.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zoho.desk.asap.api.response.CommunityTopic;
import com.zoho.desk.asap.asap_community.R;
import com.zoho.desk.asap.asap_community.utils.CommunityFragmentContract;
import com.zoho.desk.asap.asap_community.utils.CommunityUtil;
import com.zoho.desk.asap.common.adapters.DeskLoadmoreAdapter;
import com.zoho.desk.asap.common.entities.DeskSearchHistoryEntity;
import com.zoho.desk.asap.common.utils.DeskCommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TopicListAdapter extends DeskLoadmoreAdapter {

    private static final int COMMUNITY_TYPE = 0;
    List<CommunityTopic> forumResponseList = new ArrayList<>();
    final Context context;
    HashMap<String, String> colorMap;
    private String hexColor;
    private Gson gson;
    private CommunityFragmentContract.TopicListFragmentAdapterContract listFragmentAdapterContract;
    private boolean isLocked;

    private View.OnClickListener searchHistoryClickListener;
    private List<DeskSearchHistoryEntity> searchHistoryEntities;

    private String searchString;
    private static final int SEARCH_HISTORY = 1;

    public TopicListAdapter(RecyclerView recyclerView, OnLoadMoreListener onLoadMoreListener, Context context, HashMap<String, String> map) {
        super(recyclerView, onLoadMoreListener);
        this.context = context;
        this.colorMap = map;
        gson = new Gson();
        int color = DeskCommonUtil.getThemeColor(context, R.attr.colorAccent, R.color.desk_light_theme_accentColor);
        // Drops the first two hex digits (the alpha byte) of the ARGB colour, e.g. 0xFF2196F3
        // gives "ff2196f3" and then "#2196f3", for Color.parseColor in getDisplayTitle.
        hexColor = "#"+ Integer.toHexString(color).substring(2);
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = COMMUNITY_TYPE;
        int searchHistoryLen = (searchHistoryEntities != null && searchHistoryEntities.size() > 0) ? searchHistoryEntities.size() : 0;
        // History rows take positions 0 to size-1, ahead of every topic.
        if (searchHistoryEntities != null && searchHistoryEntities.size() > position) {
            viewType = SEARCH_HISTORY;
        } else {
            // With 2 history rows and 5 topics, positions 2 to 6 are topics. When not loading, 7
            // is type 103. While loading, 7 is type 102 and 8 is type 103.
            if (!isLoading() && position == forumResponseList.size() + searchHistoryLen) {
                viewType = 103;
            } else if (position == forumResponseList.size() + searchHistoryLen + 1) {
                viewType = 103;
            } else if (position == (searchHistoryLen + forumResponseList.size())) {
                viewType = 102;
            }
        }

        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View normalHolderView;
        LayoutInflater inflater = LayoutInflater.from(context);

        switch (viewType) {
            case COMMUNITY_TYPE:
                normalHolderView = inflater.inflate(R.layout.layout_topic_holder, parent, false);
                viewHolder = new CommunityTopicsHolder(normalHolderView);
                break;
            case SEARCH_HISTORY:
                normalHolderView = inflater.inflate(R.layout.layout_search_history_holder, parent, false);
                viewHolder = new SearchHolder(normalHolderView);
                break;
            // Types 102 and 103 fall through here, so null is returned for them and those rows are
            // left to the base class.
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindNormalItemView(RecyclerView.ViewHolder holder, int position) {
        int type = holder.getItemViewType();
        switch (type) {
            case COMMUNITY_TYPE:
                configureCommunityTopicsHolder((CommunityTopicsHolder) holder, position);
                break;
            case SEARCH_HISTORY:
                bindSearchHistory((SearchHolder) holder, position);
                break;
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with an OK result is handled; the topic comes back as JSON and
        // replaces the entry at the returned index when edited, or is inserted there when new.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            Gson gson = new Gson();
            boolean isEditStatus = data.getBooleanExtra("isEdited", false);
            // When no position is sent, the default is the number of history rows. The value is
            // used directly as an index into forumResponseList.
            int pos = data.getIntExtra("position", (searchHistoryEntities != null ? searchHistoryEntities.size() : 0) + 0);
            CommunityTopic topic = gson.fromJson(data.getStringExtra("topic"), CommunityTopic.class);
            if (isEditStatus) {
                forumResponseList.set(pos, topic);
            } else {
                forumResponseList.add(pos, topic);
            }
            notifyDataSetChanged();
        }
    }

    private void configureCommunityTopicsHolder(CommunityTopicsHolder holder, int position) {
        int commentCount = searchHistoryEntities!=null?searchHistoryEntities.size():0;
        // Turns an adapter position into a topic index, e.g. with 2 history rows, position 4 binds
        // topic 2.
        position -= commentCount;
        CommunityTopic topic = forumResponseList.get(position);
        String name = topic.getCreator().getName();
        TypedValue typedvalueattr = new TypedValue();
        
        holder.topic.setText(getDisplayTitle(topic.getSubject()));
        holder.commentCount.setText(String.valueOf(topic.getCommentCount()));

        // The latest comment time is preferred, then the creation time; when both are missing, the
        // date text is not set here.
        if (topic.getLatestCommentTime() != null) {
            Long createdTime = DeskCommonUtil.getInstance().getDisplayTime(context, topic.getLatestCommentTime());
            holder.updateDate.setText(DeskCommonUtil.getInstance().calculateTimeElapsed(context, createdTime, false));
        } else if (!TextUtils.isEmpty(topic.getCreatedTime())) {
            Long createdTime = DeskCommonUtil.getInstance().getDisplayTime(context, topic.getCreatedTime());
            holder.updateDate.setText(DeskCommonUtil.getInstance().calculateTimeElapsed(context, createdTime, false));
        }
        holder.name.setText(name);
        String imgUrl = topic.getCreator().getPhotoURL();
        String personName = topic.getCreator().getName();
        DeskCommonUtil.showLogoText(context, personName, holder.profileImage, holder.logo, imgUrl, topic.getId(), currentToken);
        holder.topicsType.setImageResource(CommunityUtil.getInstance().getTopicTypeDrawable(topic.getType()));

        // These tags carry everything the row's click listener needs, so it never looks up the
        // list at click time.
        holder.itemView.setTag(R.id.community_topic_id,topic.getId());
        holder.itemView.setTag(R.id.community_is_locked,isLocked);
        holder.itemView.setTag(R.id.community_category_id,topic.getCategoryId());
        holder.itemView.setTag(R.id.community_topic_data, gson.toJson(topic));
    }

    public void setForumResponseList(List<CommunityTopic> forumItem, boolean isSearchResult) {
        // The old row count is taken before the list is replaced, to decide whether an insert
        // notification is enough.
        int positionStart = forumResponseList.size() + (searchHistoryEntities!=null?searchHistoryEntities.size():0);
        // With 20 old topics, no history and 30 new ones, positionStart is 20 and addedCount is
        // 10, so ten rows are announced as inserted at 20.
        int addedCount = forumItem.size() - forumResponseList.size();
        forumResponseList.clear();
        forumResponseList.addAll(forumItem);
        // The new topics are announced as inserted only for a non-search update that grows past
        // the old end; anything else refreshes the whole list.
        if (positionStart > 0 && addedCount > 0 && !isSearchResult) {
            notifyItemRangeInserted(positionStart, addedCount);
        } else {
            notifyDataSetChanged();
        }
    }

    public void setForumResponseList(List<CommunityTopic> forumItem, boolean isSearchResult, String searchString) {
        // Stored before the refresh so that the rows rebound by it already highlight the new
        // search string.
        this.searchString = searchString;
        setForumResponseList(forumItem, isSearchResult);
    }

    public int getSize() {
        return forumResponseList.size();
    }

    @Override
    public int getItemCount() {
        int searchHistoryLen = (searchHistoryEntities != null) ? searchHistoryEntities.size() : 0;
        // The total is history rows plus topics, plus one while loading and one when hasFab() is
        // true; these extra rows are the 102/103 positions.
        return forumResponseList.size() + (isLoading() ? 1 : 0) + (hasFab() ? 1 : 0) + searchHistoryLen;
    }

    public void setAdapterContract(CommunityFragmentContract.TopicListFragmentAdapterContract contract) {
        this.listFragmentAdapterContract = contract;
    }

    public void clearData() {
        // History is emptied but kept as a list, so the history count becomes zero rather than the
        // list going away.
        if (searchHistoryEntities != null) {
            searchHistoryEntities.clear();
        }
        forumResponseList.clear();
        notifyDataSetChanged();
    }

    /**
     * Looks up a string resource named with the topics status prefix plus the given key.
     * getIdentifier returns 0 when no such resource exists, and then the key itself is returned.
     */
    private String getStringResourceByName(String aString) {
        String packageName = context.getPackageName();
        String resourceString = "desk.library.community_topics_status_" + aString;
        int resId = context.getResources().getIdentifier(resourceString, "string", packageName);
        if (resId == 0) {
            return aString;
        } else {
            return context.getString(resId);
        }
    }

    /**
     * One flag covers every row. It is written into tags at bind time, so only rows bound after
     * this call carry the new value.
     */
    public void setIsLocked(boolean isLocked) {
        this.isLocked = isLocked;
    }

    /**
     * Only the first match is coloured. The title is lowercased but searchString is compared as
     * given, so a match needs searchString in lower case.
     */
    private SpannableString getDisplayTitle(String title) {
        SpannableString spannable = new SpannableString(title);
        String titleLowerCase = title.toLowerCase();

        if(!TextUtils.isEmpty(searchString) && titleLowerCase.indexOf(searchString,0) != -1){
            int searchStartIndex = titleLowerCase.indexOf(searchString);
            int searchEndIndex = searchStartIndex + searchString.length();
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor(hexColor)), searchStartIndex, searchEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    public class CommunityTopicsHolder extends RecyclerView.ViewHolder {
        long topicId;

        TextView topic;
        TextView name;
        TextView commentCount;
        TextView updateDate;
        ImageView profileImage;
        ImageView topicsType;
        TextView logo;
        ImageView firstDot;
        ImageView secoundDot;

        public CommunityTopicsHolder(final View itemView) {
            super(itemView);
            topic = itemView.findViewById(R.id.desk_community_topic);
            name = itemView.findViewById(R.id.desk_community_topic_riser_name);
            commentCount = itemView.findViewById(R.id.desk_community_topics_comment_count);
            updateDate = itemView.findViewById(R.id.desk_community_topics_update_date);
            profileImage = itemView.findViewById(R.id.desk_community_topics_person_image);
            topicsType = itemView.findViewById(R.id.desk_community_topics_level);

            // The shared topic-type background is tinted with the layout colour for the three
            // drawable kinds handled here; any other kind is used untinted.
            Resources resources = context.getResources();
            Drawable drawable = resources.getDrawable(R.drawable.bg_topic_type);
            int backgroundColor = DeskCommonUtil.getThemeColor(context, R.attr.deskLayoutColor, R.color.desk_light_theme_background);

            if (drawable instanceof ShapeDrawable) {
                ((ShapeDrawable) drawable).getPaint().setColor(backgroundColor);
            } else if (drawable instanceof GradientDrawable) {
                ((GradientDrawable) drawable).setColor(backgroundColor);
            } else if (drawable instanceof ColorDrawable) {
                ((ColorDrawable) drawable).setColor(backgroundColor);
            }

            topicsType.setBackground(drawable);

            logo = itemView.findViewById(R.id.desk_community_topics_person_logo);
            firstDot = itemView.findViewById(R.id.desk_community_topics_dots1);
            secoundDot = itemView.findViewById(R.id.desk_community_topics_dots);
            // Reads the tags set in configureCommunityTopicsHolder. The lock tag is unboxed to
            // boolean, so it must have been set before a click.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        if(listFragmentAdapterContract!=null){
                            String topicId = (String) itemView.getTag(R.id.community_topic_id);
                            String categoryId = (String) itemView.getTag(R.id.community_category_id);
                            boolean isLocked = (boolean) itemView.getTag(R.id.community_is_locked);
                            String topicData = (String) itemView.getTag(R.id.community_topic_data);
                            listFragmentAdapterContract.onTopicItemClicked(topicId,categoryId,isLocked,topicData);
                        }
                }
            });
        }
    }
    
    /**
     * Returns the adapter's own list, not a copy.
     */
    public List<CommunityTopic> getForumResponseList() {
        return forumResponseList;
    }

    private void bindSearchHistory(SearchHolder holder, int position) {
        // No offset is needed because history rows occupy the first positions.
        String searchKey = searchHistoryEntities.get(position).getValue();
        holder.searchResultText.setText(searchKey);
        holder.suggestionIcon.setImageResource(R.drawable.ic_action_search);
        // The search key rides on the row's tag, so one shared listener can serve every history
        // row.
        holder.itemView.setTag(searchKey);
        holder.itemView.setOnClickListener(searchHistoryClickListener);
    }

    public void setSearchHistoryEntities(List<DeskSearchHistoryEntity> searchHistoryEntities) {
        // The entries are copied into a new list, so later changes to the caller's list do not
        // alter the rows.
        this.searchHistoryEntities = new ArrayList<>();
        this.searchHistoryEntities.addAll(searchHistoryEntities);
        notifyDataSetChanged();
    }

    public void setSearchHistoryClickListener(View.OnClickListener listener){
        searchHistoryClickListener = listener;
    }

    public void clearSearchHistory(){
        // Does nothing before any history has been set; topics are left untouched either way.
        if(searchHistoryEntities!=null) {
            searchHistoryEntities.clear();
            notifyDataSetChanged();
        }
    }
    
    public class SearchHolder extends RecyclerView.ViewHolder {

        TextView searchResultText;
        ImageView suggestionIcon;

        public SearchHolder(final View itemView) {
            super(itemView);
            searchResultText = itemView.findViewById(R.id.deskhelpsearch);
            suggestionIcon = itemView.findViewById(R.id.deskSuggestionType);
        }
    }
}
