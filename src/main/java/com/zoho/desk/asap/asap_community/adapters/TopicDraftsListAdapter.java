/*
 * Shows a list of community topic drafts on top of DeskLoadmoreAdapter, which receives the
 * RecyclerView and load-more listener. Drafts arrive through setTopicDraft, and each non-null
 * entry becomes a row showing the draft's subject. Each row's topic id is stored as a tag on its
 * body and delete views. Click listeners read that tag back and pass it to the contract given
 * through setAdapterContract. A null entry is reported as the load-more view type, for which this
 * adapter creates no holder of its own.
 */
package com.zoho.desk.asap.asap_community.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.desk.asap.api.response.CommunityTopic;
import com.zoho.desk.asap.asap_community.R;
import com.zoho.desk.asap.asap_community.utils.CommunityFragmentContract;
import com.zoho.desk.asap.common.adapters.DeskLoadmoreAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class TopicDraftsListAdapter extends DeskLoadmoreAdapter {

    /**
     * Only ever appended to, never replaced; getDraftList hands out this same list, so changes
     * made through it show up in the rows after the next notify.
     */
    private List<CommunityTopic> draftList = new ArrayList<>();
    private static final int TOPIC_DRAFT = 0;
    private static final int LOAD_MORE = 1;
    
    private CommunityFragmentContract.TopicDraftsListAdapterContract adapterContract;
    private boolean showLoadingMore = false;
    private Context context;
    Pattern p;

    public TopicDraftsListAdapter(RecyclerView recyclerView, OnLoadMoreListener onLoadMoreListener, Context context) {
        super(recyclerView, onLoadMoreListener);
        this.context = context;
    }

    /**
     * Appends rather than replaces, so passing the same page twice shows those drafts twice; every
     * row is then redrawn.
     */
    public void setTopicDraft(List draftList) {
        this.draftList.addAll(draftList);
        notifyDataSetChanged();
    }
    
    public List getDraftList() {
        return draftList;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // A null placeholder in the list marks the load-more row.
        if (draftList.get(position) != null) {
            viewType = TOPIC_DRAFT;
        } else {
            viewType = LOAD_MORE;
        }
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalItemViewHolder(ViewGroup parent, int viewType) {
        // Stays null for LOAD_MORE, since only TOPIC_DRAFT has a case that builds a holder.
        RecyclerView.ViewHolder viewHolder = null;
        View normalHolderView;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TOPIC_DRAFT:
                normalHolderView = inflater.inflate(R.layout.layout_topic_draft_list_holder, parent, false);
                viewHolder = new TopicDraftsListAdapter.DraftHolder(normalHolderView);
                break;
            default:
                normalHolderView = null;
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindNormalItemView(RecyclerView.ViewHolder holder, int position) {
        int type = holder.getItemViewType();
        switch (type) {
            case TOPIC_DRAFT:
                topicDraftHolder((DraftHolder) holder, position);
                break;
            case LOAD_MORE:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Only drafts are counted, so the row count equals the list size, e.g. 5 drafts give 5
        // rows.
        int size = draftList.size();
        // The loading row is not counted for drafts
        isLoading();
        return size;
    }

    private void topicDraftHolder(DraftHolder holder, int position) {
        CommunityTopic topic = draftList.get(position);
        holder.name.setText(topic.getSubject());
        // The id is kept on the views rather than in the holder's listeners, because a recycled
        // holder is rebound to other drafts and the listeners must read the id at click time.
        holder.meta.setTag(topic.getId());
        holder.delete.setTag(topic.getId());
    }
    
    public void setAdapterContract(CommunityFragmentContract.TopicDraftsListAdapterContract contract){
        this.adapterContract = contract;
    }

    public class DraftHolder extends RecyclerView.ViewHolder {
        
        private ConstraintLayout meta;
        private TextView name;
        private ImageView delete;
        
        public DraftHolder(final View v) {
            super(v);
            meta = (ConstraintLayout) v.findViewById(R.id.desk_sdk_community_topic_draft_meta);
            name = (TextView) v.findViewById(R.id.desk_sdk_draft_subject);
            delete = (ImageView) v.findViewById(R.id.desk_sdk_draft_delete);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks made before setAdapterContract is called are ignored.
                    if(adapterContract!=null){
                        // getAdapterPosition gives the row's current position, so the contract can
                        // tell which row to remove.
                        adapterContract.onDraftsItemDeleteClicked((String) v.getTag(), getAdapterPosition());
                    }
                }
            });
            meta.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(adapterContract!= null){
                        adapterContract.onDraftsListItemClicked((String) v.getTag());
                    }
                }
            });
            
        }
    }
}
