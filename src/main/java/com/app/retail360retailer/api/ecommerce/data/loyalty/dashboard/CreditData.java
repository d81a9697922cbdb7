/*
 * Holds a customer count and a list of per-store rows. Gson fills it from the keys named in
 * @SerializedName, and Android components pass it between them as a Parcelable. writeToParcel and
 * the Parcel constructor work as a pair: the count is written first as a tagged value, then the
 * list, and both sides must keep that order.
 */
package com.app.retail360retailer.api.ecommerce.data.loyalty.dashboard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CreditData implements Serializable, Parcelable
{

    /**
     * Fixed so Java serialization can still read earlier instances of this class; changing it
     * makes data serialized before the change unreadable.
     */
    private final static long serialVersionUID = -4664494867619977862L;
    @SerializedName("total_customer_count")
    @Expose
    private Integer totalCustomerCount;
    @SerializedName("store_data")
    @Expose
    private List<StoreDatum> storeData = null;
    /**
     * Android looks up this public static field by the exact name CREATOR when it rebuilds the
     * object from a Parcel.
     */
    public final static Parcelable.Creator<CreditData> CREATOR = new Creator<CreditData>()
    {


        @SuppressWarnings({
                "unchecked"
        })
        public CreditData createFromParcel(Parcel in)
        {
            return new CreditData(in);
        }

        public CreditData[] newArray(int size)
        {
            return (new CreditData[size]);
        }

    }
            ;

    protected CreditData(Parcel in)
    {
        this.totalCustomerCount = ((Integer) in.readValue((Integer.class.getClassLoader())));
        // The list is created here because readList appends into an existing list; a null list
        // written by writeList therefore comes back as an empty list, not null.
        this.storeData = new ArrayList<>();
        in.readList(this.storeData, (StoreDatum.class.getClassLoader()));
    }

    public CreditData()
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

    public List<StoreDatum> getStoreData()
    {
        return storeData;
    }

    public void setStoreData(List<StoreDatum> storeData)
    {
        this.storeData = storeData;
    }

    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeValue(totalCustomerCount);
        // writeList passes each element to writeValue, which takes the Parcelable path and calls
        // StoreDatum's own writeToParcel.
        dest.writeList(storeData);
    }

    public int describeContents()
    {
        return 0;
    }

}
