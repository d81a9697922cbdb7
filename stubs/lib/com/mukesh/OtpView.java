// Stand-in for OtpView (com.github.mukeshsolanki:android-otpview-pinview), which the registry does
// not serve: the members this app calls (setOtpCompletionListener; getText() is EditText's),
// written for it. A plain edit field limited to the code length, reporting the code when full.
package com.mukesh;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An edit field for a one-time code of a fixed number of characters: 4, or the layout's
 * {@code app:itemCount}. Input stops at that length, and the completion listener is called each
 * time the text reaches it.
 */
public class OtpView extends AppCompatEditText {

    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";
    private static final int DEFAULT_ITEM_COUNT = 4;

    private final int itemCount;
    private OnOtpCompletionListener completionListener;

    public OtpView(Context context) {
        this(context, null);
    }

    public OtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemCount = readItemCount(attrs);
        init();
    }

    public OtpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        itemCount = readItemCount(attrs);
        init();
    }

    private static int readItemCount(AttributeSet attrs) {
        // Only an itemCount written on the view's own tag is read; one given through a style or
        // theme is not seen here.
        int count = attrs == null ? DEFAULT_ITEM_COUNT
                : attrs.getAttributeIntValue(APP_NS, "itemCount", DEFAULT_ITEM_COUNT);
        return count > 0 ? count : DEFAULT_ITEM_COUNT;
    }

    private void init() {
        // Nothing is drawn per character: the field shows as a plain edit text, without the
        // library's boxed cells.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(itemCount)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (completionListener != null && s.length() == itemCount) {
                    completionListener.onOtpCompleted(s.toString());
                }
            }
        });
    }

    /** Sets the callback run with the code whenever all of its characters have been entered. */
    public void setOtpCompletionListener(OnOtpCompletionListener listener) {
        this.completionListener = listener;
    }
}
