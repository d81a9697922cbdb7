/*
 * A no-op callback that accepts a ResponseList and ignores it.
 */
package com.app.retail360retailer.ui.ecommerce.catalog

import com.app.retail360retailer.api.data.activationcode.ResponseList

val EmptyResponseListCallback: (responseList: ResponseList) -> Unit = {
}
