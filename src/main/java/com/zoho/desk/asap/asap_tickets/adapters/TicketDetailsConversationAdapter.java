/*
 * Feeds a RecyclerView with a ticket's conversation: an optional header row built from the ticket
 * details, then one row per thread or comment entry, plus an empty-state row once loading has
 * finished with no entries. Adapter positions map to list indices by subtracting one when the
 * header exists, and that offset is applied in binding, type lookup, result handling and delete
 * callbacks alike. Binding wires each row's menus and taps to the fragment contract, which fetches
 * thread bodies, sends drafts, deletes comments, updates priority and opens the reply editor.
 * Edits come back through onActivityResult and are merged into the list. setConversationList needs
 * the adapter attached first, since it uses the RecyclerView stored on attach.
 */
package com.zoho.desk.asap.asap_tickets.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zoho.desk.asap.api.response.TicketField;
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil;
import com.zoho.desk.asap.asap_tickets.R;
import com.zoho.desk.asap.asap_tickets.entities.TicketCommentEntity;
import com.zoho.desk.asap.asap_tickets.entities.TicketConversationEntity;
import com.zoho.desk.asap.asap_tickets.entities.TicketEntity;
import com.zoho.desk.asap.asap_tickets.entities.TicketThreadEntity;
import com.zoho.desk.asap.asap_tickets.utils.TicketUtil;
import com.zoho.desk.asap.asap_tickets.utils.TicketsFragmentContract;
import com.zoho.desk.asap.asap_tickets.utils.ZDPTicketConfiguration;
import com.zoho.desk.asap.common.adapters.DeskLoadmoreAdapter;
import com.zoho.desk.asap.common.utils.DeskAttachmentUtil;
import com.zoho.desk.asap.common.utils.DeskCommonUtil;
import com.zoho.desk.richtexteditorjava.ZDRichTextEditor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Row layout is header, conversation entries, then at most one extra row each for load-more, empty
 * state and floating button, with getItemCount and getItemViewType agreeing on those positions.
 */
public class TicketDetailsConversationAdapter extends TicketBaseAdapter {

    /**
     * REPLY and COMMENT are reply-type codes passed to callReply; they share values with the
     * view-type constants below but are never compared with them.
     */
    private static final int REPLY = 0;
    private static final int COMMENT = 1;
    /**
     * View types produced by getItemViewType and consumed by onCreateNormalItemViewHolder; any
     * other type yields null from that method.
     */
    private static final int CONVERSATION_HEADER = 1;
    private static final int CONVERSATION_THREAD = 2;
    private static final int CONVERSATION_COMMENT = 3;
    private static final int CONVERSATION_EMPTY = 4;

    /**
     * Entries are "thread" or "comment" typed; list index equals adapter position minus one when
     * mDetailsResponse is set.
     */
    private List<TicketConversationEntity> mConversationList = new ArrayList<>();

    private HashMap<String, String> colorMap = DeskCommonUtil.getColorMap();

    /**
     * Set only in onAttachedToRecyclerView; setConversationList and the attachment-icon scroll
     * taps dereference it.
     */
    private RecyclerView mRecyclerView;
    /**
     * Holds the priority dialog last prepared by onCreateDialog, shared between the header bind
     * and the priority tap listener.
     */
    private AlertDialog.Builder builder;

    /**
     * When non-null the header row exists at position 0 and shifts every entry down by one.
     */
    private TicketEntity mDetailsResponse;

    private ZDPTicketConfiguration ticketConfiguration;
    private DeskCommonUtil deskCommonUtil;
    private TicketsFragmentContract.DetailsActivityContract activityContract;

    private TicketsFragmentContract.ListFragmentAdapterContract adapterContract;
    /**
     * Once true, binding a thread no longer auto-fetches its body; setFirstThreadToShow(false)
     * re-arms the auto-fetch for the next thread bound.
     */
    private boolean firstThread;
    private Context mContext;

    /**
     * Stays false until setConversationList runs, so no empty-state row is shown before the first
     * load.
     */
    private boolean isConvLoaded = false;

    public TicketDetailsConversationAdapter(Context context, RecyclerView recyclerView, DeskLoadmoreAdapter.OnLoadMoreListener onLoadMoreListener) {
        super(context, recyclerView, onLoadMoreListener);
        mContext = context;
        ticketConfiguration = TicketUtil.getInstance().getTicketConfiguration();
        deskCommonUtil = DeskCommonUtil.getInstance();
    }

