// Stand-in for the Zoho Desk rich-text-editor library view com.zoho.desk.richtexteditorjava
// .ZDRichTextEditor; the library can't be had, and its editing screen is not rebuilt. A plain
// WebView with the members the tree's community TopicCommentDetailsAdapter calls: setThreadContent,
// which shows a topic's or comment's HTML, and setOnPagefinishedListener.
package com.zoho.desk.richtexteditorjava;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Shows HTML content (a topic or a comment); told to its listener once it has loaded. */
public class ZDRichTextEditor extends WebView {

    private ZDEditorUtils.OnPageFinishedListener onPageFinishedListener;

    public ZDRichTextEditor(Context context) {
        super(context);
        init();
    }

    public ZDRichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZDRichTextEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (onPageFinishedListener != null) {
                    onPageFinishedListener.onPageFinished(ZDRichTextEditor.this);
                }
            }
        });
    }

    /** {@code listener} is told each time content given to setThreadContent has loaded; null for none. */
    public void setOnPagefinishedListener(ZDEditorUtils.OnPageFinishedListener listener) {
        this.onPageFinishedListener = listener;
    }

    /**
     * Shows {@code html} (a null one as empty). With {@code readOnly} false the content can be
     * edited in place (its body is contenteditable); with true it is only shown.
     */
    public void setThreadContent(String html, boolean readOnly) {
        String body = html != null ? html : "";
        String page = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"></head>"
                + "<body" + (readOnly ? "" : " contenteditable=\"true\"") + ">" + body + "</body></html>";
        loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
    }
}
