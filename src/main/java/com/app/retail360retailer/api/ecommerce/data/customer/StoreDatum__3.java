/*
 * Carries one store's entry (two store ids, city, address, customer count) under the JSON keys
 * named in @SerializedName, and can be passed on by Parcel or Java serialization. writeToParcel
 * and the Parcel constructor form a pair that must keep the same field order, and CREATOR links
 * them for Android. Fields are boxed and start null, so missing JSON keys stay null.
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
public class StoreDatum__3 implements Serializable, Parcelable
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
    // Looked up by name as CREATOR when a parcel is unmarshalled; createFromParcel hands off to
    // the Parcel constructor.
    public final static Creator<StoreDatum__3> CREATOR = new Creator<StoreDatum__3>() {


        @SuppressWarnings({
                "unchecked"
        })
        public StoreDatum__3 createFromParcel(Parcel in) {
            return new StoreDatum__3(in);
        }

        public StoreDatum__3[] newArray(int size) {
            return (new StoreDatum__3[size]);
        }

    }
            ;
    // Serialized streams only deserialize into this class when their id matches this value.
    private final static long serialVersionUID = -4239268057422070424L;

    // Order must mirror writeToParcel exactly: retailerStoreId, retailerStoreStoreId, city,
    // address, customerCount; adding a field means adding it at the same position in both methods.
    protected StoreDatum__3(Parcel in) {
        this.retailerStoreId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.retailerStoreStoreId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.city = ((String) in.readValue((String.class.getClassLoader())));
        this.address = ((String) in.readValue((String.class.getClassLoader())));
        this.customerCount = ((Integer) in.readValue((Integer.class.getClassLoader())));
    }

    // Leaves every field null until Gson or the setters fill it.
    public StoreDatum__3() {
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

    // Each value is written with its type tag, so nulls need no special handling here.
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(retailerStoreId);
        dest.writeValue(retailerStoreStoreId);
        dest.writeValue(city);
        dest.writeValue(address);
        dest.writeValue(customerCount);
    }

    // No file descriptors are written, hence 0.
    public int describeContents() {
        return 0;
    }

}
