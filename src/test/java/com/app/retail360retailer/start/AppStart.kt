/*
 * Walks the app's own launch chain under Robolectric, starting from the package's launch intent.
 * Each pass builds the named activity through its full lifecycle and lets the main looper run
 * three seconds of simulated time. It then follows whichever activity that screen started, and
 * stops once a screen starts none. BackendRule wraps the run, so the app's requests reach the
 * local Backend. At the end it prints the last activity's class and every visible, non-blank text
 * in its view tree.
 */
package com.app.retail360retailer.start

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.app.retail360retailer.testing.BackendRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The README's start command, not a test: launches the app under Robolectric from the manifest's
 * launcher activity with the backend stand-in running, follows the screens it opens by itself, and
 * prints the screen reached and the texts it shows.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @get:Rule val server = BackendRule()

    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        // Null here, meaning no launcher activity, skips the loop, and the `!!` on the printed
        // activity then throws.
        var intent: Intent? = context.packageManager.getLaunchIntentForPackage(context.packageName)
        var activity: Activity? = null
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<out Activity>
            activity = Robolectric.buildActivity(type, intent).setup().get()
            // idleFor advances Robolectric's clock, so posts delayed by up to three seconds run
            // here. A screen that redirects later than that is never followed, and the loop stops
            // on it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            // nextStartedActivity removes the intent it returns, so each started screen is
            // followed once. Null ends the loop.
            intent = shadowOf(activity).nextStartedActivity
        }
        println("Screen reached: ${activity!!.javaClass.name}")
        texts(activity.window.decorView).forEach { println("  shows: $it") }
    }

    /**
     * Walks the tree depth-first in child order. A view that isn't VISIBLE hides its whole
     * subtree. Buttons extend TextView and are listed too.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