    /**
     * Inflates the layout matching one of the four view types handled here; inflation uses the
     * stored context, not the parent's.
     */
    @Override
    public RecyclerView.ViewHolder onCreateNormalItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflaterOne = LayoutInflater.from(mContext);
        switch (viewType) {

            case CONVERSATION_HEADER:
                return new ConversationHeaderViewHolder(inflaterOne.inflate(R.layout.layout_ticket_details_header, parent, false));
            case CONVERSATION_THREAD:
                return new ConversationThreadViewHolder(inflaterOne.inflate(R.layout.layout_ticket_details_thread, parent, false));
            case CONVERSATION_COMMENT:
                return new ConversationCommentViewHolder(inflaterOne.inflate(R.layout.layout_ticket_details_comment, parent, false));
            case CONVERSATION_EMPTY:
                return new ConversationEmptyViewHolder(inflaterOne.inflate(R.layout.layout_error_msg, parent, false));
        }
        return null;
    }

    /**
     * Header rows read mDetailsResponse; thread and comment rows fetch their entity by subtracting
     * the header offset, e.g. with a header, position 3 binds list index 2.
     */
    @Override
    public void onBindNormalItemView(RecyclerView.ViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case CONVERSATION_HEADER:
                final ConversationHeaderViewHolder viewHolder = (ConversationHeaderViewHolder) holder;
                bindThreadHeader(viewHolder, mDetailsResponse);
                break;
            case CONVERSATION_THREAD:
                bindThread(position, (ConversationThreadViewHolder) holder, mConversationList.get(position - (mDetailsResponse == null ? 0 : 1)));
                break;
            case CONVERSATION_COMMENT:
                bindComment(position, (ConversationCommentViewHolder) holder, mConversationList.get(position - (mDetailsResponse == null ? 0 : 1)));
                break;
            case CONVERSATION_EMPTY:
                ConversationEmptyViewHolder conversationEmptyViewHolder = (ConversationEmptyViewHolder) holder;
                conversationEmptyViewHolder.itemView.setVisibility(View.VISIBLE);
                break;
        }

    }


    @Override
    public int getItemCount() {
        // Sums entries, header, loading row, empty row and floating-button row. The empty row
        // counts only when the list is empty, nothing is loading and a load has completed. With a
        // header, 3 entries, no load and no button this is 3+1 = 4; with a header and an empty
        // loaded list it is 0+1+0+1+0 = 2.
        return mConversationList.size() +
                ( mDetailsResponse == null ? 0 : 1 ) +
                ( isLoading() ? 1 : 0 ) +
                ( mConversationList.size() != 0 || isLoading() || !isConvLoaded  ? 0 : 1 ) +
                ( hasFab() ? 1 : 0 );
    }

    /**
     * Keeps the RecyclerView so later calls can scroll it and size its view cache.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    /**
     * Checks run in order and the first match wins, so the header, loading and floating-button
     * rows take priority over the empty and entry rows.
     */
    @Override
    public int getItemViewType(int position) {
        boolean containsHeader = mDetailsResponse != null;
        // Only position 0 can be the header, and only while ticket details are set.
        if (position == 0 && mDetailsResponse != null) {
            return CONVERSATION_HEADER;
        } else if (isLoading() && position == mConversationList.size() + ( containsHeader ? 1 : 0 )) {
            // load-more progress row
            return 102;
        } else if (hasFab() && position == getItemCount() - 1) {
            // trailing row reserved for the floating action button
            return 103;
        } else if (mConversationList.size() == 0 && position == (containsHeader ? 1 : 0)) {
            // The empty row sits right after the header, or at position 0 when there is no header.
            // The empty row is matched only at that position.
            return CONVERSATION_EMPTY;
        } else if ("thread".equals(mConversationList.get(position - (mDetailsResponse != null ? 1 : 0)).getType())) {
            // Any remaining position is an entry, and its "type" string picks thread versus
            // comment, using the same header offset as binding.
            return CONVERSATION_THREAD;
        } else if ("comment".equals(mConversationList.get(position - (mDetailsResponse != null ? 1 : 0)).getType())) {
            return CONVERSATION_COMMENT;
        }
        // An entry whose type is neither "thread" nor "comment" falls back to the base class view
        // type.
        return super.getItemViewType(position);
    }

    /**
     * Merges the reply editor's result into the list; only request code 1 with RESULT_OK is
     * handled, and data is read without a null check, so such a result must carry an intent.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {

            case 1: {

                if (resultCode == Activity.RESULT_OK) {
                    Gson gson = new Gson();
                    // Extras: "type" 0 means a comment, 1 means a thread; "isEdited" picks update
                    // versus insert; "position" is the adapter position of the edited row,
                    // defaulting to 0.
                    int type = data.getIntExtra("type", 0);
                    boolean isEdited = data.getBooleanExtra("isEdited", false);
                    int pos = data.getIntExtra("position", 0);
                    if (type == 0) {
                        // The comment arrives as a JSON string and is parsed with Gson; its type
                        // is set explicitly so getItemViewType recognises it.
                        TicketCommentEntity response = gson.fromJson(data.getStringExtra("comment"), TicketCommentEntity.class);
                        response.setType("comment");
                        if (isEdited) {
                            if(activityContract!=null){
                                activityContract.onTicketCommentEdited();
                            }
                            // The editor returns an adapter position, so pos less the header offset
                            // is the list index. The existing entity is updated in place, and its
                            // content-loaded flag is cleared so the new content is drawn again.
                            int index = pos - (mDetailsResponse != null ? 1 : 0);
                            // With a header and pos 3 the index is 2; removing and re-adding at
                            // the same index keeps the entry's place while swapping in the updated
                            // object.
                            TicketCommentEntity commentResponse = (TicketCommentEntity) mConversationList.get(index);
                            commentResponse.setContent(response.getContent());
                            commentResponse.setAttachments(response.getAttachments());
                            commentResponse.setContentLoaded(false);
                            mConversationList.remove(index);
                            mConversationList.add(index, commentResponse);
                            notifyItemChanged(pos);
                        } else {
                            if(activityContract!=null){
                                activityContract.onTicketCommentAdded();
                            }
                            // A new comment is prepended, becoming list index 0, which is adapter
                            // position 1 when the header exists.
                            List<TicketConversationEntity> tempList = new ArrayList<>();
                            tempList.add(response);
                            tempList.addAll(mConversationList);
                            mConversationList = tempList;
                            notifyItemInserted(1);
                        }

                    }
                    else if (type == 1) {
                        if(activityContract!=null){
                            activityContract.onThreadAdded();
                        }
                        // Threads are parsed the same way and marked showing, so the bind draws
                        // them expanded if content is present.
                        TicketThreadEntity response = gson.fromJson(data.getStringExtra("thread"), TicketThreadEntity.class);
                        response.setType("thread");
                        response.setShowing(true);
                        if (isEdited) {
                            // For an edited thread the old entry is removed at pos less the header
                            // offset, and the updated thread is then placed at the
                            // top.
                            mConversationList.remove(pos - (mDetailsResponse != null ? 1 : 0));
                        }
                        // Both new and edited threads are prepended, so the latest reply appears
                        // first under the header.
                        List<TicketConversationEntity> tempList = new ArrayList<>();
                        tempList.add(response);
                        tempList.addAll(mConversationList);
                        mConversationList = tempList;
                        notifyItemInserted(1);
                    }
                    // A full refresh follows the targeted notifications, so every row, including
                    // shifted positions captured in click listeners, is rebound.
                    notifyDataSetChanged();
                }
                break;
            }
        }
    }

    /**
     * Stores the given list itself rather than a copy, so later changes through
     * getDeskTicketConversationResponse or onActivityResult act on it.
     */
    public void setConversationList(List<TicketConversationEntity> ticketConversationResponses, boolean notify) {
        isConvLoaded = true;
        mConversationList = ticketConversationResponses;
        // Caches one offscreen view per entry, so rows scrolled away keep their rendered rich-text
        // content instead of being rebound.
        mRecyclerView.setItemViewCacheSize(ticketConversationResponses.size());
        if(notify) {
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live backing list, not a snapshot.
     */
    public List<TicketConversationEntity> getDeskTicketConversationResponse() {
        return mConversationList;
    }

    /**
     * Setting non-null details adds the header row and shifts every entry's position by one; null
     * removes it.
     */
    public void setTicketDetails(final TicketEntity ticketDetails) {
        mDetailsResponse = ticketDetails;
        notifyDataSetChanged();
    }

    /**
     * Holds the header views for status, priority, subject, time and channel icon.
     */
    private class ConversationHeaderViewHolder extends RecyclerView.ViewHolder {

        TextView status, priority, subject, created_time;
        ImageView channel_type;

        private ConversationHeaderViewHolder(final View view) {
            super(view);
            status = (TextView) view.findViewById(R.id.desk_sdk_status);
            priority = (TextView) view.findViewById(R.id.desk_sdk_priority);
            subject = (TextView) view.findViewById(R.id.desk_sdk_subject);
            created_time = (TextView) view.findViewById(R.id.desk_sdk_created_time);
            channel_type = (ImageView) view.findViewById(R.id.desk_sdk_channel_type);
        }
    }

    /**
     * Fills the header from the ticket and prepares the priority dialog so the label is set even
     * before any tap.
     */
    private void bindThreadHeader(final ConversationHeaderViewHolder viewHolder, TicketEntity details) {
        viewHolder.status.setText(details.getStatus());
        viewHolder.subject.setText(details.getSubject());
        // The time label is computed from the ticket's modified time, converted to display time
        // and then rendered as elapsed time.
        Long displayTime = deskCommonUtil.getDisplayTime(mContext, details.getModifiedTime());
        viewHolder.created_time.setText(deskCommonUtil.calculateTimeElapsed(mContext, displayTime, false));
        // A channel image source of -1 means no icon, and the image is cleared so a recycled
        // header shows no stale icon.
        if(TicketUtil.getInstance().getChannelImgSrc(details.getChannel()) != -1) {
            viewHolder.channel_type.setImageResource(TicketUtil.getInstance().getChannelImgSrc(details.getChannel()));
        } else {
            viewHolder.channel_type.setImageBitmap(null);
        }
        viewHolder.priority.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCreateDialog(viewHolder.priority);
                if (builder != null) {
                    builder.show();
                }

            }
        });
        // Runs at bind time to set the priority label and build the dialog; the tap listener runs
        // it again so the dialog reflects the current ticket.
        onCreateDialog(viewHolder.priority);

    }

    /**
     * Scans the ticket fields for the one whose API name is "priority" case-insensitively, sets
     * the label from it and, if editing is permitted, builds a single-choice dialog into builder.
     */
    private void onCreateDialog(final TextView priority) {

       if(deskTicketFieldResponses == null){
           return;
       }

        // Only the first matching priority field is used, since every path inside the match
        // returns.
        for (final TicketField deskTicketFieldResponse : deskTicketFieldResponses) {

            if (deskTicketFieldResponse.getApiName().equalsIgnoreCase("priority")) {

                // The ticket's own priority wins; an empty or null one falls back to the field's
                // default value.
                if (mDetailsResponse.getPriority() != null && mDetailsResponse.getPriority().length() > 0) {
                    priority.setText(mDetailsResponse.getPriority());
                } else {
                    priority.setText(deskTicketFieldResponse.getDefaultValue());
                }

                // Dialog options are the field's allowed values in their listed order.
                String[] items = new String[deskTicketFieldResponse.getAllowedValues().size()];
                items = deskTicketFieldResponse.getAllowedValues().toArray(items);

                int preSelected = -1;
                // indexOf returns -1 when the ticket's priority is not an allowed value, and -1
                // leaves no option checked in the dialog.
                preSelected = deskTicketFieldResponse.getAllowedValues().indexOf(mDetailsResponse.getPriority());

                // Read-only fields and configurations that forbid ticket updates return before a
                // builder is made, so no dialog is prepared in this call.
                if(deskTicketFieldResponse.isReadOnly()){
                    return;
                }

                if (ticketConfiguration != null && !ticketConfiguration.isTicketUpdateAllowed()) {
                    return;
                }

                builder = DeskCommonUtil.getAlertDialog(mContext);
                builder.setTitle(deskCommonUtil.getLocalisedString(mContext, R.string.DeskPortal_Label_priority));
                // Picking an option shows it at once, then asks the contract to persist it for
                // this ticket, passing the label so the contract can act on it.
                builder.setSingleChoiceItems(items, preSelected, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {

                        String selectedPriority = deskTicketFieldResponse.getAllowedValues().get(item);
                        priority.setText(selectedPriority);
                        if (adapterContract != null) {
                            adapterContract.updatePriority(mDetailsResponse.getId(), selectedPriority, priority);
                        }
                        dialog.dismiss();

                    }
                });
                builder.create();
                return;
            }
        }

        // Reached only when no priority field exists: the label shows the ticket's priority if
        // any, otherwise it is hidden.
        if (TextUtils.isEmpty(priority.getText())) {
            if (!TextUtils.isEmpty(mDetailsResponse.getPriority())) {
                priority.setText(mDetailsResponse.getPriority());
            } else {
                priority.setVisibility(View.GONE);
            }
        }


    }


    /**
     * Holds one thread row's views; threadId records the bound thread's numeric id.
     */
    private class ConversationThreadViewHolder extends RecyclerView.ViewHolder {

        ImageView creatorImage, dropDown, topicType, attachment_available;
        TextView altImage, desc;
        ZDRichTextEditor webView;
        RelativeLayout from_wrapper;
        FrameLayout progressWrapper;
        ConstraintLayout meta;
        LinearLayout attachment_wrapper,attachmentContainerParent;

        long threadId;

        private ConversationThreadViewHolder(final View view) {
            super(view);
            altImage = (TextView) view.findViewById(R.id.desk_community_topics_comment_creator_logo);
            creatorImage = (ImageView) view.findViewById(R.id.desk_community_topics_comments_creator_image);
            desc = (TextView) view.findViewById(R.id.desk_community_thread_description);
            dropDown = (ImageView) view.findViewById(R.id.desk_community_thread_drop_down);
            topicType = (ImageView) view.findViewById(R.id.desk_community_topic_type);
            webView = (ZDRichTextEditor) view.findViewById(R.id.desk_community_topics_comments);

            DeskCommonUtil.getInstance().setWebViewProps(mContext,webView);
            from_wrapper = (RelativeLayout) view.findViewById(R.id.from_wrapper);
            progressWrapper = (FrameLayout) view.findViewById(R.id.progressWrapper);
            meta = (ConstraintLayout) view.findViewById(R.id.desk_community_thread_meta);
            attachment_wrapper = (LinearLayout) view.findViewById(R.id.desk_forum_comment_attachments);
            attachment_available = (ImageView) view.findViewById(R.id.desk_sdk_attachment_available);
            attachmentContainerParent = (LinearLayout)view.findViewById(R.id.desk_thread_attachments_container);
        }
    }

    /**
     * Binds a thread row in collapsed or expanded form, builds its draft menu, and wires the
     * expand toggle that fetches the body on demand.
     */
    private void bindThread(final int position, final ConversationThreadViewHolder viewHolder, final TicketConversationEntity topicsResponse) {


        final TicketThreadEntity threadResponse = (TicketThreadEntity) topicsResponse;

        // A fresh popup is built on every bind, so menu items added below never accumulate across
        // rebinds.
        final PopupMenu popup = new PopupMenu(mContext, viewHolder.dropDown);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.edit) {
                    callReply(topicsResponse, REPLY, 1, position);
                } else if (item.getItemId() == R.id.sendDraft) {
                    if (adapterContract != null) {
                        adapterContract.sendDraft(mDetailsResponse != null ? mDetailsResponse.getId() : "-1", threadResponse.getId(), threadResponse.getContent(), threadResponse.getAttachments(), position);
                    }
                }
                return true;
            }
        });
        // The thread id string must parse as a long, or Long.valueOf throws.
        viewHolder.threadId = Long.valueOf(threadResponse.getId());

        viewHolder.attachment_available.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerView.smoothScrollToPosition(position);

            }
        });

        // The attachment icon shows when the thread reports attachments or already carries a
        // non-empty list.
        if (threadResponse.hasAttach() || (threadResponse.getAttachments() != null && threadResponse.getAttachments().size() > 0)) {
            viewHolder.attachment_available.setVisibility(View.VISIBLE);
        } else {
            viewHolder.attachment_available.setVisibility(View.GONE);
        }

        TextView altImage = (TextView) viewHolder.itemView.findViewById(R.id.desk_community_topic_riser_name);
        // The responder name must be non-empty after trimming; "  alice " becomes "Alice", the
        // first letter upper-cased and the rest kept.
        String name = threadResponse.getResponder().getName().trim();
        altImage.setText("" + name.substring(0, 1).toUpperCase() + name.substring(1));

        // Only drafts get the menu, with edit and send-draft items, and only when replies are
        // allowed or no configuration is set; their date is prefixed with the localised draft
        // label.
        if (threadResponse.isDraft()) {
            if (ticketConfiguration != null && !ticketConfiguration.isReplyAllowed()) {
                viewHolder.dropDown.setVisibility(View.GONE);
            } else {
                viewHolder.dropDown.setVisibility(View.VISIBLE);
                viewHolder.dropDown.setImageResource(R.drawable.ic_action_more);

                popup.getMenu().add(1, R.id.edit, 1, R.string.DeskPortal_Options_edit);
                popup.getMenu().add(1, R.id.sendDraft, 1, R.string.DeskPortal_Options_edit_draft);
            }
            TextView txtFullDate = (TextView) viewHolder.itemView.findViewById(R.id.desk_community_thread_full_date);
            String draftText = deskCommonUtil.getLocalisedString(mContext, R.string.DeskPortal_Label_draft_at);
            txtFullDate.setText(draftText + deskCommonUtil.getFullDisplayDate(mContext, deskCommonUtil.getDisplayTime(mContext, threadResponse.getCreatedTime())));
        } else {
            viewHolder.dropDown.setVisibility(View.GONE);
            TextView txtFullDate = (TextView) viewHolder.itemView.findViewById(R.id.desk_community_thread_full_date);
            txtFullDate.setText(deskCommonUtil.getFullDisplayDate(mContext, deskCommonUtil.getDisplayTime(mContext, threadResponse.getCreatedTime())));
        }

        String imageURL = threadResponse.getResponder().getPhotoURL();
        // Shows the responder's photo, or a text logo in altImage when no photo applies, keyed by
        // the thread id and the current token.
        DeskCommonUtil.showLogoText(mContext, threadResponse.getResponderName(), viewHolder.creatorImage, viewHolder.altImage, imageURL, threadResponse.getId(), currentToken);

        if (threadResponse.getFromEmail() != null) {
            TextView emailId = (TextView) viewHolder.from_wrapper.findViewById(R.id.emailId);
            emailId.setText(threadResponse.getFromEmail());
        }

        // Draft taps open the popup; other taps open the reply editor in mode 0 for this position.
        viewHolder.dropDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (threadResponse.isDraft()) {
                    popup.show();
                } else {
                    callReply(topicsResponse, REPLY, 0, position);
                }

            }
        });
        // The icon marks drafts, otherwise direction: exactly "in" gives the incoming icon and any
        // other value the outgoing one; getDirection must not be null for non-drafts.
        if (threadResponse.isDraft()) {
            viewHolder.topicType.setImageResource(R.drawable.ic_thread_draft);
        } else {
            viewHolder.topicType.setVisibility(View.VISIBLE);
            if (threadResponse.getDirection().equals("in")) {
                viewHolder.topicType.setImageResource(R.drawable.ic_thread_in);
            } else {
                viewHolder.topicType.setImageResource(R.drawable.ic_thread_out);
            }
        }
        // The rich-text view starts hidden and is shown only in the expanded branch, so recycled
        // rows never show stale content collapsed.
        viewHolder.webView.setVisibility(View.GONE);
        // Expanded form needs both fetched content and the showing flag; it renders content
        // immediately and marks the entity loaded so the toggle does not render it twice.
        if (threadResponse.getContent() != null && threadResponse.isShowing() == true) {
            viewHolder.progressWrapper.setVisibility(View.GONE);
            viewHolder.desc.setVisibility(View.GONE);
            viewHolder.webView.setThreadContent(threadResponse.getContent(), true);
            viewHolder.webView.setVisibility(View.VISIBLE);
            threadResponse.setLoaded(true);
            if (threadResponse.getFromEmail() != null) {
                viewHolder.from_wrapper.setVisibility(View.VISIBLE);
            } else {
                viewHolder.from_wrapper.setVisibility(View.GONE);
            }
            if (threadResponse.hasAttach() || (threadResponse.getAttachments() != null && threadResponse.getAttachments().size() > 0)) {
                viewHolder.attachmentContainerParent.setVisibility(View.VISIBLE);
                viewHolder.attachment_wrapper.setVisibility(View.VISIBLE);
            } else {
                viewHolder.attachmentContainerParent.setVisibility(View.GONE);
                viewHolder.attachment_wrapper.setVisibility(View.GONE);
            }

            if(threadResponse.getSummary()!=null && threadResponse.getSummary().length()>0) {
                viewHolder.desc.setText(threadResponse.getSummary());
            }

        } else {


            // Collapsed form shows only the summary line, or nothing when the summary is empty.
            viewHolder.from_wrapper.setVisibility(View.GONE);
            if(threadResponse.getSummary()!=null && threadResponse.getSummary().length()>0) {
                viewHolder.desc.setText(threadResponse.getSummary());
                viewHolder.desc.setVisibility(View.VISIBLE);
            } else {
                viewHolder.desc.setVisibility(View.GONE);
            }
            viewHolder.progressWrapper.setVisibility(View.GONE);
            viewHolder.webView.setVisibility(View.GONE);
            viewHolder.attachmentContainerParent.setVisibility(View.GONE);
            viewHolder.attachment_wrapper.setVisibility(View.GONE);
        }

        // The first thread bound while a header exists is expanded automatically: a spinner shows
        // and its body is requested.
        if(!firstThread && mDetailsResponse != null) {
            firstThread = true;
            viewHolder.progressWrapper.setVisibility(View.VISIBLE);
            threadResponse.setShowing(true);
            if (adapterContract != null) {
                // position - 1 is the list index, valid here because this branch requires the
                // header; the adapter position is passed too so the contract can refresh the row.
                adapterContract.getThread(position - 1, position, mDetailsResponse.getId(), threadResponse.getId());
            }
        }

        // Tapping the meta area toggles the showing flag and switches between summary and full
        // content, with fade animations.
        viewHolder.meta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (threadResponse.isShowing()) {
                    threadResponse.setShowing(false);
                    viewHolder.from_wrapper.setVisibility(View.GONE);
                    viewHolder.webView.setVisibility(View.GONE);
                    viewHolder.attachmentContainerParent.setVisibility(View.GONE);
                    viewHolder.webView.startAnimation(AnimationUtils.loadAnimation(v.getContext(),
                            R.anim.anim_fade_out));
                    if(threadResponse.getSummary()!=null && threadResponse.getSummary().length()>0) {
                        viewHolder.desc.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.desc.setVisibility(View.GONE);
                    }

                } else {
                    threadResponse.setShowing(true);


                    // With no content yet, expanding shows the spinner and asks the contract to
                    // fetch the thread, using "-1" as the ticket id when there is no header.
                    if (threadResponse.getContent() == null) {

                        viewHolder.progressWrapper.setVisibility(View.VISIBLE);
                        if (adapterContract != null) {
                            adapterContract.getThread(position - (mDetailsResponse != null ? 1 : 0), position, mDetailsResponse != null ? mDetailsResponse.getId() : "-1", threadResponse.getId());
                        }

                    } else {
                        // Content already present is rendered into the view only once, guarded by
                        // the loaded flag.
                        if(!threadResponse.isLoaded()) {
                            viewHolder.webView.setThreadContent(threadResponse.getContent(), true);
                            threadResponse.setLoaded(true);
                        }
                        if (threadResponse.hasAttach() || (threadResponse.getAttachments() != null && threadResponse.getAttachments().size() > 0)) {
                            viewHolder.attachmentContainerParent.setVisibility(View.VISIBLE);
                            viewHolder.attachment_wrapper.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.attachmentContainerParent.setVisibility(View.GONE);
                            viewHolder.attachment_wrapper.setVisibility(View.GONE);
                        }
                        if (threadResponse.getFromEmail() != null) {
                            viewHolder.from_wrapper.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.from_wrapper.setVisibility(View.GONE);
                        }
                        viewHolder.desc.setVisibility(View.GONE);
                        viewHolder.webView.setVisibility(View.VISIBLE);
                        viewHolder.webView.startAnimation(AnimationUtils.loadAnimation(v.getContext(),
                                R.anim.anim_fade_in));
                    }


                }

            }
        });
        // Attachment views are rendered for every bind, even collapsed, so expanding only has to
        // toggle visibility.
        DeskAttachmentUtil.renderAttachmentsList(mContext, viewHolder.attachment_wrapper, threadResponse.getAttachments(), mDetailsResponse != null ? mDetailsResponse.getId() : "-1", threadResponse.getId(), 4);

    }

    /**
     * Holds one comment row's views; commentId records the bound comment's numeric id.
     */
    private class ConversationCommentViewHolder extends RecyclerView.ViewHolder {

        ImageView commenter_logo, dropDown, attachmentAvailable;
        ZDRichTextEditor commentsWebView;
        TextView commenter_name, commenter_logo_alt_text, commented_time;
        LinearLayout attachmentWrapper,attachmentContainerParent;

        long commentId;

        private ConversationCommentViewHolder(View view) {
            super(view);
            commenter_logo = (ImageView) view.findViewById(R.id.desk_sdk_commenter_logo);
            commenter_name = (TextView) view.findViewById(R.id.desk_sdk_commenter_name);
            commented_time = (TextView) view.findViewById(R.id.desk_sdk_commented_time);
            commentsWebView = (ZDRichTextEditor) view.findViewById(R.id.desk_sdk_comment_content);
            DeskCommonUtil.getInstance().setWebViewProps(mContext, commentsWebView);
            commenter_logo_alt_text = (TextView) view.findViewById(R.id.desk_sdk_alt_commenter_pic);
            dropDown = (ImageView) view.findViewById(R.id.desk_sdk_more_action);
            attachmentWrapper = (LinearLayout) view.findViewById(R.id.desk_forum_comment_attachments);
            attachmentAvailable = (ImageView) view.findViewById(R.id.desk_sdk_attachment_available);
            attachmentContainerParent = (LinearLayout)view.findViewById(R.id.desk_thread_attachments_container);
        }
    }

    /**
     * Binds a comment row, always showing its content, and offers edit and delete only on the
     * current user's own comments as configuration permits.
     */
    private void bindComment(final int position, final ConversationCommentViewHolder holder, final TicketConversationEntity topicsResponse) {

        final TicketCommentEntity commentResponse = (TicketCommentEntity) topicsResponse;
        String imageURL = commentResponse.getCommenter().getPhotoURL();
        // The attachment list must be non-null, as its size is read directly.
        if (commentResponse.getAttachments().size() > 0) {
            holder.attachmentAvailable.setVisibility(View.VISIBLE);
            holder.attachmentContainerParent.setVisibility(View.VISIBLE);
            holder.attachmentWrapper.setVisibility(View.VISIBLE);
        } else {
            holder.attachmentAvailable.setVisibility(View.GONE);
            holder.attachmentContainerParent.setVisibility(View.GONE);
            holder.attachmentWrapper.setVisibility(View.GONE);
        }

        holder.attachmentAvailable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRecyclerView.smoothScrollToPosition(position);

            }
        });

        // The comment id string must parse as a long, or Long.valueOf throws.
        holder.commentId = Long.valueOf(commentResponse.getId());

        String name = commentResponse.getCommenter().getName().trim();
        DeskCommonUtil.showLogoText(mContext, name, holder.commenter_logo, holder.commenter_logo_alt_text, imageURL, commentResponse.getId(), currentToken);
        // As with threads, the commenter name must be non-empty after trimming; only its first
        // letter is upper-cased.
        holder.commenter_name.setText("" + name.substring(0, 1).toUpperCase() + name.substring(1));


        holder.commented_time.setText(deskCommonUtil.getFullDisplayDate(mContext, DeskCommonUtil.getInstance().getDisplayTime(mContext, commentResponse.getCommentedTime())));

        holder.commentsWebView.setThreadContent(commentResponse.getContent(), true);

        // only the current user's own comments offer edit/delete actions
        if (!TextUtils.isEmpty(commentResponse.getCommenterId()) && commentResponse.getCommenterId().equals(ZohoDeskPrefUtil.getInstance(mContext).getCurrentUserID())) {

            // The menu is hidden only when a configuration exists and forbids both edit and
            // delete; with no configuration both actions are offered.
            if (ticketConfiguration != null && !ticketConfiguration.isCommentEditAllowed() && !ticketConfiguration.isCommentDeleteAllowed()) {
                holder.dropDown.setVisibility(View.GONE);
            } else {

                final PopupMenu popup = new PopupMenu(mContext, holder.dropDown);

                // Each item is added only if allowed, so a menu can hold just edit or just delete;
                // edit sorts before delete.
                if (ticketConfiguration == null || ticketConfiguration.isCommentEditAllowed()) {
                    popup.getMenu().add(1, R.id.edit, 1, R.string.DeskPortal_Options_edit);
                }
                if (ticketConfiguration == null || ticketConfiguration.isCommentDeleteAllowed()) {
                    popup.getMenu().add(1, R.id.delete, 2, R.string.DeskPortal_Options_delete);
                }
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        if (item.getItemId() == R.id.delete) {
                            if (adapterContract != null) {
                                // position less the header offset converts the adapter position to
                                // the list index.
                                adapterContract.deleteComment(mDetailsResponse != null ? mDetailsResponse.getId() : "-1", commentResponse.getId(), position - (mDetailsResponse != null ? 1 : 0));
                            }
                        } else if (item.getItemId() == R.id.edit) {

                            // Opens the editor for a comment in mode 1, whose result returns
                            // through onActivityResult with isEdited set.
                            callReply(topicsResponse, COMMENT, 1, position);
                        }
                        return true;
                    }
                });
                // Clicks on the more-action icon open the popup built for this bind.
                holder.dropDown.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popup.show();
                    }
                });
                holder.dropDown.setVisibility(View.VISIBLE);
            }
        } else {
            holder.dropDown.setVisibility(View.GONE);
        }
        // Uses "-1" as the ticket id when no header exists, so attachment links can still be
        // built.
        DeskAttachmentUtil.renderAttachmentsList(mContext, holder.attachmentWrapper, commentResponse.getAttachments(), mDetailsResponse != null ? mDetailsResponse.getId() : "-1", commentResponse.getId(), 5);
    }

    /**
     * Forwards to the contract only if one is set; otherwise the tap does nothing.
     */
    private void callReply(TicketConversationEntity topicsResponse, int replyType, int mode, int position) {
        if (adapterContract != null) {
            adapterContract.callReply(topicsResponse, replyType, mode, position);
        }
    }

    /**
     * Passing false lets the next thread bound while a header exists auto-expand and fetch its
     * body; true suppresses that.
     */
    public void setFirstThreadToShow(boolean firstThread) {
        this.firstThread = firstThread;
    }

    /**
     * Receives row actions: reply, draft send, thread fetch, comment delete and priority update.
     */
    public void setAdapterContract(TicketsFragmentContract.ListFragmentAdapterContract adapterContract) {
        this.adapterContract = adapterContract;
    }

    /**
     * Notified after a comment is added or edited and after a thread is added.
     */
    public void setActivityContract(TicketsFragmentContract.DetailsActivityContract activityContract) {
        this.activityContract = activityContract;
    }

    /**
     * Configures the empty-state view once at creation: retry hidden, no-data image and
     * conversation message shown.
     */
    private class ConversationEmptyViewHolder extends RecyclerView.ViewHolder {

        private ConversationEmptyViewHolder(View view) {
            super(view);
            view.findViewById(R.id.desk_community_retry).setVisibility(View.GONE);
            ((ImageView)view.findViewById(R.id.desk_community_error_img)).setImageResource(R.drawable.ic_desk_no_data);
            ((TextView)view.findViewById(R.id.desk_community_error_msg)).setText(R.string.DeskPortal_Nodatamsg_conversations);
        }
    }
}
