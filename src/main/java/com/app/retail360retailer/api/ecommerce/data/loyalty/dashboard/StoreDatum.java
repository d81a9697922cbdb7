/*
 * Describes one store row in CreditData's list: two Integer ids, city, address and a customer
 * count, which Gson maps from the listed keys. It is Parcelable so that list can travel between
 * Android components. writeToParcel and the Parcel constructor handle the five fields in one fixed
 * order, each as a tagged value, so any of them may be null and stays null.
 */
package com.app.retail360retailer.api.ecommerce.data.loyalty.dashboard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StoreDatum implements Serializable, Parcelable
{

    /**
     * Keeps Java serialization compatible with instances written earlier; a new value makes
     * previously serialized rows unreadable.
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
    /**
     * readList in CreditData reaches this field by reflection to rebuild each element of the store
     * list.
     */
    public final static Parcelable.Creator<StoreDatum> CREATOR = new Creator<StoreDatum>()
    {


        @SuppressWarnings({
                "unchecked"
        })
        public StoreDatum createFromParcel(Parcel in)
        {
            return new StoreDatum(in);
        }

        public StoreDatum[] newArray(int size)
        {
            return (new StoreDatum[size]);
        }

    }
            ;

    /**
     * All five values, strings included, are read with readValue to match the writeValue calls in
     * writeToParcel; a readString here would misread the type tag.
     */
    protected StoreDatum(Parcel in)
    {
        this.retailerStoreId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.retailerStoreStoreId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.city = ((String) in.readValue((String.class.getClassLoader())));
        this.address = ((String) in.readValue((String.class.getClassLoader())));
        this.customerCount = ((Integer) in.readValue((Integer.class.getClassLoader())));
    }

    public StoreDatum()
    {
    }

    public Integer getRetailerStoreId()
    {
        return retailerStoreId;
    }

    public void setRetailerStoreId(Integer retailerStoreId)
    {
        this.retailerStoreId = retailerStoreId;
    }

    public Integer getRetailerStoreStoreId()
    {
        return retailerStoreStoreId;
    }

    public void setRetailerStoreStoreId(Integer retailerStoreStoreId)
    {
        this.retailerStoreStoreId = retailerStoreStoreId;
    }

    public String getCity()
    {
        return city;
    }

    public void setCity(String city)
    {
        this.city = city;
    }

    public String getAddress()
    {
        return address;
    }

    public void setAddress(String address)
    {
        this.address = address;
    }

    public Integer getCustomerCount()
    {
        return customerCount;
    }

    public void setCustomerCount(Integer customerCount)
    {
        this.customerCount = customerCount;
    }

    /**
     * Order is the contract with the Parcel constructor: retailerStoreId, retailerStoreStoreId,
     * city, address, customerCount.
     */
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeValue(retailerStoreId);
        dest.writeValue(retailerStoreStoreId);
        dest.writeValue(city);
        dest.writeValue(address);
        dest.writeValue(customerCount);
    }

    public int describeContents()
    {
        return 0;
    }

}
