/*
 * Holds a per-store row with the same five fields and JSON keys as StoreDatum, used as the element
 * type of NotificationData's store list. Gson fills retailer_store_id, retailer_store_store_id,
 * city, address and customer_count. The Parcel constructor reads them in the order writeToParcel
 * writes them: the two IDs, city, address, then the count.
 */
package com.app.retail360retailer.api.ecommerce.data.customer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StoreDatum__1 implements Serializable,Parcelable
{

    protected StoreDatum__1(Parcel in) {
        // Each readValue returns Object, and the cast must fit the type written at the same
        // position; city and address are both Strings and the two IDs both Integers, so a swap
        // within either pair goes unnoticed rather than throwing.
        retailerStoreId = (Integer) in.readValue(Integer.class.getClassLoader());
        retailerStoreStoreId = (Integer) in.readValue(Integer.class.getClassLoader());
        city = (String) in.readValue(String.class.getClassLoader());
        address = (String) in.readValue(String.class.getClassLoader());
        customerCount = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * NotificationData's readList looks this up through this class's class loader to rebuild each
     * element of its store list.
     */
    public static final Creator<StoreDatum__1> CREATOR = new Creator<StoreDatum__1>() {
        @Override
        public StoreDatum__1 createFromParcel(Parcel in) {
            return new StoreDatum__1(in);
        }

        @Override
        public StoreDatum__1[] newArray(int size) {
            return new StoreDatum__1[size];
        }
    };

    public StoreDatum__1() {
    }

    private final static long serialVersionUID = 4651354261621939491L;
    @SerializedName("retailer_store_id")
    @Expose
    private Integer retailerStoreId;
    @SerializedName("retailer_store_store_id")
    @Expose
    private Integer retailerStoreStoreId;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("address")
    @Expose
    private String address;
    /**
     * This is a boxed Integer, so a missing customer_count stays null, and a caller that unboxes
     * it to int would get a NullPointerException.
     */
    @SerializedName("customer_count")
    @Expose
    private Integer customerCount;

    public Integer getRetailerStoreId() {
        return retailerStoreId;
    }

    public void setRetailerStoreId(Integer retailerStoreId) {
        this.retailerStoreId = retailerStoreId;
    }

    public Integer getRetailerStoreStoreId() {
        return retailerStoreStoreId;
    }

    public void setRetailerStoreStoreId(Integer retailerStoreStoreId) {
        this.retailerStoreStoreId = retailerStoreStoreId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Integer getCustomerCount() {
        return customerCount;
    }

    public void setCustomerCount(Integer customerCount) {
        this.customerCount = customerCount;
    }

    /**
     * Any field added to this row must be written here and read in the Parcel constructor at the
     * same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(retailerStoreId);
        dest.writeValue(retailerStoreStoreId);
        dest.writeValue(city);
        dest.writeValue(address);
        dest.writeValue(customerCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
