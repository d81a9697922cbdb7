/*
 * Coroutine exception handler tied to the customer detail activity. Each uncaught coroutine
 * failure is printed to the stack trace and shown as a short toast, which falls back to the
 * some_err string when the exception has no localized message.
 */
package com.app.retail360retailer.ui.ecommerce.services.customer

import android.widget.Toast
import com.app.retail360retailer.R
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The context key comes from the caller and is handed unchanged to
 * AbstractCoroutineContextElement, so the element is looked up under whatever key the caller
 * chose.
 */
class ActivityExceptionHandler(key: CoroutineContext.Key<*>, private val activity: CustomerDetailViewActivity) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
        Toast.makeText(
            activity,
            exception.localizedMessage ?: activity.getString(R.string.some_err),
            Toast.LENGTH_SHORT
        ).show()
    }
}
