/*
 * Describes one store row in RedeemData's list, field for field the same as StoreDatum but as a
 * separate type. It holds two Integer ids, city, address and a customer count, which Gson maps
 * from the listed keys. As a Parcelable, writeToParcel and the Parcel constructor carry the five
 * fields in one fixed order through writeValue and readValue, so nulls survive.
 */
package com.app.retail360retailer.api.ecommerce.data.loyalty.dashboard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StoreDatum__1 implements Serializable, Parcelable
{

    /**
     * Keeps Java serialization compatible with instances written earlier; changing it makes
     * previously serialized rows unreadable.
     */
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
    @SerializedName("customer_count")
    @Expose
    private Integer customerCount;
    /**
     * readList in RedeemData reaches this field by reflection to rebuild each element of its store
     * list.
     */
    public final static Parcelable.Creator<StoreDatum__1> CREATOR = new Creator<StoreDatum__1>()
    {


        @SuppressWarnings({
                "unchecked"
        })
        public StoreDatum__1 createFromParcel(Parcel in)
        {
            return new StoreDatum__1(in);
        }

        public StoreDatum__1[] newArray(int size)
        {
            return (new StoreDatum__1[size]);
        }

    }
            ;

    /**
     * Every value, city and address included, comes through readValue, matching writeValue below;
     * a plain readString would misread the type tag.
     */
    protected StoreDatum__1(Parcel in)
    {
        this.retailerStoreId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.retailerStoreStoreId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.city = ((String) in.readValue((String.class.getClassLoader())));
        this.address = ((String) in.readValue((String.class.getClassLoader())));
        this.customerCount = ((Integer) in.readValue((Integer.class.getClassLoader())));
    }

    public StoreDatum__1()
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

    /**
     * Zero declares that the parceled data holds no file descriptors.
     */
    public int describeContents()
    {
        return 0;
    }

}
