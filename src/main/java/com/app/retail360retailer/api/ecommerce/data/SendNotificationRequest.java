/*
 * Gson turns this pair into the JSON keys catalog_id and organisation_id. Callers fill it through
 * the setters before the call, and a field left unset stays null.
 */
package com.app.retail360retailer.api.ecommerce.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of sendNotifications and sendcatalogueNotification: the catalogue to announce and the
 * organisation sending it.
 */
public class SendNotificationRequest {

    @SerializedName("catalog_id")
    @Expose
    private Integer catalog_id;
    /**
     * Long here, while other request bodies carry the organisation id as Integer.
     */
    @SerializedName("organisation_id")
    @Expose
    private Long organisationId;

    public Integer getCatalog_id() {
        return catalog_id;
    }

    public void setCatalog_id(Integer catalog_id) {
        this.catalog_id = catalog_id;
    }

    public Long getOrganisationId() {
        return organisationId;
    }

    public void setOrganisationId(Long organisationId) {
        this.organisationId = organisationId;
    }

}
