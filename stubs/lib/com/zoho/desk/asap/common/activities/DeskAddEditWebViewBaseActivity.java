// Stand-in for the Zoho Desk portal SDK (ASAP common) class com.zoho.desk.asap.common.activities
// .DeskAddEditWebViewBaseActivity; the SDK can't be had, and its editing screens are not rebuilt.
// The base of the reply and comment editors, with the members the tree's AddEditReplyBaseActivity
// uses: the editor (content), the attachments bar and list (attachmentsHeader,
// attachmentsScrollView, attachmentsLinearLayout), isdataloading, and configureWebView,
// configureAttachHeader and attachKeyboardListeners, which hand it the layout's views.
package com.zoho.desk.asap.common.activities;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.zoho.desk.richtexteditorjava.ZDRichTextEditor;

/** Base of the screens that write a reply or a comment with attachments. */
public abstract class DeskAddEditWebViewBaseActivity extends DeskModuleBaseActivity {

    /** Keyboard heights below this many dp are taken for system bars, not a keyboard. */
    private static final int KEYBOARD_MIN_DP = 150;

    /** The editor of the reply's content. */
    protected ZDRichTextEditor content;

    /** The bar above the attachments (title and the "attach" action). */
    protected View attachmentsHeader;

    /** The scrolling view around attachmentsLinearLayout. */
    protected View attachmentsScrollView;

    /** Holds one view per attached file. */
    protected LinearLayout attachmentsLinearLayout;

    /** Whether the screen waits for a request (its menu actions are off meanwhile). */
    protected boolean isdataloading;

    /** Whether the soft keyboard is shown over the screen. */
    protected boolean keyboardShown;

    /** Makes {@code editor} the reply's editor and opens it, empty, for writing. */
    protected void configureWebView(ZDRichTextEditor editor) {
        content = editor;
        content.getSettings().setJavaScriptEnabled(true);
        content.setThreadContent("", false);
    }

    /** Makes {@code header} the attachments bar. */
    protected void configureAttachHeader(View header) {
        attachmentsHeader = header;
    }

    /** Follows the soft keyboard over {@code rootLayout} (keyboardShown). */
    protected void attachKeyboardListeners(final View rootLayout) {
        final int threshold = Math.round(KEYBOARD_MIN_DP * getResources().getDisplayMetrics().density);
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                rootLayout.getWindowVisibleDisplayFrame(visible);
                int hidden = rootLayout.getRootView().getHeight() - visible.height();
                keyboardShown = hidden > threshold;
            }
        });
    }
}
