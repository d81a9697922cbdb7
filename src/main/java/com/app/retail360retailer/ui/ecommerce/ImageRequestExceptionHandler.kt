/*
 * Coroutine exception handler that prints an uncaught failure's stack trace and then calls
 * isProcessing(false) on the activity. The caller supplies the context key.
 */
package com.app.retail360retailer.ui.ecommerce

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ImageRequestExceptionHandler(
    key: CoroutineContext.Key<*>,
    private val activity: AddProductActivity
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
        activity.isProcessing(false)
    }
}
