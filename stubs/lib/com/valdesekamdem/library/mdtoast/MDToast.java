// Stand-in for MDToast (com.valdesekamdem.library:md-toast 0.9.0), which the registry does not
// serve: the members this app calls (makeText with a type, TYPE_ERROR; show() is Toast's), written
// for it. The toast is a Toast whose view is a rounded, coloured label holding the message.
package com.valdesekamdem.library.mdtoast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;
import android.widget.Toast;

/** A Toast coloured by its type. */
public class MDToast extends Toast {

    /** An error message: shown on red. */
    public static final int TYPE_ERROR = 3;

    private static final int ERROR_COLOR = 0xFFD32F2F;
    private static final int DEFAULT_COLOR = 0xFF323232;

    private MDToast(Context context) {
        super(context);
    }

    /**
     * A toast showing {@code message} for {@code duration} (Toast.LENGTH_SHORT or LENGTH_LONG), on
     * red for TYPE_ERROR and on dark grey for any other type. Call show() to display it.
     */
    public static MDToast makeText(Context context, String message, int duration, int type) {
        MDToast toast = new MDToast(context);
        float density = context.getResources().getDisplayMetrics().density;
        int padH = Math.round(16 * density);
        int padV = Math.round(10 * density);

        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(24 * density);
        // Only TYPE_ERROR gets its own colour here. The library also gives its info, success and
        // warning toasts their own colours and icons.
        background.setColor(type == TYPE_ERROR ? ERROR_COLOR : DEFAULT_COLOR);

        TextView label = new TextView(context);
        label.setText(message);
        label.setTextColor(Color.WHITE);
        label.setPadding(padH, padV, padH, padV);
        label.setBackground(background);

        toast.setView(label);
        toast.setDuration(duration);
        return toast;
    }
}
