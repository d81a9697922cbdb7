/*
 * Small view helpers kept in one object, with extensions that forward to it. They cover visibility
 * switches, row inflation, trimmed field text, field checks that mark the failing field, date
 * parsing and alert building.
 */
package com.app.retail360retailer.ext

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.LayoutRes
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * View helpers, callable as extensions (`view.show()`) or from the object (`ViewUtils.show(view)`).
 */
object ViewUtils {
    /**
     * All three visibility calls ignore a null view.
     */
    @JvmStatic fun show(view: View?) { view?.visibility = View.VISIBLE }
    @JvmStatic fun gone(view: View?) { view?.visibility = View.GONE }
    @JvmStatic fun invisible(view: View?) { view?.visibility = View.INVISIBLE }
    @JvmStatic fun getCtx(view: View): Context = view.context
    /**
     * attachToRoot is false, so the parent's layout params apply but the view is not added to the
     * parent, as RecyclerView adapters require.
     */
    @JvmStatic fun inflate(parent: ViewGroup, @LayoutRes layout: Int): View =
        LayoutInflater.from(parent.context).inflate(layout, parent, false)
    /**
     * Surrounding whitespace is trimmed, so a field holding only spaces reads as "".
     */
    @JvmStatic fun getEntry(view: TextView): String = view.text.toString().trim()

    /** True, with [message] shown on the field, when the field holds no text. */
    @JvmStatic fun isEmpty(view: TextView, message: String): Boolean {
        if (getEntry(view).isNotEmpty()) return false
        view.error = message
        view.requestFocus()
        return true
    }

    /**
     * Locale.US keeps parsing independent of the device language. A new formatter is made per
     * call, and text that does not match the pattern throws ParseException.
     */
    @JvmStatic fun toDate(text: String, pattern: String): Date =
        SimpleDateFormat(pattern, Locale.US).parse(text)!!
}

fun View.show() = ViewUtils.show(this)
fun View.gone() = ViewUtils.gone(this)
fun View.invisible() = ViewUtils.invisible(this)
fun View.getCtx(): Context = ViewUtils.getCtx(this)
fun ViewGroup.inflate(@LayoutRes layout: Int): View = ViewUtils.inflate(this, layout)
fun TextView.getEntry(): String = ViewUtils.getEntry(this)
/**
 * The getter gets its own JVM name because by default it would compile to getEntry(TextView), the
 * same signature as the extension function above.
 */
val TextView.entry: String @JvmName("entryOf") get() = getEntry()
fun TextView.isEmpty(message: String): Boolean = ViewUtils.isEmpty(this, message)
fun String.toDate(pattern: String): Date = ViewUtils.toDate(this, pattern)

/** False, with an error shown on the field, when the field does not hold a number. */
fun EditText.isNumber(): Boolean {
    if (getEntry().toDoubleOrNull() != null) return true
    error = "Enter a number"
    requestFocus()
    return false
}

/** The call forms of CalendarExt's dayOfMonth, month and year that some screens use. */
fun Calendar.getDayOfMonth() = dayOfMonth
fun Calendar.getMonth() = month
fun Calendar.getYear() = year

/**
 * The dialog is built but not shown. The negative button is added only when its text is given, and
 * by default it just dismisses.
 */
fun Context.createAlert(
    title: String,
    message: String,
    positiveBtnText: String,
    positiveAction: (DialogInterface, Int) -> Unit,
    negativeBtnText: String? = null,
    negativeAction: (DialogInterface, Int) -> Unit = { dialog, _ -> dialog.dismiss() }
): AlertDialog = AlertDialog.Builder(this)
    .setTitle(title)
    .setMessage(message)
    .setPositiveButton(positiveBtnText, positiveAction)
    .apply { if (negativeBtnText != null) setNegativeButton(negativeBtnText, negativeAction) }
    .create()
