package com.app.retail360retailer.ui.ecommerce.dashboard

import com.app.retail360retailer.ui.login.NewLoginActivity
import com.app.retail360retailer.utils.SessionManager

import org.jetbrains.anko.clearTask
import org.jetbrains.anko.clearTop
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.newTask

/**
 * Runs logOut first and clears the stored session before opening the login screen.
 */
suspend fun EcomDashBoardActivity.logOutAndRedirect() {
    logOut()
    // Cleared after logOut returns, so logOut can still read session values.
    SessionManager.clear(applicationContext)
    // Open the login screen on a fresh task, dropping the current back stack
    startActivity(intentFor<NewLoginActivity>().clearTask().clearTop().newTask())
}
