/*
 * Exercises LoginActivity against BackendRule's backend. retailer inserts a row into "retailer"
 * keyed by channel_users_id, and signIn fills both fields and clicks. The activity is built lazily
 * once per test instance and reused by every signIn, so successive attempts act on the same screen
 * and the assertions read only the latest toast.
 */
package com.app.retail360retailer.ui.login

import android.view.View
import android.widget.EditText
import com.app.retail360retailer.R
import com.app.retail360retailer.backend.string
import com.app.retail360retailer.testing.BackendRule
import com.app.retail360retailer.testing.waitFor
import com.app.retail360retailer.utils.SessionManager
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The older login by e-mail and password: an empty e-mail is refused, a wrong password shows the reply's message, a retailer's right password stores its profile. */
@RunWith(RobolectricTestRunner::class)
class RetailerLoginTest {
    @get:Rule val server = BackendRule()
    /**
     * The first signIn builds the activity, and every later attempt in the same test uses it.
     */
    private val login by lazy { Robolectric.buildActivity(LoginActivity::class.java).setup().get() }

    /**
     * Returns the inserted row, whose channel_users_id is later compared with the session's value.
     */
    private fun retailer(name: String, mobile: String, email: String, password: String, code: String) =
        server.backend.store.insert("retailer", "channel_users_id", JsonObject().apply {
            addProperty("name", name); addProperty("mobile", mobile); addProperty("email", email)
            addProperty("password", password); addProperty("u_ret_code", code)
        })

    private fun signIn(email: String, password: String) {
        login.findViewById<EditText>(R.id.txtEmail)!!.setText(email)
        login.findViewById<EditText>(R.id.txtPassword)!!.setText(password)
        login.findViewById<View>(R.id.btnSignIn)!!.performClick()
    }

    @Test
    fun retailerLogsInWithEmailAndPassword() {
        val retailer = retailer("Asha Rao", "9000000001", "asha@mail.example", "s3cret", "RET001")

        // The empty e-mail is refused without a wait, while the wrong password below needs waitFor
        // because its answer comes from the backend.
        signIn("", "s3cret")
        assertEquals("Please enter your email Id", ShadowToast.getTextOfLatestToast())
        signIn("asha@mail.example", "secret")
        waitFor { ShadowToast.getTextOfLatestToast() == "Wrong password" }
        // After the failed attempt the stored channel user id is still "", so nothing is written
        // on failure.
        assertEquals("", SessionManager.getChannelUserId(login))

        signIn("asha@mail.example", "s3cret")
        // Waits until the session holds the row's id, then checks that the profile fields were
        // copied from the row.
        waitFor { SessionManager.getChannelUserId(login) == retailer.string("channel_users_id") }
        assertEquals("Asha Rao", SessionManager.getPersonName(login))
        assertEquals("9000000001", SessionManager.getMobileNumber(login))
        assertEquals("asha@mail.example", SessionManager.getEmail(login))
        assertEquals("RET001", SessionManager.getRetailerCode(login))
    }

    @Test
    fun aShortEmailIsAProperOne() {
        val retailer = retailer("Al", "9000000002", "al@x.io", "pw", "RET002")
        signIn("al.x.io", "pw")
        assertEquals("Please enter proper email Id", ShadowToast.getTextOfLatestToast())
        signIn("al@x.io", "pw")
        waitFor { SessionManager.getChannelUserId(login) == retailer.string("channel_users_id") }
    }
}
