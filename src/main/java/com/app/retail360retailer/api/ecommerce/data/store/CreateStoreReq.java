/*
 * Collects the name, address, city and optional coordinates for a new store, which Gson writes as
 * the request body. All five fields are plain strings with getters and setters and no checks, so
 * any text set here is sent as is.
 */
package com.app.retail360retailer.api.ecommerce.data.store;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of createNewStore (updateOrganisation): the head office's first store. Latitude and
 * longitude may be null when no location was picked; Gson then leaves them out.
 */
public class CreateStoreReq {

    @SerializedName("organization_name")
    @Expose
    private String organizationName;
    @SerializedName("store_address")
    @Expose
    private String storeAddress;
    @SerializedName("city")
    @Expose
    private String city;
    /**
     * Coordinates are Strings, so Gson writes them quoted, as "12.5" rather than a JSON number. A
     * caller converting a double must format it, and the precision sent is whatever that
     * formatting keeps.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

}
