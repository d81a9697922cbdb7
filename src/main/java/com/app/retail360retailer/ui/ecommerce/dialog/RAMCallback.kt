package com.app.retail360retailer.ui.ecommerce.dialog

import com.app.retail360retailer.api.ecommerce.data.metatag.value.ResponseList

interface RAMCallback {

    /**
     * Receives the RAM value picked in RAMDialogFragment.
     */
    fun onRAMSelected(ram: ResponseList)

}
