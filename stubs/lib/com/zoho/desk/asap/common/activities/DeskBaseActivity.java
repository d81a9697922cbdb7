// Stand-in for the Zoho Desk portal SDK (ASAP common) class com.zoho.desk.asap.common.activities
// .DeskBaseActivity; the SDK can't be had. The members the tree's DeskNavigationBaseActivity uses:
// the fragment container id and toolbar progress bar it sets, and checkAndHideKeyboard.
package com.zoho.desk.asap.common.activities;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the portal's screens. */
public class DeskBaseActivity extends AppCompatActivity {

    /** The view that holds the screen's fragments; set by the subclass after setContentView. */
    protected int fragmentContainerId;

    /** The progress bar in the toolbar; set by the subclass after setContentView. */
    protected ProgressBar toolbarProgressbar;

    /** Hides the soft keyboard if a view of this screen has the focus. */
    protected void checkAndHideKeyboard() {
        View focused = getCurrentFocus();
        if (focused != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
            }
        }
    }
}
