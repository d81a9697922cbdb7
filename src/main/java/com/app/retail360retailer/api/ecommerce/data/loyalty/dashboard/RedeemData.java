/*
 * Holds a customer count and a list of per-store rows typed as StoreDatum__1. Gson fills it from
 * the keys named in @SerializedName, and Android components pass it between them as a Parcelable.
 * writeToParcel writes the count first as a tagged value, then the list, and the Parcel
 * constructor reads them back in that same order.
 */
package com.app.retail360retailer.api.ecommerce.data.loyalty.dashboard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RedeemData implements Serializable, Parcelable
{

    private final static long serialVersionUID = 6264894161066571369L;
    @SerializedName("total_customer_count")
    @Expose
    private Integer totalCustomerCount;
    @SerializedName("store_data")
    @Expose
    private List<StoreDatum__1> storeData = null;
    /**
     * Android finds this field by the exact name CREATOR when ResponseList reads a RedeemData back
     * with readValue.
     */
    public final static Parcelable.Creator<RedeemData> CREATOR = new Creator<RedeemData>()
    {


        @SuppressWarnings({
                "unchecked"
        })
        public RedeemData createFromParcel(Parcel in)
        {
            return new RedeemData(in);
        }

        public RedeemData[] newArray(int size)
        {
            return (new RedeemData[size]);
        }

    }
            ;

    protected RedeemData(Parcel in)
    {
        this.totalCustomerCount = ((Integer) in.readValue((Integer.class.getClassLoader())));
        // readList only appends, so this fresh list is needed; after a round trip a null list
        // written by writeList shows up as an empty list.
        this.storeData = new ArrayList<>();
        in.readList(this.storeData, (StoreDatum__1.class.getClassLoader()));
    }

    public RedeemData()
    {
    }

    public Integer getTotalCustomerCount()
    {
        return totalCustomerCount;
    }

    public void setTotalCustomerCount(Integer totalCustomerCount)
    {
        this.totalCustomerCount = totalCustomerCount;
    }

    public List<StoreDatum__1> getStoreData()
    {
        return storeData;
    }

    public void setStoreData(List<StoreDatum__1> storeData)
    {
        this.storeData = storeData;
    }

    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeValue(totalCustomerCount);
        // writeList writes each StoreDatum__1 through writeValue, which calls that element's
        // writeToParcel.
        dest.writeList(storeData);
    }

    public int describeContents()
    {
        return 0;
    }

}
