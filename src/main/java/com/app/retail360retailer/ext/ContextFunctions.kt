package com.app.retail360retailer.ext

import android.content.Context
import android.view.View

/** The same as `context.hasConnection()`, in the call form many screens use. */
fun hasConnection(context: Context): Boolean = context.hasConnection()

/** The same as `context.putPrefs(name, key, value)`, in the call form some screens use. */
fun putPrefs(context: Context, name: String, key: String, value: Any?) = context.putPrefs(name, key, value)

/** The view's context, under the name many adapters use (`itemView.ctx`). */
val View.ctx: Context get() = context
