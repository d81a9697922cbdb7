/*
 * Request body for adding a store, built by the caller through setters and turned into JSON by
 * Gson under the snake_case keys in each annotation. It carries the store name, city id, address,
 * coordinates, phone number, organisation id and a status value, and any of them may be null. The
 * Parcel constructor reads the eight values in exactly the order writeToParcel writes them. Adding
 * a field therefore means adding it at the same position in both methods.
 */
package com.app.retail360retailer.api.ecommerce.data.store;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddStoreRequest implements Serializable, Parcelable {

    private final static long serialVersionUID = 3446470817241764209L;
    @SerializedName("store_name")
    @Expose
    private String storeName;
    @SerializedName("city_id")
    @Expose
    private Integer cityId;
    @SerializedName("address")
    @Expose
    private String address;
    /**
     * Coordinates are kept as strings, so Gson sends them as JSON strings such as "12.97" rather
     * than numbers, in whatever format the caller supplies.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    @SerializedName("phoneno")
    @Expose
    private String phoneno;
    @SerializedName("organisation_id")
    @Expose
    private Integer organisationId;
    /**
     * Sent unchanged, because no range is checked here: any Integer or null goes out as given.
     */
    @SerializedName("retailstore_status")
    @Expose
    private Integer retailstoreStatus;
    public final static Parcelable.Creator<AddStoreRequest> CREATOR = new Creator<AddStoreRequest>() {


        @SuppressWarnings({
                "unchecked"
        })
        public AddStoreRequest createFromParcel(Parcel in) {
            return new AddStoreRequest(in);
        }

        public AddStoreRequest[] newArray(int size) {
            return (new AddStoreRequest[size]);
        }

    }
            ;

    /**
     * Reads back in writeToParcel's order. A mismatch would, for example, read the address String
     * into cityId, and the Integer cast would throw a ClassCastException.
     */
    protected AddStoreRequest(Parcel in) {
        this.storeName = ((String) in.readValue((String.class.getClassLoader())));
        this.cityId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.address = ((String) in.readValue((String.class.getClassLoader())));
        this.latitude = ((String) in.readValue((String.class.getClassLoader())));
        this.longitude = ((String) in.readValue((String.class.getClassLoader())));
        this.phoneno = ((String) in.readValue((String.class.getClassLoader())));
        this.organisationId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.retailstoreStatus = ((Integer) in.readValue((Integer.class.getClassLoader())));
    }

    /**
     * Gson and callers use this constructor, and callers then fill the fields through the setters.
     */
    public AddStoreRequest() {
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getPhoneno() {
        return phoneno;
    }

    public void setPhoneno(String phoneno) {
        this.phoneno = phoneno;
    }

    public Integer getOrganisationId() {
        return organisationId;
    }

    public void setOrganisationId(Integer organisationId) {
        this.organisationId = organisationId;
    }

    public Integer getRetailstoreStatus() {
        return retailstoreStatus;
    }

    public void setRetailstoreStatus(Integer retailstoreStatus) {
        this.retailstoreStatus = retailstoreStatus;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * writeValue tags each value with its type, so nulls and boxed Integers survive the round trip
     * without separate presence flags.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(storeName);
        dest.writeValue(cityId);
        dest.writeValue(address);
        dest.writeValue(latitude);
        dest.writeValue(longitude);
        dest.writeValue(phoneno);
        dest.writeValue(organisationId);
        dest.writeValue(retailstoreStatus);
    }

}
