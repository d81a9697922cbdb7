// Stand-in for the Zoho SalesIQ (Mobilisten) SDK screen com.zoho.livechat.android.ui.activities
// .SalesIQActivity; the SDK can't be had and its screens are not rebuilt. The tree's
// ArticleDepartmentsFragment runs in it and calls allowSetTitle and updateArticleViewTitle. It
// shows the articles section (ArticleDepartmentsFragment in siq_article_base_frame) and sets the
// application SalesIQ works in.
package com.zoho.livechat.android.ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.ui.fragments.ArticleDepartmentsFragment;
import com.zoho.livechat.android.ui.fragments.BaseFragment;

/**
 * SalesIQ's home screen, here its articles section. Opened with extra "title", it keeps that
 * title; otherwise the articles screens set theirs.
 */
public class SalesIQActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ZohoLiveChat.getApplicationManager().setApplication(getApplication());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.siq_activity_salesiq);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.siq_article_base_frame, new ArticleDepartmentsFragment(), ArticleDepartmentsFragment.class.getName())
                    .commit();
        }
    }

    /** Whether the articles screens may set the title: there is an action bar and no fixed title. */
    public boolean allowSetTitle() {
        return getSupportActionBar() != null && getIntent().getStringExtra("title") == null;
    }

    /** Sets the fixed title (extra "title"), when there is one, on the action bar or the window. */
    public void updateArticleViewTitle() {
        String title = getIntent().getStringExtra("title");
        if (title == null) {
            return;
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        } else {
            setTitle(title);
        }
    }

    /** The articles screen showing handles a back press first. */
    @Override
    public void onBackPressed() {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.siq_article_base_frame);
        if (current instanceof BaseFragment && ((BaseFragment) current).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
