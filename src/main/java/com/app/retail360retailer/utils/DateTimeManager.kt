/*
 * Formats and parses dates and times with SimpleDateFormat in Locale.US, using the pattern
 * constants kept here. getTimeStamp writes its instant in UTC, while getCurrentDate and
 * buildSearchStamp (and so getStartTime and getEndTime) use the device's default time zone.
 * formatTimer turns a second count into a clock string, getReadableUserDate converts a SQL date
 * into readable form, and getMonth maps an English month name to its number.
 */
package com.app.retail360retailer.utils

import com.app.retail360retailer.ext.toDate
import com.app.retail360retailer.ext.toPattern
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateTimeManager {

    const val SQL_DATE_FORMAT = "yyyy-MM-dd"
    const val SQL_TIME_FORMAT = "HH:mm:ss"
    /**
     * The quoted 'T' is a literal, so the full pattern reads yyyy-MM-dd'T'HH:mm:ss.
     */
    const val SQL_DATE_TIME_FORMAT = "$SQL_DATE_FORMAT'T'$SQL_TIME_FORMAT"

    const val READABLE_TIME_FORMAT = "hh:mm a"
    const val READABLE_DATE_FORMAT = "dd MMM yyyy"
    /**
     * Time comes before date here, giving the pattern "hh:mm a dd MMM yyyy".
     */
    const val READABLE_DATE_TIME_FORMAT = "$READABLE_TIME_FORMAT $READABLE_DATE_FORMAT"

    /**
     * Hours appear only when nonzero, so 125 gives "02:05" and 3725 gives "01:02:05";
     * DecimalFormat("00") pads to at least two digits but does not cut, so 360000 seconds gives
     * "100:00:00".
     */
    fun formatTimer(sec: Int): String {
        val formatter = DecimalFormat("00")
        val hr = sec / 3600
        val min = (sec % 3600) / 60
        val second = sec % 60
        return if (hr == 0) {
            "${formatter.format(min)}:${formatter.format(second)}"
        } else {
            "${formatter.format(hr)}:${formatter.format(min)}:${formatter.format(second)}"
        }
    }

    const val dd_MMM_yyyy = "dd MMM yyyy"
    const val dd_MMMM_yyyy = "dd MMMM yyyy"
    /**
     * The doubled quote is an escaped apostrophe, so the year prints as an apostrophe followed by
     * two digits after the comma.
     */
    const val dd_MMMM_yy = "dd MMMM, ''yy"
    const val MMMM_yyyy = "MMMM yyyy"
    const val yyyy = "yyyy"
    const val dd_MMMM = "dd MMMM"
    const val dd_MMM = "dd MMM"
    const val hh_mm_a = "hh:mm a"
    const val HH_mm = "HH:mm"

    fun getCurrentDate( pattern: String): String {
        return SimpleDateFormat(pattern, Locale.US).format(Date())
    }

    /**
     * Date and time are written in UTC, so they match the fixed ".000+0000" suffix whatever the
     * device's time zone.
     */
    fun getTimeStamp(date: Date = Date()): String {
        return "${SimpleDateFormat(
            SQL_DATE_FORMAT,
            Locale.US
        ).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)}T${SimpleDateFormat(
            SQL_TIME_FORMAT,
            Locale.US
        ).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)}.000+0000"
    }


    /**
     * Unlike getTimeStamp, this uses the device's default time zone and adds no millisecond or
     * offset suffix.
     */
    fun buildSearchStamp(date: Date = Date()): String {
        return "${SimpleDateFormat(SQL_DATE_FORMAT, Locale.US).format(date)}T${SimpleDateFormat(SQL_TIME_FORMAT, Locale.US).format(date)}"
    }

    /**
     * This and getEndTime give the same result; the calendar's fields must already be set to the
     * wanted boundary before the call.
     */
    fun getStartTime(calendar: Calendar): String {
        return buildSearchStamp(calendar.time)
    }

    fun getEndTime(calendar: Calendar): String {
        return buildSearchStamp(calendar.time)
    }

     /**
      * The input must match yyyy-MM-dd; any exception from parsing or formatting is swallowed and
      * "" is returned.
      */
     fun getReadableUserDate(strSqlDate: String): String {
        var ret = ""
        try {
            ret = strSqlDate.toDate(DateTimeManager.SQL_DATE_FORMAT)
                    .toPattern(READABLE_DATE_FORMAT)
        } catch (e: Exception) {
        }
        return ret
    }
    /**
     * Matching is case-sensitive on trimmed full English names; anything else throws UnknownError,
     * an Error rather than an Exception, so catch (e: Exception) blocks do not stop it.
     */
    fun getMonth(month: String): Int {
        return when (month.trim()) {
            "January" -> 1
            "February" -> 2
            "March" -> 3
            "April" -> 4
            "May" -> 5
            "June" -> 6
            "July" -> 7
            "August" -> 8
            "September" -> 9
            "October" -> 10
            "November" -> 11
            "December" -> 12
            else -> throw UnknownError("Unknown month name")
        }
    }
}
