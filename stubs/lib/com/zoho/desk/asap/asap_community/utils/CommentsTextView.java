// Stand-in for the Zoho Desk portal SDK view com.zoho.desk.asap.asap_community.utils
// .CommentsTextView; the SDK can't be had. What the tree's TopicCommentDetailsAdapter uses of it:
// a TextView that tells a listener when it has been laid out (so the adapter can see whether its
// text was cut short).
package com.zoho.desk.asap.asap_community.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A TextView that reports each layout pass to its OnLayoutListener. */
public class CommentsTextView extends TextView {

    /** Told after each layout pass, when the view's Layout is known. */
    public interface OnLayoutListener {
        void onLayouted(TextView view);
    }

    private OnLayoutListener onLayoutListener;

    public CommentsTextView(Context context) {
        super(context);
    }

    public CommentsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentsTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnLayoutListener(OnLayoutListener listener) {
        this.onLayoutListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (onLayoutListener != null) {
            onLayoutListener.onLayouted(this);
        }
    }
}
