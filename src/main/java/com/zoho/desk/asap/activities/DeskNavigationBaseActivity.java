/*
 * Hosts a screen with a toolbar, a drawer that opens from the end side and a search action, and
 * serves as a base class whose subclasses handle drawer choices by overriding
 * onDeskNavigationItemSelected. onCreate reads an optional per-screen configuration from the
 * intent and builds the layout. It then hides each drawer entry that the configuration, the portal
 * preferences or the sign-in state rule out, and checks the entry named by the moduleToBeOpened
 * extra. The same configuration later decides, in onPrepareOptionsMenu, whether the toolbar's
 * drawer toggle is shown, matching the drawer lock set in onCreate.
 */
package com.zoho.desk.asap.activities;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.zoho.desk.asap.R;
import com.zoho.desk.asap.ZDPHomeConfiguration;
import com.zoho.desk.asap.api.ZohoDeskPortalSDK;
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil;
import com.zoho.desk.asap.common.activities.DeskBaseActivity;
import com.zoho.desk.asap.common.utils.DeskCommonUtil;
import com.zoho.desk.asap.utils.DeskNavigationUtil;
import com.zoho.desk.asap.utils.ZDPortalHomeUtil;

import java.util.HashMap;

public class DeskNavigationBaseActivity extends DeskBaseActivity implements NavigationView.OnNavigationItemSelectedListener {

