/*
 * Holds the logged-in section of the customer metrics: a total customer count and per-store rows,
 * mapped by Gson from total_customer_count and store_data. Both fields go into a Parcel count
 * first, then list, and the Parcel constructor reads them back in that order.
 */
package com.app.retail360retailer.api.ecommerce.data.customer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LoggedinData implements Serializable,Parcelable
{

    protected LoggedinData(Parcel in) {
        // A null count is written by writeValue as a null tag, so this cast yields null rather
        // than throwing.
        totalCustomerCount = (Integer) in.readValue(Integer.class.getClassLoader());
        storeData = new ArrayList<>();
        // Elements are rebuilt as StoreDatum__2 through that class's CREATOR, found via this class
        // loader; the list must be created first because readList only adds to it.
        in.readList(storeData, StoreDatum__2.class.getClassLoader());
    }

    public static final Creator<LoggedinData> CREATOR = new Creator<LoggedinData>() {
        @Override
        public LoggedinData createFromParcel(Parcel in) {
            return new LoggedinData(in);
        }

        @Override
        public LoggedinData[] newArray(int size) {
            return new LoggedinData[size];
        }
    };

    public LoggedinData() {
    }

    private final static long serialVersionUID = -3189507322377433921L;
    @SerializedName("total_customer_count")
    @Expose
    private Integer totalCustomerCount;
    @SerializedName("store_data")
    @Expose
    private List<StoreDatum__2> storeData = null;

    public Integer getTotalCustomerCount() {
        return totalCustomerCount;
    }

    public void setTotalCustomerCount(Integer totalCustomerCount) {
        this.totalCustomerCount = totalCustomerCount;
    }

    public List<StoreDatum__2> getStoreData() {
        return storeData;
    }

    public void setStoreData(List<StoreDatum__2> storeData) {
        this.storeData = storeData;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(totalCustomerCount);
        dest.writeList(storeData);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
