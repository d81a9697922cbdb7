/*
 * Discards every emitted ResponseBody, null included, without reading or closing it.
 */
package com.app.retail360retailer.ui.ecommerce

import androidx.lifecycle.Observer
import okhttp3.ResponseBody

internal object EmptyResponseObserver : Observer<ResponseBody> {
    override fun onChanged(b: ResponseBody?) {

    }
}
