/*
 * Drives a RecyclerView that shows one community topic followed by its comments and their replies.
 * getItemViewType maps positions to rows: the topic at 0, a comments header at 1 when comments
 * exist, then comment rows, then a loading row (type 102) while loading and a footer row (type
 * 103) last. onCreateNormalItemViewHolder picks a holder for each type, and onBindNormalItemView
 * fills it from commentsList or forumData. Popup menu choices are passed to the adapterContract.
 * setOnPageFinishedListener must be called before the topic holder is built, and
 * setAdapterContract before any menu is used, or those hooks are missing.
 */
package com.zoho.desk.asap.asap_community.adapters;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Build;
import android.text.Html;
import android.text.Layout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil;
import com.zoho.desk.asap.asap_community.R;
import com.zoho.desk.asap.asap_community.entities.CommunityTopicCommentEntity;
import com.zoho.desk.asap.asap_community.entities.CommunityTopicEntity;
import com.zoho.desk.asap.asap_community.utils.CommentsTextView;
import com.zoho.desk.asap.asap_community.utils.CommunityFragmentContract;
import com.zoho.desk.asap.asap_community.utils.CommunityUtil;
import com.zoho.desk.asap.asap_community.utils.ZDPCommunityConfiguration;
import com.zoho.desk.asap.common.adapters.DeskLoadmoreAdapter;
import com.zoho.desk.asap.common.utils.DeskAttachmentUtil;
import com.zoho.desk.asap.common.utils.DeskCommonUtil;
import com.zoho.desk.common.ZohoDeskCommonUtil;
import com.zoho.desk.richtexteditorjava.ZDEditorUtils;
import com.zoho.desk.richtexteditorjava.ZDRichTextEditor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Comment rows read from commentsList by position, and the topic row reads forumData. isLocked,
 * the signed-in user and communityConfiguration together decide which edit, delete and reply
 * actions are offered.
 */
public class TopicCommentDetailsAdapter extends CommunityBaseAdapter {

    /**
     * Type values for rows bound here; 102 and 103 come straight from getItemViewType for the
     * loading and footer rows.
     */
    private static final int COMMENT_TYPE = 0;
    private static final int TOPIC_DETAILS = 2;
    private static final int COMMENT_HEADER = 3;

    Context context;
    List<CommunityTopicCommentEntity> commentsList = new ArrayList<>();
    LayoutInflater layoutInflater;
    HashMap<String, String> colorMap;
    String mTopicId;
    private ZohoDeskPrefUtil prefUtil;
    private CommunityTopicEntity forumData;

    /**
     * When true, no more-action menu is offered on comments and the topic's more button stays
     * invisible.
     */
    private boolean isLocked = false;
    /**
     * Keeps the last bound topic holder; it is set even when forumData is null.
     */
    private TopicDetailsHolder detailsHolder;
    private CommunityFragmentContract.TopicDetailsFragmentAdapterContract adapterContract;
    private ZDEditorUtils.OnPageFinishedListener pageFinishedListener;
    private String statusBG;
    /**
     * Read once in the constructor; a null configuration is treated as allowing every action.
     */
    private ZDPCommunityConfiguration communityConfiguration;

