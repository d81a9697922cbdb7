/*
 * Brings the local Backend up and down around every test and points the app at it. It also gives
 * tests two helpers that pump the main looper until a condition holds. before starts the server
 * and publishes its URL under NetworkService's BACKEND_PROPERTY key. It then installs Play
 * services and empties two process-wide caches that would otherwise carry one test's state into
 * the next. after stops the server and removes the property. await and waitFor run on the test
 * thread and alternate looper passes with short sleeps until the condition holds.
 */
package com.app.retail360retailer.testing

import android.os.Looper
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import com.amazonaws.mobile.client.AWSMobileClient
import com.app.retail360retailer.backend.Backend
import com.app.retail360retailer.utils.NetworkService
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import java.util.Collections

/** Starts the backend stand-in on a free port and points every API at it; keeps what it prints. Puts Play services on the host. */
class BackendRule : ExternalResource() {
    lateinit var backend: Backend
    /**
     * A synchronized list, so the Backend's callback can append from any thread while a test reads
     * it.
     */
    val console: MutableList<String> = Collections.synchronizedList(ArrayList())

    override fun before() {
        backend = Backend { console.add(it) }
        // start() returns the port it bound, and the URL always uses loopback.
        System.setProperty(NetworkService.BACKEND_PROPERTY, "http://127.0.0.1:${backend.start()}")
        PlayServicesHost.install()
        // FileProvider keeps the folders of the first test that used it; each test has its own
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // so does AWSMobileClient's one per process, signed in to an earlier test's Cognito stand-in
        AWSMobileClient::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
    }

    override fun after() {
        backend.stop()
        System.clearProperty(NetworkService.BACKEND_PROPERTY)
    }
}

/** Runs the main looper until [live] holds a value that [done] accepts (10 s at most). */
fun <T> await(live: LiveData<T>, done: (T?) -> Boolean = { it != null }): T? {
    // The failure text is built only on timeout, so it shows the LiveData's value at that moment.
    waitFor({ "no value in time; last: ${live.value}" }) { done(live.value) }
    return live.value
}

/** Runs the main looper until [done] holds (10 s at most), e.g. until a backend reply is shown. */
fun waitFor(failure: () -> String = { "condition not reached in time" }, done: () -> Boolean) {
    // The deadline uses wall-clock time. idle() runs only tasks already due and never advances
    // Robolectric's paused clock, so only real threads, such as HTTP calls, move work forward.
    val end = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        // The short sleep gives background threads time to post their results between passes,
        // instead of spinning.
        Thread.sleep(5)
    }
    // On timeout the supplier is called once, so it can report the final state, for example the
    // latest toast.
    throw AssertionError(failure())
}
