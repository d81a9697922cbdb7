/*
 * Acts as a coroutine exception handler tied to an UpdateOfferActivity. It prints the stack trace
 * of an uncaught coroutine failure and shows it as a short toast.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers

import android.widget.Toast
import com.app.retail360retailer.R
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ActivityResultExceptionHandler(key: CoroutineContext.Key<*>, private val activity: UpdateOfferActivity) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
        // If the exception carries no localized message, the toast falls back to the some_err
        // string resource.
        Toast.makeText(activity, exception.localizedMessage ?: activity.getString(R.string.some_err), Toast.LENGTH_SHORT).show()
    }
}
