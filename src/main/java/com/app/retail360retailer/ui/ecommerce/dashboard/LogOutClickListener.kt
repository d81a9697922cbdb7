/*
 * On click, logs the user out, clears the stored session and opens the login screen as a new task
 * with the back stack cleared.
 */
package com.app.retail360retailer.ui.ecommerce.dashboard

import android.view.View

import androidx.lifecycle.lifecycleScope

import com.app.retail360retailer.ui.login.NewLoginActivity
import com.app.retail360retailer.utils.SessionManager

import kotlinx.coroutines.launch

import org.jetbrains.anko.clearTask
import org.jetbrains.anko.clearTop
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.newTask

class LogOutClickListener(private val activity: EcomDashBoardActivity) : View.OnClickListener {
    override fun onClick(p0: View?) {
        // The coroutine belongs to the activity's lifecycle scope, so it is cancelled if the
        // activity is destroyed first.
        activity.lifecycleScope.launch {
            activity.logOut()
            // The session is cleared only after logOut returns.
            SessionManager.clear(activity.applicationContext)
            activity.startActivity(
                activity.intentFor<NewLoginActivity>().clearTask().clearTop().newTask()
            )
        }
    }
}
