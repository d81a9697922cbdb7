/*
 * Maps a pair of integer flags to one of three exchange states, with each state keeping its own
 * pair.
 */
package com.app.retail360retailer.ui.ecommerce.services.exchange

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

// Parcelled by enum name
@Parcelize
enum class ExchangeStatus(val submission_status: Int, val status: Int) : Parcelable {

    ACTIVE(1, 0),
    CLOSED(1, 1),
    INCOMPLETE(0, 0);

    companion object {
        /**
         * Returns null for any pair not listed. For example, (0, 1) gives null, while (1, 1) gives
         * CLOSED.
         */
        fun getStatus(submission_status: Int, status: Int): ExchangeStatus? {
            return if (submission_status == 1 && status == 0)
                ACTIVE
            else if (submission_status == 1 && status == 1)
                CLOSED
            else if (submission_status == 0 && status == 0)
                INCOMPLETE
            else
                null
        }
    }


}
