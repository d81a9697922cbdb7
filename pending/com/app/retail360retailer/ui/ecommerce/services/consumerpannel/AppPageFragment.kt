package com.app.retail360retailer.ui.ecommerce.services.consumerpannel

import com.app.retail360retailer.api.ecommerce.data.consumerapp.Response

/**
 * A single top-level list shared across the whole process; anything added stays until the process
 * ends, because nothing here clears it.
 */
val arrayList= ArrayList<Response>()
