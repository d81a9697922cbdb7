/*
 * Base for ticket list adapters that adds a ticket-field list and a lookup of the priority field
 * on top of the load-more adapter. Subclasses receive the field list through
 * setDeskTicketFieldResponses, which refreshes every row, then read the priority field with
 * getPriorityResponse, which scans the list once and caches the match.
 */
package com.zoho.desk.asap.asap_tickets.adapters;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.desk.asap.api.response.TicketField;
import com.zoho.desk.asap.asap_tickets.utils.TicketUtil;
import com.zoho.desk.asap.common.adapters.DeskLoadmoreAdapter;
import com.zoho.desk.asap.common.utils.DeskCommonUtil;

import java.util.ArrayList;

public abstract class TicketBaseAdapter extends DeskLoadmoreAdapter {

    protected ArrayList<TicketField> deskTicketFieldResponses;

    /**
     * Cache filled by the first successful getPriorityResponse; it stays null while no field named
     * priority has been found, so each call rescans the list.
     */
    private TicketField priorityFieldResponse = null;

    protected DeskCommonUtil deskCommonUtil = DeskCommonUtil.getInstance();
    protected TicketUtil ticketUtil = TicketUtil.getInstance();

    public TicketBaseAdapter(Context context, RecyclerView recyclerView, OnLoadMoreListener onLoadMoreListener) {
        super(recyclerView, onLoadMoreListener);
    }

    public void setDeskTicketFieldResponses(ArrayList<TicketField> deskTicketFieldResponses) {
        this.deskTicketFieldResponses = deskTicketFieldResponses;
        notifyDataSetChanged();
    }

    protected TicketField getPriorityResponse() {
        if (priorityFieldResponse != null) { return priorityFieldResponse; }

        if (deskTicketFieldResponses != null) {
            for (TicketField deskTicketFieldResponse : deskTicketFieldResponses) {
                // Matching is exact and case-sensitive on the API name; the constant is on the
                // left, so a field whose API name is null is skipped rather than throwing.
                if ("priority".equals(deskTicketFieldResponse.getApiName())) {
                    priorityFieldResponse = deskTicketFieldResponse;
                    return priorityFieldResponse;
                }
            }
        }
        return null;
    }
}
