/*
 * Holds one per-store row of a customer-metrics section: Gson fills two store IDs, city, address
 * and a customer count from snake_case keys, and the row crosses a Parcel as five writeValue calls
 * read back in the same order. The fields are boxed, so a key absent from the JSON stays null, and
 * writeValue and readValue carry that null through a parcel instead of failing.
 */
package com.app.retail360retailer.api.ecommerce.data.customer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StoreDatum implements  Serializable,Parcelable
{


    protected StoreDatum(Parcel in) {
        retailerStoreId = (Integer) in.readValue(Integer.class.getClassLoader());
        // Both IDs are Integers, so swapping these two reads would not throw but would silently
        // exchange the values; the order must match writeToParcel exactly.
        retailerStoreStoreId = (Integer) in.readValue(Integer.class.getClassLoader());
        city = (String) in.readValue(String.class.getClassLoader());
        address = (String) in.readValue(String.class.getClassLoader());
        customerCount = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Creator<StoreDatum> CREATOR = new Creator<StoreDatum>() {
        @Override
        public StoreDatum createFromParcel(Parcel in) {
            return new StoreDatum(in);
        }

        @Override
        public StoreDatum[] newArray(int size) {
            return new StoreDatum[size];
        }
    };

    /**
     * Gson can use this public no-argument constructor to create the row before setting its fields
     * from the JSON.
     */
    public StoreDatum() {
    }

    /**
     * Changing this value stops rows serialized with the old value from deserializing.
     */
    private final static long serialVersionUID = 861250253613918482L;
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
