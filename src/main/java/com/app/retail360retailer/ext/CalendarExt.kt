/*
 * Small helpers for formatting dates and reading Calendar fields as properties, plus a way to
 * derive a calendar for another date without changing the original.
 */
package com.app.retail360retailer.ext

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

fun Date.toPattern(pattern: String, locale: Locale = Locale.US)
        = SimpleDateFormat(pattern, locale).format(this)

fun Calendar.toPattern(pattern: String, locale: Locale = Locale.US)
        = SimpleDateFormat(pattern, locale).format(time)

val Calendar.dayOfMonth get() = get(Calendar.DAY_OF_MONTH)

/**
 * Zero-based, like Calendar.MONTH, so January is 0.
 */
val Calendar.month get() = get(Calendar.MONTH)

val Calendar.year get() = get(Calendar.YEAR)

val Calendar.dayOfYear get() = get(Calendar.DAY_OF_YEAR)

val Calendar.hourOfDay get() = get(Calendar.HOUR_OF_DAY)

val Calendar.minute get() = get(Calendar.MINUTE)

val Calendar.dayOfWeek get() = get(Calendar.DAY_OF_WEEK)

fun today() = Calendar.getInstance()

/**
 * Works on a clone, so the receiver is unchanged. Only year, month and day are set, so the time of
 * day carries over from the receiver.
 */
fun Calendar.of(year: Int, month: Int, dayOfMonth: Int): Calendar
        = (clone() as Calendar).apply {
    set(year, month, dayOfMonth)
}
