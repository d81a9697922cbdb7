/*
 * Turns an uncaught coroutine exception into feedback for the user of an OrderFragment: it prints
 * the stack trace, then shows a short toast with the error.
 */
package com.app.retail360retailer.ui.ecommerce.order

import android.widget.Toast

import com.app.retail360retailer.R

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class ErrorToastHandler(key: CoroutineContext.Key<*> ,
                        private val fragment: OrderFragment) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler
{
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
        // Uses the some_err string when the exception carries no localized message.
        Toast.makeText(fragment.context!!, exception.localizedMessage ?: fragment.getString(R.string.some_err), Toast.LENGTH_SHORT).show()
    }
}
