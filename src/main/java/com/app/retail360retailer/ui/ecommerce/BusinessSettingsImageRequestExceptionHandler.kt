/*
 * Coroutine error handler for BusinessSettingsActivity's requests: it prints the failure and
 * switches the activity's processing state off.
 */
package com.app.retail360retailer.ui.ecommerce

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Coroutine error handler that logs the failure and ends the activity's processing state.
 */
class BusinessSettingsImageRequestExceptionHandler(key: CoroutineContext.Key<*>, private val activity: BusinessSettingsActivity) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    /**
     * Called for exceptions a coroutine does not catch. Coroutines find this handler only when the
     * key passed to the constructor is CoroutineExceptionHandler's key.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
        // Without this reset the processing state would stay on after a failed request.
        activity.isProcessing(false)
    }
}
