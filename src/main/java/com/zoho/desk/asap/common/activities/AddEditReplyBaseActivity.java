/*
 * Base activity for a reply editor screen. onCreate inflates the reply layout, sets up the
 * toolbar, the web-view text area, the attachment bar and views, and the loader. Subclasses call
 * hideKeyboardAndShowLoader when work starts: it hides the keyboard, shows the loader in place of
 * the editor and attachments, and marks the data as loading before rebuilding the options menu.
 */
package com.zoho.desk.asap.common.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zoho.desk.asap.common.utils.DeskCommonUtil;
import com.zoho.desk.common.asap.base.R;

public abstract class AddEditReplyBaseActivity extends DeskAddEditWebViewBaseActivity {

    protected int conversationType;
    protected int eventType;
    protected int position = 0;

    protected ProgressBar addLoader;

    /**
     * Makes sure onResume posts the delayed title focus at most once per activity instance.
     */
    private boolean delayedActionPosted = false;


    /**
     * Applies one visibility value to the editor content and both attachment views, so they hide
     * and reappear together.
     */
    protected void hideAllView(int visibility) {
        content.setVisibility(visibility);
        attachmentsHeader.setVisibility(visibility);
        attachmentsScrollView.setVisibility(visibility);
    }

    protected void hideKeyboardAndShowLoader() {

        // View changes are posted to the UI thread; the flag and menu refresh below run at once on
        // the calling thread without waiting for them.
        runOnUiThread(() -> {

            View view = getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            addLoader.setVisibility(View.VISIBLE);
            hideAllView(View.GONE);

        });
        // Set before invalidating so the rebuilt options menu sees the loading state.
        isdataloading = true;
        supportInvalidateOptionsMenu();

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_edit_reply_base);
        Toolbar toolbar = findViewById(R.id.toolbar);
        if(!DeskCommonUtil.isDarkTheme(this)){
            toolbar.setPopupTheme(R.style.deskTheme_Light_PopupOverlay);
        }
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) findViewById(R.id.desk_title)).setText(R.string.DeskPortal_Options_reply);

        configureWebView(findViewById(R.id.desk_reply_text_area));
        configureAttachHeader(findViewById(R.id.desk_sdk_attachment_bar));
        attachmentsScrollView = findViewById(R.id.deskTicketAttachmentScrollLayout);

        // Must be assigned before hideKeyboardAndShowLoader runs, since that method uses it
        // without a null check.
        addLoader = findViewById(R.id.desk_sdk_ticket_loader);

        attachmentsLinearLayout = findViewById(R.id.deskTicketAttachmentLayout);

        attachKeyboardListeners(findViewById(R.id.desk_sdk_reply_layout));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // If content is not visible, nothing is posted and the check repeats on a later resume.
        if(content.getVisibility()==View.VISIBLE && !delayedActionPosted){
            delayedActionPosted = true;
            // Runs once, shortly after the content is first visible
            new Handler().postDelayed(() -> {

                TextView desk_title = findViewById(R.id.desk_title);
                desk_title.setEnabled(true);
                desk_title.setFocusable(true);
                desk_title.requestFocus();
            }, 100);

        }

    }

}
