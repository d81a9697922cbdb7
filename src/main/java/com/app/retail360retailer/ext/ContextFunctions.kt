package com.app.retail360retailer.ext

import android.content.Context

/** The same as `context.hasConnection()`, in the call form many screens use. */
fun hasConnection(context: Context): Boolean = context.hasConnection()

/** Stores [value] as `context.putPrefs` does; a null value removes the key. */
fun putPrefs(context: Context, name: String, key: String, value: Any?) {
    if (value == null) context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().remove(key).apply()
    else context.putPrefs(name, key, value)
}
