/*
 * Holds one store's entry (two store ids, city, address and a customer count) as Gson reads it
 * from the JSON keys in @SerializedName, and lets it travel between Android components by Parcel
 * or by Java serialization. Gson fills the fields after the no-arg constructor. A parcel round
 * trip runs writeToParcel, then CREATOR.createFromParcel, then the Parcel constructor. Every field
 * is boxed, so an absent JSON key leaves null.
 */
package com.app.retail360retailer.api.ecommerce.data.customer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings({
        "unused",
        "serial"
})
public class StoreDatum__2 implements Serializable, Parcelable
{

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
    // Android finds this field by the exact name CREATOR to rebuild instances from a parcel;
    // newArray only allocates an array of nulls.
    public final static Creator<StoreDatum__2> CREATOR = new Creator<StoreDatum__2>() {


        @SuppressWarnings({
                "unchecked"
        })
        public StoreDatum__2 createFromParcel(Parcel in) {
            return new StoreDatum__2(in);
        }

        public StoreDatum__2[] newArray(int size) {
            return (new StoreDatum__2[size]);
        }

    }
            ;
    // Fixed id for Java serialization; a stream written under another value fails to read back.
    private final static long serialVersionUID = -3257505509440081823L;

    // Reads the five values in the order writeToParcel wrote them; swapping the two Integer id
    // reads would raise no error but would silently exchange the ids.
    protected StoreDatum__2(Parcel in) {
        this.retailerStoreId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.retailerStoreStoreId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.city = ((String) in.readValue((String.class.getClassLoader())));
        this.address = ((String) in.readValue((String.class.getClassLoader())));
        this.customerCount = ((Integer) in.readValue((Integer.class.getClassLoader())));
    }

    public StoreDatum__2() {
    }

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

    // writeValue tags each value's type, so a null field crosses the parcel as null.
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(retailerStoreId);
        dest.writeValue(retailerStoreStoreId);
        dest.writeValue(city);
        dest.writeValue(address);
        dest.writeValue(customerCount);
    }

    // 0 means the parcel holds no file descriptors.
    public int describeContents() {
        return 0;
    }

}
