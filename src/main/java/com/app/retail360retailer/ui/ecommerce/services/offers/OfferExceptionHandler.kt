/*
 * Coroutine exception handler bound to an OfferListActivity: an uncaught failure has its stack
 * trace printed and is shown to the user as a short toast.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers

import android.widget.Toast
import com.app.retail360retailer.R
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The context key comes from the constructor, so the caller chooses which key this element is
 * stored under.
 */
class OfferExceptionHandler(key: CoroutineContext.Key<*>, private val activity: OfferListActivity) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
        // Falls back to the app's generic error string when the exception has no localized
        // message.
        val str = exception.localizedMessage ?: activity.getString(R.string.some_err)
        Toast.makeText(activity, str, Toast.LENGTH_SHORT).show()
    }
}
