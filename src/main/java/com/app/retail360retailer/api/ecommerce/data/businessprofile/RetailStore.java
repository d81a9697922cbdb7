/*
 * Holds one store record as Gson reads it and parcels its seven fields as tagged values, so it can
 * travel inside the profile's store list. writeToParcel and the Parcel constructor must keep the
 * same field order. If they don't, one field's value lands in another, or the cast throws
 * ClassCastException.
 */
package com.app.retail360retailer.api.ecommerce.data.businessprofile;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One store of the business profile's store list, as shown and edited in the business settings.
 */
public class RetailStore implements Serializable, Parcelable {

    /**
     * RetailStore must be Serializable because ResponseList serializes its store list along with
     * itself.
     */
    private final static long serialVersionUID = -2290741563309414818L;
    @SerializedName("retailer_store_store_id")
    @Expose
    private Integer retailerStoreStoreId;
    @SerializedName("store_name")
    @Expose
    private String storeName;
    @SerializedName("phoneno")
    @Expose
    private String phoneno;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("address")
    @Expose
    private String address;
    /**
     * The coordinates are kept as text, exactly as the reply sends them. A caller that needs
     * numbers must parse them: "12.97" through Double.parseDouble gives 12.97, and a null value
     * has to be checked first.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;

    public RetailStore() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected RetailStore(Parcel in) {
        this.retailerStoreStoreId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.storeName = ((String) in.readValue((String.class.getClassLoader())));
        this.phoneno = ((String) in.readValue((String.class.getClassLoader())));
        this.city = ((String) in.readValue((String.class.getClassLoader())));
        this.address = ((String) in.readValue((String.class.getClassLoader())));
        this.latitude = ((String) in.readValue((String.class.getClassLoader())));
        this.longitude = ((String) in.readValue((String.class.getClassLoader())));
    }

    public Integer getRetailerStoreStoreId() {
        return retailerStoreStoreId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getPhoneno() {
        return phoneno;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // Each writeValue stores a type tag before the value, so a null field comes back as null.
        dest.writeValue(retailerStoreStoreId);
        dest.writeValue(storeName);
        dest.writeValue(phoneno);
        dest.writeValue(city);
        dest.writeValue(address);
        dest.writeValue(latitude);
        dest.writeValue(longitude);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Used by ResponseList's readList, through the class loader it passes, to rebuild each store.
     */
    public static final Parcelable.Creator<RetailStore> CREATOR = new Parcelable.Creator<RetailStore>() {

        public RetailStore createFromParcel(Parcel in) {
            return new RetailStore(in);
        }

        public RetailStore[] newArray(int size) {
            return (new RetailStore[size]);
        }

    };

}
