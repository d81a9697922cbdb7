// Backend stand-in: the organisation's product categories.
package com.app.retail360retailer.backend

import com.app.retail360retailer.backend.Backend.Companion.list
import com.app.retail360retailer.backend.Backend.Companion.reply

class CatalogRoutes(private val backend: Backend) {
    init {
        backend.route("GET", "retailer_dashboard/RetailerDashboard/CategoryDtlsByOrganisationId/{orgId}") { call ->
            reply(list(backend.store.find("category", "organisation_id", call.path.getValue("orgId"))))
        }
    }
}
