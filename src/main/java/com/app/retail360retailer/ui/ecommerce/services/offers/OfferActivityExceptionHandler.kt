/*
 * Coroutine exception handler for the offer activity: an uncaught failure in a coroutine using it
 * is printed and shown as a short toast, with its localized message or the generic some_err string
 * when that message is null.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers

import android.content.Context
import android.widget.Toast
import com.app.retail360retailer.R
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class OfferActivityExceptionHandler(key: CoroutineContext.Key<CoroutineExceptionHandler>, private val activity: AddOfferForMultipleProductActivity) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler{
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
        Toast.makeText(activity, exception.localizedMessage ?: activity.getString(
            R.string.some_err), Toast.LENGTH_SHORT).show()
    }
}
