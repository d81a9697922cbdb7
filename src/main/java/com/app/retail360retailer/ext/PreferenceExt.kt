/*
 * Reads and writes single SharedPreferences values, choosing the typed call from the runtime class
 * of the default or the value. Any type other than String, Int, Long, Float and Boolean throws
 * IllegalArgumentException.
 */
package com.app.retail360retailer.ext

import android.content.SharedPreferences

/** Reads [key] as the type of [default]; [default] when the key is absent. */
@Suppress("UNCHECKED_CAST")
fun <T : Any> findPreference(prefs: SharedPreferences, key: String, default: T): T = when (default) {
    is String -> prefs.getString(key, default)
    is Int -> prefs.getInt(key, default)
    is Long -> prefs.getLong(key, default)
    is Float -> prefs.getFloat(key, default)
    is Boolean -> prefs.getBoolean(key, default)
    else -> throw IllegalArgumentException("Unsupported preference type ${default.javaClass}")
} as T

/**
 * The stored type follows the runtime class: 5 is written as Int and 5L as Long, so reading it
 * back needs a default of that same class. apply() updates memory at once and writes to disk in
 * the background.
 */
fun <T : Any> putPreference(prefs: SharedPreferences, key: String, value: T) {
    val editor = prefs.edit()
    when (value) {
        is String -> editor.putString(key, value)
        is Int -> editor.putInt(key, value)
        is Long -> editor.putLong(key, value)
        is Float -> editor.putFloat(key, value)
        is Boolean -> editor.putBoolean(key, value)
        else -> throw IllegalArgumentException("Unsupported preference type ${value.javaClass}")
    }
    editor.apply()
}
