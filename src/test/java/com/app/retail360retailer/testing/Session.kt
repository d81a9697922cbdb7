/*
 * Writes a session into the session preferences through putPrefs, so a test can open screens that
 * expect someone to be logged in.
 */
package com.app.retail360retailer.testing

import com.app.retail360retailer.ext.putPrefs
import com.app.retail360retailer.utils.SessionManager
import org.robolectric.RuntimeEnvironment

/** Stores a login in `prefs:session` as the login screens leave it: the organisation, a head-office or store login, and the store. */
fun logIn(organisation: Any, headOffice: Boolean, storeId: Int? = null) = RuntimeEnvironment.getApplication().run {
    putPrefs(SessionManager.PREFERENCE, SessionManager.PREF_KEY_ORGANIZATIONID, organisation.toString())
    // The head-office flag is stored as the text "1" or "0", not as a boolean.
    putPrefs(SessionManager.PREFERENCE, SessionManager.PREF_KEY_IS_HEAD_OFFICE_LOGIN, if (headOffice) "1" else "0")
    // A null storeId writes nothing, so any store id already in the preferences stays.
    storeId?.let { putPrefs(SessionManager.PREFERENCE, SessionManager.PREF_KEY_RETAIL_STOREID, it) }
}
