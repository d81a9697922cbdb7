/*
 * Extension helpers on Context and FragmentActivity for network checks, resources, fragment
 * transactions, shared preferences and keyboard control, and for launching share, WhatsApp and
 * dialer intents. Preferences are opened in private mode by file name, and reads and writes go
 * through findPreference and putPreference. Each fragment helper begins and commits one
 * transaction on the support fragment manager.
 */
package com.app.retail360retailer.ext

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.app.retail360retailer.R
import org.jetbrains.anko.inputMethodManager

val Activity.ctx get() = this.application

val Context.connectivityManager get() = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

/**
 * Returns false when there is no active network, because activeNetworkInfo is then null.
 */
fun Context.hasConnection(): Boolean = connectivityManager
    .activeNetworkInfo?.isConnected ?: false

fun Context.color(@ColorRes colorResId: Int) = ContextCompat.getColor(this, colorResId)

fun Context.text(@StringRes resId: Int) = getString(resId)

fun FragmentActivity.findFragmentById(@IdRes fragmentId: Int) =
    supportFragmentManager.findFragmentById(fragmentId)

fun FragmentActivity.findFragmentByTag(fragmentTag: String) =
    supportFragmentManager.findFragmentByTag(fragmentTag)

/**
 * With backStack true, the replacement is recorded so Back restores the previous fragment. commit
 * schedules the transaction rather than running it at once.
 */
fun FragmentActivity.replaceFragment(@IdRes idRes: Int, fragment: Fragment, backStack: Boolean = false) {
    val transaction = supportFragmentManager.beginTransaction()
        .replace(idRes, fragment)
    if (backStack) transaction.addToBackStack(null)
    transaction.commit()
}

fun FragmentActivity.addFragment(@IdRes idRes: Int, fragment: Fragment) {
    supportFragmentManager.beginTransaction()
        .add(idRes, fragment).commit()
}

/**
 * Removes every key in the named file. apply writes the change in the background.
 */
fun Context.clearPreference(name: String){
    getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().apply()
}

fun <T : Any> Context.getPrefs(name: String, key: String, default: T): T {
    val sharedPreferences = getSharedPreferences(name, Context.MODE_PRIVATE)

    return findPreference(sharedPreferences, key, default)
}

/**
 * Same as the string-key version, after resolving the key from a string resource.
 */
fun <T : Any> Context.getPrefs(name: String, @StringRes keyRes: Int, default: T): T {
    val sharedPreferences = getSharedPreferences(name, Context.MODE_PRIVATE)

    return findPreference(sharedPreferences, this.text(keyRes), default)
}

/**
 * A null value removes the key.
 */
fun <T : Any> Context.putPrefs(name: String, key: String, value: T?){
    val sharedPreferences = getSharedPreferences(name, Context.MODE_PRIVATE)
    if (value == null) sharedPreferences.edit().remove(key).apply()
    else putPreference(sharedPreferences, key, value)
}

fun FragmentActivity.hideFragment(fragment: Fragment) {
    supportFragmentManager.beginTransaction()
            .hide(fragment)
            .commit()
}

fun FragmentActivity.showFragment(fragment: Fragment) {
    supportFragmentManager.beginTransaction()
            .show(fragment)
            .commit()
}

/**
 * Runs the ping only when hasConnection passes. waitFor blocks the calling thread until the
 * process ends, and exit code 0 means a reply came back. Any exception from starting or waiting
 * counts as no internet.
 */
fun Context.hasInternet(): Boolean {
    return if (hasConnection()){
        try {
            Runtime.getRuntime().exec("ping -c 1 google.com")
                .waitFor() == 0
        } catch (e: Exception) {
            false
        }
    } else {
        false
    }
}

fun Context.sendMessage(msg: String, title: String? = null) {
    val waIntent = Intent(Intent.ACTION_SEND)
    waIntent.type = "text/plain"
    waIntent.putExtra(Intent.EXTRA_TEXT, msg)
    // Wrapping the intent in createChooser makes the system show the app picker instead of opening
    // a default app.
    startActivity(Intent.createChooser(waIntent, title))
}

fun Context.whatsApp(number: String, message: String = "") {
    try {
        // Prefixes +91 unless the number already contains it anywhere; for example, "9876543210"
        // becomes "+919876543210".
        val formattedNumber = if (!number.contains("+91")) "+91$number" else number
        // The message is URL encoded before it is inserted.
        val url = Uri.parse("https://api.whatsapp.com/send?phone=$formattedNumber&text=${Uri.encode(message)}")

        startActivity(Intent(Intent.ACTION_VIEW, url))
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(this, R.string.err_no_whatsapp, Toast.LENGTH_SHORT).show()
    }
}

fun Context.call(number: String) {
    try {
        val intent = Intent(Intent.ACTION_DIAL)
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        intent.data = Uri.parse("tel:$number")
        startActivity(intent)
    } catch (ex: Exception) {
        ex.printStackTrace()
        Toast.makeText(this, "Calling Application Not Found", Toast.LENGTH_SHORT).show()
    }
}

fun Context.hideKeyBoard(v: View) {
    // The view's window token tells the system which window's keyboard to hide, and flags of 0 add
    // no extra conditions.
    inputMethodManager.hideSoftInputFromWindow(v.windowToken, 0)
}

fun Context.showKeyboard() {
    // The !! throws if the input method service is unavailable.
    ContextCompat.getSystemService(this, InputMethodManager::class.java)!!
        .toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
}
