package com.app.retail360retailer.ui.ecommerce.dialog

import com.app.retail360retailer.api.ecommerce.data.metatag.value.ResponseList

interface RAMCallback {

    /**
     * The selection may be null, so implementations must handle it.
     */
    fun onRAMSelected(ram: ResponseList?)

}
