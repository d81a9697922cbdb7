// Stand-in for the Zoho Desk portal SDK (ASAP common) class com.zoho.desk.asap.common.activities
// .DeskModuleBaseActivity; the SDK can't be had. The base of a module's screens (the tree's
// TicketsBaseActivity extends it) with the member it calls: setTitleToToolbar.
package com.zoho.desk.asap.common.activities;

import android.widget.TextView;

import com.zoho.desk.common.asap.base.R;

/** Base of the screens of a portal module (tickets, knowledge base, community). */
public class DeskModuleBaseActivity extends DeskBaseActivity {

    /**
     * Shows {@code title} as the screen's title: in the toolbar's title view (id desk_title) when
     * the layout has one, else in the action bar.
     */
    protected void setTitleToToolbar(String title) {
        setTitle(title);
        TextView titleView = findViewById(R.id.desk_title);
        if (titleView != null) {
            titleView.setText(title);
        } else if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }
}