    protected DrawerLayout mDeskNavDrawer;
    protected NavigationView mDeskNavigationView;
    protected TextView mDeskTitle;
    protected int mSelectedModuleId = 0;
    protected int moduleIdx;
    /**
     * Stays null when the intent carries no screenSpecificConfig extra, and every navigationUtil
     * check below is then passed null.
     */
    protected ZDPHomeConfiguration screenSpecificConfig;
    protected DeskNavigationUtil navigationUtil;
    protected DeskCommonUtil commonUtil;
    private MenuItem searchMenu;
    private SearchView searchView;
    private ZohoDeskPrefUtil prefUtil;
    private HashMap configMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        if (getIntent() != null && getIntent().getSerializableExtra("screenSpecificConfig") != null) {
            configMap = (HashMap) getIntent().getSerializableExtra("screenSpecificConfig");
            // fromMap is given a fresh copy of the map, while configMap keeps the map exactly as
            // it came from the intent.
            screenSpecificConfig = ZDPHomeConfiguration.fromMap(new HashMap<>(configMap));
        }
        setContentView(R.layout.activity_desk_navigation);
        mDeskTitle = findViewById(R.id.desk_title);
        // fragmentContainerId and toolbarProgressbar are not declared here, so they come from
        // DeskBaseActivity, which uses them for fragment hosting and the toolbar progress bar.
        fragmentContainerId = R.id.content_container;
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        prefUtil =  ZohoDeskPrefUtil.getInstance(getApplicationContext());
        navigationUtil = DeskNavigationUtil.getInstance();
        commonUtil = DeskCommonUtil.getInstance();
        mDeskNavDrawer = findViewById(R.id.drawer_layout);
        mDeskNavDrawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Clearing focus when the drawer opens takes the input focus away from the view
                // behind the drawer, such as a search field.
                if (getCurrentFocus() != null) {
                    getCurrentFocus().clearFocus();
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        toolbarProgressbar = findViewById(R.id.tool_bar_progress_bar);

        mDeskNavigationView = (NavigationView) findViewById(R.id.nav_view);
        mDeskNavigationView.setNavigationItemSelectedListener(this);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        moduleIdx = 0;
        // Community is hidden when the screen configuration rejects it, when forums are turned
        // off, or when the help center is private and nobody is signed in.
        if (!navigationUtil.screenSpecificCommunityCheck(screenSpecificConfig) || (!prefUtil.isForumVisible()) || (!prefUtil.isHelpCenterPublic() && !ZohoDeskPortalSDK.getInstance(getApplication()).isUserSignedIn())) {
            mDeskNavigationView.getMenu().findItem(R.id.desk_nav_community).setVisible(false);
        }
        // Live chat needs all three: chat already initiated, allowed by the screen configuration,
        // and allowed by business hours at this moment.
        if (!prefUtil.isLiveChatInitiated() || !navigationUtil.screenSpecificLiveChatCheck(screenSpecificConfig) || !ZDPortalHomeUtil.getInstance().isChatAllowedByBusinessHours(getApplicationContext())) {
            mDeskNavigationView.getMenu().findItem(R.id.desk_nav_live_chat).setVisible(false);
        }
        if (!navigationUtil.screenSpecificKBCheck(screenSpecificConfig) || !prefUtil.isKBVisisble() || (!prefUtil.isHelpCenterPublic() && !ZohoDeskPortalSDK.getInstance(getApplication()).isUserSignedIn()) ) {
            mDeskNavigationView.getMenu().findItem(R.id.desk_nav_help_center).setVisible(false);
        }

        if (!navigationUtil.screenSpecificCreateTicketCheck(screenSpecificConfig)) {
            mDeskNavigationView.getMenu().findItem(R.id.desk_nav_add_ticket).setVisible(false);
        }
        // My tickets needs a signed-in user in addition to the configuration check.
        if (!navigationUtil.screenSpecificMyTicketsCheck(screenSpecificConfig) || !ZohoDeskPortalSDK.getInstance(getApplication()).isUserSignedIn()) {
            mDeskNavigationView.getMenu().findItem(R.id.desk_nav_tickets_history).setVisible(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            TypedValue typedValue = new TypedValue();
            getTheme().resolveAttribute(android.R.attr.colorPrimaryDark, typedValue, true);
            final int color = typedValue.data;
            getWindow().setStatusBarColor(color);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        // moduleIdx is a position in the drawer menu, not an item id. It defaults to 0, so the
        // first entry is checked unless the intent names another position, and hidden entries
        // still count toward the position.
        moduleIdx = getIntent().getIntExtra("moduleToBeOpened", moduleIdx);
        mDeskNavigationView.setCheckedItem(mDeskNavigationView.getMenu().getItem(moduleIdx).getItemId());
        // A locked-closed drawer cannot be swiped open, and onPrepareOptionsMenu also hides the
        // toggle, so no path opens it.
        if (!navigationUtil.screenSpecificNavDrawerCheck(screenSpecificConfig)) {
            mDeskNavDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    /**
     * Returning false from both callbacks leaves the query text and submission to SearchView's
     * default handling.
     */
    private SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String s) {
            return false;
        }

        @Override
        public boolean onQueryTextChange(String s) {
            return false;
        }
    };

    private MenuItem.OnActionExpandListener searchExpandListener = new MenuItem.OnActionExpandListener() {
        @Override
        public boolean onMenuItemActionExpand(MenuItem item) {
            return false;
        }

        @Override
        public boolean onMenuItemActionCollapse(MenuItem item) {
            return false;
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.activity_desk_navigation, menu);
        searchMenu = menu.findItem(R.id.action_help_center_search);
        searchMenu.setOnActionExpandListener(searchExpandListener);
        // The action view of the search item is the SearchView declared in the menu resource,
        // which is kept for the styling below.
        searchView = (SearchView) MenuItemCompat.getActionView(searchMenu);
        EditText searchEditText = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        if (searchEditText != null) {
            // The hint and close icon take the inverse theme colours, with light-theme resources
            // as fallback when the attribute is not set.
            searchEditText.setHintTextColor(commonUtil.getThemeColor(this,android.R.attr.textColorSecondaryInverse, R.color.desk_light_theme_textColorSecondary_inverse));
        }
        ImageView closeButton = searchView.findViewById(androidx.appcompat.R.id.search_close_btn);
        if (closeButton!=null) {
            closeButton.setColorFilter(commonUtil.getThemeColor(this, android.R.attr.textColorPrimaryInverse, R.color.desk_light_theme_textColorPrimaryInverse));
        }
        searchView.setQueryHint(getString(R.string.DeskPortal_Options_search));
        EditText searchText = (EditText) searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(android.R.attr.textColorPrimaryInverse, typedValue, true);
        // The colour is applied only when the attribute resolves to a literal colour int. A
        // reference or a colour state list gives another type, and the text colour is then left
        // alone.
        if (typedValue.type >= TypedValue.TYPE_FIRST_COLOR_INT && typedValue.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            searchText.setTextColor(typedValue.data);
        }
        searchView.setOnQueryTextListener(queryTextListener);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // Runs whenever the menu is prepared, so the toggle stays hidden for screens whose
        // configuration disables the drawer.
        if (!navigationUtil.screenSpecificNavDrawerCheck(screenSpecificConfig)) {
            menu.findItem(R.id.nav_menu).setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate acts exactly like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.nav_menu) {
            checkAndHideKeyboard();
            // The toggle works both ways: it closes an open drawer and opens a closed one. The
            // keyboard is hidden first in both cases.
            if (mDeskNavDrawer.isDrawerOpen(Gravity.END)) {
                mDeskNavDrawer.closeDrawer(Gravity.END);
            } else {
                if (getCurrentFocus() != null) {
                    getCurrentFocus().clearFocus();
                }
                mDeskNavDrawer.openDrawer(Gravity.END);
            }
            return true;
        }

        return super.onOptionsItemSelected(item);

    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Returning true makes the tapped entry show as selected. Subclasses get the item through
        // the empty hook below.
        onDeskNavigationItemSelected(menuItem);
        return true;
    }

    protected void onDeskNavigationItemSelected(MenuItem item) {

    }
}
