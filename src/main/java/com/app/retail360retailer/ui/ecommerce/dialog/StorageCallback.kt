/*
 * Callback that reports a selected storage entry as a ResponseList.
 */
package com.app.retail360retailer.ui.ecommerce.dialog

import com.app.retail360retailer.api.ecommerce.data.metatag.value.ResponseList

interface StorageCallback {
    fun onStorageClick(storage: ResponseList)
}
