// Stand-in for the Zoho SalesIQ (Mobilisten) SDK screen com.zoho.livechat.android.ui.activities
// .ArticlesActivity; the SDK can't be had and its screens are not rebuilt. The tree's
// ArticleDepartmentsFragment opens it with extra "article_id". It shows that article from the
// local store: title and text.
package com.zoho.livechat.android.ui.activities;

import android.os.Bundle;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.models.SalesIQArticle;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.utils.LiveChatUtil;

/** One article: its title as the screen title and its (HTML) text; a note when it isn't stored. */
public class ArticlesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ZohoLiveChat.getApplicationManager().setApplication(getApplication());
        super.onCreate(savedInstanceState);
        int padding = DeviceConfig.dpToPx(16);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        TextView titleView = new TextView(this);
        titleView.setTextSize(20);
        titleView.setTypeface(DeviceConfig.getMediumFont());
        TextView textView = new TextView(this);
        textView.setTypeface(DeviceConfig.getRegularFont());
        content.addView(titleView);
        content.addView(textView);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(content);
        setContentView(scrollView);

        SalesIQArticle article = CursorUtility.INSTANCE.getArticle(getIntent().getStringExtra("article_id"));
        if (article == null) {
            titleView.setText(R.string.siq_article_not_found);
            return;
        }
        String title = LiveChatUtil.unescapeHtml(article.getTitle());
        titleView.setText(title);
        if (article.getContent() != null) {
            textView.setText(Html.fromHtml(article.getContent()));
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }
}
