/*
 * A coroutine exception handler bound to UpdateOfferVarientActivity: a failure in any coroutine
 * whose context carries it is printed and reported to the user as a toast.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers

import android.widget.Toast
import com.app.retail360retailer.R
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The key is passed on to AbstractCoroutineContextElement, so a context finds this element under
 * whatever key the caller chose.
 */
class UpdateOfferVarientExceptionHandler(
    key :CoroutineContext.Key<*>,
    private val activity:UpdateOfferVarientActivity): AbstractCoroutineContextElement(key),CoroutineExceptionHandler {
    /**
     * Prints the trace and shows a short toast with the exception message, falling back to the
     * generic error string when the message is null.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
        Toast.makeText(activity,exception.localizedMessage ?: activity.getString(R.string.some_err),Toast.LENGTH_SHORT).show()
    }
}
