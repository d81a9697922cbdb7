/*
 * Contract through which a color picker reports the chosen ResponseList.
 */
package com.app.retail360retailer.ui.ecommerce.dialog

import com.app.retail360retailer.api.ecommerce.data.metatag.value.ResponseList

interface ColorCallback {
    fun onColorSelected(color: ResponseList)
}
