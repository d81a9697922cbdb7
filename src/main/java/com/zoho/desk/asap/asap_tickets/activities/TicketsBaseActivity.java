/*
 * Base activity for ticket screens. It records in shouldNotifyTicketsList whether any ticket,
 * comment or thread change was reported through the details contract. The flag survives recreation
 * through the saved-state bundle, and the toolbar title is set only on first creation.
 */
package com.zoho.desk.asap.asap_tickets.activities;

import android.os.Bundle;

import com.zoho.desk.asap.asap_tickets.R;
import com.zoho.desk.asap.asap_tickets.utils.TicketsFragmentContract;
import com.zoho.desk.asap.common.activities.DeskModuleBaseActivity;

/**
 * Base Activity class for this module. Tracks whether the tickets list has to be refreshed.
 */
public class TicketsBaseActivity extends DeskModuleBaseActivity implements TicketsFragmentContract.DetailsActivityContract {

    /**
     * Protected so subclasses can read it; nothing in this class clears it once set.
     */
    protected boolean shouldNotifyTicketsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null bundle means first creation. On recreation the saved flag is restored instead,
        // and the title is not set here.
        if (savedInstanceState == null) {
            setTitleToToolbar(getString(R.string.DeskPortal_Dashboard_myticket_title));
        } else {
            shouldNotifyTicketsList = savedInstanceState.getBoolean("shouldNotifyTicketsList");
        }
    }

    @Override
    public void onTicketCommentAdded() {
        shouldNotifyTicketsList = true;
    }

    @Override
    public void onTicketCommentEdited() {
        shouldNotifyTicketsList = true;
    }

    @Override
    public void onTicketCommentDeleted() {
        shouldNotifyTicketsList = true;
    }

    @Override
    public void onThreadAdded() {
        shouldNotifyTicketsList = true;
    }

    @Override
    public void onTicketUpdated() {
        shouldNotifyTicketsList = true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This key must match the one read in onCreate, or the flag is lost when the activity is
        // recreated.
        outState.putBoolean("shouldNotifyTicketsList", shouldNotifyTicketsList);
    }
}