    @Override
    public RecyclerView.ViewHolder onCreateNormalItemViewHolder(ViewGroup parent, int viewType) {
        // Types other than TOPIC_DETAILS and COMMENT_HEADER fall through to the comment holder.
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == TOPIC_DETAILS){
            viewHolder = new TopicDetailsHolder(layoutInflater.inflate(R.layout.layout_topic_details, parent, false));
            // The cast requires the status view's background in layout_topic_details to be a
            // GradientDrawable; it is filled with the accent colour once per created holder.
            GradientDrawable gradientDrawable = (GradientDrawable) ((TopicDetailsHolder) viewHolder).status.getBackground();
            int action =   DeskCommonUtil.getInstance().getAccentColor(context);
            gradientDrawable.setColor(action);
            ((TopicDetailsHolder) viewHolder).status.setBackground(gradientDrawable);
        }else if(viewType == COMMENT_HEADER){
            viewHolder = new CommentsHeaderHolder(layoutInflater.inflate(R.layout.layout_comments_header, parent, false));
        }
        else {
            View view = layoutInflater.inflate(R.layout.layout_topic_comment_holder, parent, false);
            viewHolder = new CommunityTopicsCommentHolder(view);
        }
        return viewHolder;
    }


    @Override
    public void onBindNormalItemView(RecyclerView.ViewHolder holder, int position) {
        // The topic row returns right after binding, and the header row needs no data, so only
        // comment rows go past this point.
        if(getItemViewType(position) == TOPIC_DETAILS){
            bindTopicDetails((TopicDetailsHolder) holder);
            return;
        }
        if(getItemViewType(position) == COMMENT_HEADER){
            return;
        }
        // Comments start after the topic row and the header row, so index = position - 2 (position
        // 2 is comment 0), whether or not forumData is set.
        final CommunityTopicCommentEntity commentResponse = commentsList.get(position - 2);
        final CommunityTopicsCommentHolder commentHolder = (CommunityTopicsCommentHolder)holder;
        com.zoho.desk.asap.asap_community.adapters.TopicCommentDetailsAdapter.CommunityTopicsCommentHolder vh = (com.zoho.desk.asap.asap_community.adapters.TopicCommentDetailsAdapter.CommunityTopicsCommentHolder)holder;
        // The root's layout params must be RecyclerView.LayoutParams. Both branches set the top
        // margin, left padding and separator, so a recycled row never keeps the indentation of the
        // item it showed before.
        RecyclerView.LayoutParams rootParams = (RecyclerView.LayoutParams) vh.rootView.getLayoutParams();
        // Replies sit flush under the row above with 32dp of left padding and a visible separator.
        // Top-level comments get an 8dp top margin and 16dp of left padding.
        if(commentResponse.isReply()){
            rootParams.setMargins(rootParams.leftMargin,0,rootParams.rightMargin,0);
            vh.rootView.setPadding(ZohoDeskCommonUtil.dpToPx(context,32),vh.rootView.getPaddingTop(),vh.rootView.getPaddingRight(), vh.rootView.getPaddingBottom());
            vh.topSeperator.setVisibility(View.VISIBLE);
        }
        else {
            rootParams.setMargins(rootParams.leftMargin, ZohoDeskCommonUtil.dpToPx(context,8),rootParams.rightMargin,0);
            vh.rootView.setPadding(ZohoDeskCommonUtil.dpToPx(context,16),ZohoDeskCommonUtil.dpToPx(context,8),vh.rootView.getPaddingRight(), vh.rootView.getPaddingBottom());
            vh.topSeperator.setVisibility(View.GONE);
        }

        DeskCommonUtil.showLogoText(context, commentResponse.getCreator().getName(), commentHolder.creatorImage, commentHolder.creatorlogo,commentResponse.getCreator().getPhotoURL(), commentResponse.getId(), currentToken);

        commentHolder.updateDays.setText(DeskCommonUtil.getInstance().getDisplayTimeString(context,commentResponse.getCreatedTime()));
        // The rich text editor renders the HTML from Lollipop on. Older devices show it through
        // Html.fromHtml in commentsDescription, which the holder only looks up below Lollipop.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            commentHolder.comments.setThreadContent(commentResponse.getContent(), true);
        }else{
            checkEnableShowMore(commentHolder, commentResponse.getContent());
            commentHolder.commentsDescription.setText(Html.fromHtml(commentResponse.getContent()));
        }

        commentHolder.creatorName.setText(commentResponse.getCreator().getName());

        DeskAttachmentUtil.renderAttachmentsList(context,commentHolder.attachmentsContainer,commentResponse.getAttachments(),mTopicId,commentResponse.getId(),2+1);
        // The parent is hidden first and shown again only if renderAttachmentsList left the
        // container visible, so a recycled row with no attachments hides its attachment area.
        commentHolder.attachmentsContainerParent.setVisibility(View.GONE);
        if(commentHolder.attachmentsContainer.getVisibility()==View.VISIBLE){
            commentHolder.attachmentsContainerParent.setVisibility(View.VISIBLE);
        }

        boolean isMoreActionEnable = false;
        // If getCommentId holds a number above zero, that number is tagged as the comment id and
        // the entity's own id as the reply id. Otherwise the own id is the comment id and the
        // reply id is -1. A non-numeric value makes Long.valueOf throw NumberFormatException.
        if(!TextUtils.isEmpty(commentResponse.getCommentId()) && Long.valueOf(commentResponse.getCommentId()) > 0){
            commentHolder.moreAction.setTag(R.id.comment_id,commentResponse.getCommentId());
            commentHolder.moreAction.setTag(R.id.reply_id,commentResponse.getId());
        }else{
            commentHolder.moreAction.setTag(R.id.comment_id,commentResponse.getId());
            commentHolder.moreAction.setTag(R.id.reply_id,-1);
        }
        // A signed-in user gets a menu only when the topic is not locked; otherwise
        // isMoreActionEnable stays false and the button is hidden below.
        if(prefUtil.isUserSignedIn() && !isLocked) {
            final PopupMenu popup = new PopupMenu(context, commentHolder.moreAction);
            // Reply is offered only on top-level rows. Edit and delete are offered only when the
            // creator's id equals the current user's id as numbers, for example "42" and "42".
            if(!commentResponse.isReply() && (communityConfiguration == null || communityConfiguration.isReplyAllowed())) {
                popup.getMenu().add(1, R.id.reply, 1, R.string.DeskPortal_Options_comment);
                isMoreActionEnable = true;
            }
            if (commentResponse.getCreator() != null && Long.valueOf(commentResponse.getCreator().getId()).equals(Long.valueOf(prefUtil.getCurrentUserID()))) {
                if(communityConfiguration == null || communityConfiguration.isReplyEditAllowed()) {
                    popup.getMenu().add(1, R.id.edit, 2, R.string.DeskPortal_Options_edit);
                    isMoreActionEnable = true;
                }
                if(communityConfiguration == null || communityConfiguration.isReplyDeleteAllowed()) {
                    popup.getMenu().add(1, R.id.delete, 3, R.string.DeskPortal_Options_delete);
                    isMoreActionEnable = true;
                }
            }

            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // Here only emptiness is checked. With a non-empty getCommentId the contract
                    // gets that id as commentId and the entity's own id as comment; otherwise it
                    // gets the own id as commentId and a null comment.
                    String comment = null;
                    String commentId = null;
                    if(!TextUtils.isEmpty(commentResponse.getCommentId()))
                    {
                        commentId = commentResponse.getCommentId();
                        comment = commentResponse.getId();
                    }
                    else {
                        commentId = commentResponse.getId();
                    }
                    if(adapterContract != null) {
                        if (item.getItemId() == R.id.delete) {
                            // position is the value captured when this row was bound.
                            adapterContract.deleteComment(commentId, comment, position);
                        } else if (item.getItemId() == R.id.edit) {
                                adapterContract.editComment(commentResponse, position);
                        }else if(item.getItemId() == R.id.reply){
                                adapterContract.commentReply(commentId);
                        }
                    }
                    return true;
                }
            });

            commentHolder.moreAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup.show();
                }
            });
        }


            // The button is shown only if at least one item was added to the popup, so an empty
            // menu is never reachable.
            if(isMoreActionEnable){
                commentHolder.moreAction.setVisibility(View.VISIBLE);
            }else
                commentHolder.moreAction.setVisibility(View.GONE);


    }

    @Override
    public int getItemCount() {
        // Row count: one topic-details row at 0 (even when forumData is null) plus one trailing
        // footer row are always present; the comment header row is added only when there is at
        // least one comment, and one extra row while loading. Example: 3 comments, not loading
        // gives 3 + 0 + 1 + 1 + 1 = 6.
        return commentsList.size() + (isLoading() ? 1:0) + 1 + (commentsList.size()>0 ? 1 :0) + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if(position == 0)
            return TOPIC_DETAILS;
        if(position == getItemCount() - 1)
            return 103;
        if(commentsList.size() >0 && position == 1 ){
            return COMMENT_HEADER;
        }
        // With no comments and loading in progress there are 3 rows, and row 1 is the loading row.
        if(commentsList.isEmpty() && isLoading() && position == 1){
                return 102;
        }
        // With n comments this position is n + 2, the row just before the footer while loading.
        if(position == commentsList.size() + 1 + (commentsList.size() > 0 ? 1 : 0)){
            return 102;
        }
        return COMMENT_TYPE;
    }

    public TopicCommentDetailsAdapter(RecyclerView recycleView, DeskLoadmoreAdapter.OnLoadMoreListener onLoadMoreListener, CommunityTopicEntity topicEntity, List<CommunityTopicCommentEntity> dataList, final Context context, HashMap<String, String> colors, String topicId, boolean isLocked) {
        super(context,recycleView,onLoadMoreListener);
        this.context = context;
        prefUtil = ZohoDeskPrefUtil.getInstance(context);
        layoutInflater = LayoutInflater.from(context);
        this.colorMap = colors;
        mTopicId = topicId;
        // The rows are copied into this adapter's own list, so later changes to dataList are not
        // seen; a null list leaves it empty.
        if (dataList != null) {
            commentsList.addAll(dataList);
        }
        this.forumData = topicEntity;
        this.isLocked = isLocked;
        // Masking drops the alpha byte so the colour formats as six hex digits, for example
        // 0xFF1A73E8 becomes "#1A73E8".
        int color = DeskCommonUtil.getInstance().getAccentColor(context) & 0x00ffffff;
        statusBG = String.format("#%06X", color);
        this.communityConfiguration = CommunityUtil.getInstance().getCommunityConfiguration();
    }

    public void setCommentsList(List<CommunityTopicCommentEntity> commentsList, boolean forceRefresh, int addPosition) {
        int currentSize = this.commentsList.size();
        // The new list is a copy. getItemCount already counts it, including the header row it may
        // add.
        this.commentsList = new ArrayList<CommunityTopicCommentEntity>(commentsList);
        // Sizing the view cache to the full row count keeps every row's views, including the rich
        // text editors, from being rebound while scrolling. mRecyclerView must already be set.
        mRecyclerView.setItemViewCacheSize(getItemCount());
        // A single insertion at addPosition maps to row addPosition + 2. For example, addPosition
        // 0 becomes row 2, just below the header, and is used only while that row lies inside the
        // count.
        if(addPosition != -1 && addPosition+2 < getItemCount()){
            notifyItemInserted(addPosition+2);
        }else if(currentSize==0 && commentsList.size()>0){
            // The first comments arriving also add the header row; the header and every comment
            // row are signalled as inserted from position 1.
            notifyItemRangeInserted(1, commentsList.size() + 1);
        }
        else if (commentsList != null && currentSize < commentsList.size()) {
            // Appended comments are signalled as inserted from the old size + 2, the first new
            // comment's row.
            notifyItemRangeInserted(currentSize + 1 + 1, commentsList.size() - currentSize);
        }
        else {
            // Removals and equal-sized replacements fall back to a full refresh.
            notifyDataSetChanged();
        }
    }

    /**
     * Counts comments only, without the topic, header, loading or footer rows.
     */
    public int getSize(){
        return commentsList.size();
    }

    private void bindTopicDetails(TopicDetailsHolder viewHolder) {
        detailsHolder = viewHolder;
        // With no topic data the row keeps its inflated defaults.
        if(forumData == null)
            return ;
        DeskAttachmentUtil.renderAttachmentsList(context,detailsHolder.attachmentsContainer,forumData.getAttachments(),forumData.getId(),null,1+1);
        detailsHolder.attachmentsContainerParent.setVisibility(View.GONE);
        if(detailsHolder.attachmentsContainer.getVisibility()==View.VISIBLE){
            detailsHolder.attachmentsContainerParent.setVisibility(View.VISIBLE);
        }
        String topicsType = forumData.getType();
        detailsHolder.mTopicsType.setVisibility(View.VISIBLE);
        detailsHolder.mTopicsType.setImageResource(CommunityUtil.getInstance().getTopicTypeDrawable(topicsType));

        boolean pageLoading = false;
        // Content is sent to the editor only once, while isContentLoaded is false. pageLoading
        // records that loading has started in this bind, which lets the more button appear before
        // loading finishes.
        if(!forumData.isContentLoaded() && forumData.getContent()!=null) {
            detailsHolder.webView.setThreadContent(forumData.getContent(), true);
            detailsHolder.creatorImage.setVisibility(View.GONE);
            detailsHolder.creatorLogo.setVisibility(View.GONE);
            pageLoading = true;
        }


        DeskCommonUtil.showLogoText(context, forumData.getCreator().getName(), detailsHolder.creatorImage,detailsHolder.creatorLogo,forumData.getCreator().getPhotoURL(), forumData.getId(), currentToken);


        detailsHolder.topics.setText(forumData.getSubject());
        detailsHolder.creatorName.setText(forumData.getCreator().getName());
        // The created time is converted to a display time first and then shown as elapsed time.
        long displayTime = DeskCommonUtil.getInstance().getDisplayTime(context,forumData.getCreatedTime());
        detailsHolder.updateDays.setText(DeskCommonUtil.getInstance().calculateTimeElapsed(context, displayTime, false));



        detailsHolder.status.setVisibility(View.GONE);
        // The status chip stays hidden unless a label other than "NOSTATUS" is present. Spaces
        // become underscores for the lookup, so "In Progress" is looked up as
        // topic_status_In_Progress.
        if(forumData.getLabel() != null && !forumData.getLabel().equals("NOSTATUS")) {

            detailsHolder.status.setText(getStringResourceByName(forumData.getLabel().replace(" ","_")));
            detailsHolder.status.setVisibility(View.VISIBLE);
        }

        // A new popup is built on every bind, so it reflects the current configuration.
        final PopupMenu popup = getMoreActionsMenu(detailsHolder.moreActionBtn);

        detailsHolder.moreActionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.show();
            }
        });
        // INVISIBLE keeps the button's space in the layout. It becomes visible only for the
        // signed-in creator of an unlocked topic whose content is loading or loaded, when editing
        // or deleting is allowed.
        detailsHolder.moreActionBtn.setVisibility(View.INVISIBLE);
        if(prefUtil.isUserSignedIn() && forumData.getCreator() != null && Long.valueOf(forumData.getCreator().getId()).longValue() == Long.valueOf(prefUtil.getCurrentUserID()).longValue() && !isLocked && (pageLoading || forumData.isContentLoaded()) && canShowMoreIconToTopic()) {
            detailsHolder.moreActionBtn.setVisibility(View.VISIBLE);
        }
    }

    public void setForumData(boolean isLocked, CommunityTopicEntity forumDetails) {
        this.isLocked = isLocked;
        this.forumData = forumDetails;
        // Only row 0 is rebound; comment rows are not refreshed by this call.
        notifyItemChanged(0);
    }


    static class CommentsHeaderHolder extends RecyclerView.ViewHolder{

        CommentsHeaderHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The class is not static because it reads the adapter's context and pageFinishedListener, and
     * the listener is taken when the holder is built.
     */
    class TopicDetailsHolder extends RecyclerView.ViewHolder {

        TextView topics;
        TextView updateDays;
        TextView status;
        ImageView mTopicsType;
        ZDRichTextEditor webView;
        TextView creatorName;
        TextView creatorLogo;
        ImageView creatorImage;
        LinearLayout attachmentsContainer;
       LinearLayout  attachmentsContainerParent;

        ImageView moreActionBtn;

        TopicDetailsHolder(View itemView) {
            super(itemView);
            attachmentsContainerParent = (LinearLayout) itemView.findViewById(R.id.desk_forum_attachments_parent);
            attachmentsContainer = (LinearLayout) itemView.findViewById(R.id.desk_forum_attachments);
            creatorName = (TextView) itemView.findViewById(R.id.desk_community_tpoics_owner_name);
            updateDays = (TextView) itemView.findViewById(R.id.desk_community_tpoics_update_days);
            status = (TextView) itemView.findViewById(R.id.desk_community_tpoics_view_page_status);
            topics = (TextView) itemView.findViewById(R.id.desk_community_topics);
            creatorLogo = (TextView) itemView.findViewById(R.id.desk_community_topics_creator_logo);
            mTopicsType = itemView.findViewById(R.id.desk_community_topics_level);

            // The topic-type badge background is tinted with the desk layout colour whichever of
            // the three drawable kinds the resource turns out to be. Any other kind is set
            // untinted.
            Drawable backgroundDrawable = context.getResources().getDrawable( R.drawable.bg_topic_type);
            int defaultLayoutColor = DeskCommonUtil.getInstance().getDeskLayoutColor(context);
            if(backgroundDrawable instanceof ShapeDrawable) {
                ((ShapeDrawable)backgroundDrawable).getPaint().setColor(defaultLayoutColor);
            }
            else if(backgroundDrawable instanceof GradientDrawable){
                ((GradientDrawable)backgroundDrawable).setColor(defaultLayoutColor);
            }
            else if(backgroundDrawable instanceof ColorDrawable){
                ((ColorDrawable)backgroundDrawable).setColor(defaultLayoutColor);
            }
            mTopicsType.setBackground(backgroundDrawable);
            webView = (ZDRichTextEditor) itemView.findViewById(R.id.topicsSummary);
            DeskCommonUtil.getInstance().setWebViewProps(context, webView);
            // A listener set after this holder is built is not passed to its editor.
            webView.setOnPagefinishedListener(pageFinishedListener);
            creatorImage = (ImageView) itemView.findViewById(R.id.desk_community_topics_creator_image);

            moreActionBtn= (ImageView) itemView.findViewById(R.id.more_action);

        }
    }

    /**
     * Looks up a string resource named "DeskPortal.Community.topic_status_" plus the given text.
     * If there is no match, getIdentifier returns 0 and the text is shown as it is.
     */
    private String getStringResourceByName(String aString) {
        String packageName = context.getPackageName();
        int resId = context.getResources()
                .getIdentifier("DeskPortal.Community.topic_status_"+aString, "string", packageName);
        if(resId == 0){
            return aString;
        }else {
            return context.getString(resId);
        }
    }


    public void setCategoryFollowing(boolean isCategoryFollowing) {
        this.isCategoryFollowing = isCategoryFollowing;
    }

    private boolean isCategoryFollowing =false;

    /**
     * If both topic edit and delete are disallowed the menu is empty, but canShowMoreIconToTopic
     * then keeps its button invisible. Clicks read forumData when they happen and do nothing until
     * a contract is set.
     */
    private PopupMenu getMoreActionsMenu(View view){
        final PopupMenu popup = new PopupMenu(context, view);
        if(communityConfiguration == null || communityConfiguration.isTopicEditAllowed())
            popup.getMenu().add(1, R.id.edit, 1, R.string.DeskPortal_Options_edit);
        if(communityConfiguration == null || communityConfiguration.isTopicDeleteAllowed())
            popup.getMenu().add(1, R.id.delete, 2, R.string.DeskPortal_Options_delete);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if(item.getItemId() == R.id.delete) {
                    if(adapterContract != null)
                        adapterContract.deleteTopic(forumData.getId());
                }else if(item.getItemId() == R.id.edit) {
                    if(adapterContract != null)
                        adapterContract.editTopic(forumData);
                }
                return true;
            }
        });
        return popup;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Keeps the view that setCommentsList uses for its cache size.
        mRecyclerView = recyclerView;

    }

    public class CommunityTopicsCommentHolder extends RecyclerView.ViewHolder {
        ZDRichTextEditor comments;
        TextView updateDays;
        TextView creatorName;
        TextView creatorlogo;
        ImageView creatorImage;
        LinearLayout attachmentsContainer;
        CommentsTextView commentsDescription;
        View commentsShowMore;
        View commentsDescriptionLayout;
        long commentId;
        View moreAction, attachmentsContainerParent, topSeperator;
        ConstraintLayout rootView;

        public CommunityTopicsCommentHolder(View v) {
            super(v);
            // The root of layout_topic_comment_holder must be a ConstraintLayout, because bind
            // changes its padding.
            rootView = (ConstraintLayout) v;
            creatorName = (TextView) v.findViewById(R.id.desk_community_topics_comments_riser_name);
            updateDays = (TextView) v.findViewById(R.id.desk_community_topics_comments_rise_time);
            comments = (ZDRichTextEditor) v.findViewById(R.id.desk_community_topics_comments);
            DeskCommonUtil.getInstance().setWebViewProps(context, comments);
            creatorlogo = (TextView) v.findViewById(R.id.desk_community_topics_comment_creator_logo);
            creatorImage = (ImageView) v.findViewById(R.id.desk_community_topics_comments_creator_image);
            attachmentsContainer = (LinearLayout) v.findViewById(R.id.desk_forum_comment_attachments);
            attachmentsContainerParent = v.findViewById(R.id.desk_forum_comment_attachments_container);
            int[] attrs = new int[]{R.attr.deskLayoutColor};
            context.obtainStyledAttributes( attrs);
            // These views stay null from Lollipop on, matching the HTML branch in
            // onBindNormalItemView.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                commentsDescription = (CommentsTextView) v.findViewById(R.id.comments_description);
                commentsDescriptionLayout = v.findViewById(R.id.description_layout);
                commentsShowMore = v.findViewById(R.id.show_more);
            }
            moreAction = v.findViewById(R.id.desk_sdk_more_action);
            topSeperator = v.findViewById(R.id.top_seperator);

        }
    }

    /**
     * Works after the text view has laid out. If line index 1 is ellipsized, tapping the
     * description hides it and shows the full content in the rich text editor; otherwise the
     * show-more view is hidden. A null layout changes nothing.
     */
    private void checkEnableShowMore(final CommunityTopicsCommentHolder holder, final String comments) {
        holder.commentsDescription.setOnLayoutListener(new CommentsTextView.OnLayoutListener() {
            @Override
            public void onLayouted(TextView view) {
                Layout layout = view.getLayout();
                if (layout != null) {
                    int ellipsisCount = layout.getEllipsisCount(1);
                    if (ellipsisCount > 0) {
                        holder.commentsDescriptionLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                holder.commentsDescriptionLayout.setVisibility(View.GONE);
                                holder.comments.setVisibility(View.VISIBLE);
                                holder.comments.setThreadContent(comments, true);
                            }
                        });
                    } else {
                        holder.commentsShowMore.setVisibility(View.GONE);
                    }
                }

            }
        });
    }

    /**
     * No rebind is requested; the flag is read the next time the topic row is bound.
     */
    public void setContentLoaded() {
        if(forumData != null)
            forumData.isContentLoaded(true);
    }

    /**
     * The first entity whose own id matches is removed. For a top-level comment, the replies that
     * directly follow it go too: [A, a1, a2, B] minus A leaves [B]. A reply is removed alone. A
     * null id matches nothing. No notify call is made, so the caller must refresh the view.
     */
    public void removeComment(String commentId) {
        if(commentsList != null){
            int i = 0;
            CommunityTopicCommentEntity entity=null;
            for (CommunityTopicCommentEntity commentEntity:commentsList) {
                if(commentId != null && commentId.equals(commentEntity.getId())){
                    entity = commentEntity;
                    break;
                }
                i++;
            }
            if(entity!=null) {
                List<CommunityTopicCommentEntity> commentRemovelist = new ArrayList<>();
                commentRemovelist.add(entity);
                if(!entity.isReply()){
                    while(i+1 < commentsList.size() && commentsList.get(i+1).isReply()){
                        commentRemovelist.add(commentsList.get(i+1));
                        i++;
                    }
                    commentsList.removeAll(commentRemovelist);
                }
                else{
                    commentsList.remove(i);
                }
            }
        }
    }
    /**
     * Returns the adapter's own list, so changes made through it reach the rows without any notify
     * call.
     */
    public List<CommunityTopicCommentEntity> getCommentsList(){
        return commentsList;
    }

    public void setOnPageFinishedListener(ZDEditorUtils.OnPageFinishedListener onPageFinishedListener){
        this.pageFinishedListener = onPageFinishedListener;
    }

    /**
     * True when the configuration is null or allows topic edit or delete, which is when the topic
     * menu has at least one item.
     */
    private boolean canShowMoreIconToTopic(){
        if(communityConfiguration == null || communityConfiguration.isTopicEditAllowed() || communityConfiguration.isTopicDeleteAllowed()) {
            return true;
        }else
            return false;
    }

    /**
     * Until this is set, menu choices on the topic and comments do nothing.
     */
    public void setAdapterContract(CommunityFragmentContract.TopicDetailsFragmentAdapterContract adapterContract) {
        this.adapterContract = adapterContract;
    }
}
