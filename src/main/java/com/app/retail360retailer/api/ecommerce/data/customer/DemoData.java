/*
 * Pairs a total customer count with a list of per-store rows, read from the JSON keys
 * total_customer_count and store_data. Both are written into a Parcel in the order that the Parcel
 * constructor reads them back.
 */
package com.app.retail360retailer.api.ecommerce.data.customer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DemoData implements Serializable,Parcelable
{

    public DemoData() {
    }

    protected DemoData(Parcel in) {
        totalCustomerCount = (Integer) in.readValue(Integer.class.getClassLoader());
        // readList fills the list it is given and uses the StoreDatum__3 class loader to find each
        // element's CREATOR, so the list must exist before the call.
        storeData = new ArrayList<>();
        in.readList(storeData, StoreDatum__3.class.getClassLoader());
    }

    public static final Creator<DemoData> CREATOR = new Creator<DemoData>() {
        @Override
        public DemoData createFromParcel(Parcel in) {
            return new DemoData(in);
        }

        @Override
        public DemoData[] newArray(int size) {
            return new DemoData[size];
        }
    };

    private final static long serialVersionUID = 134904024937878983L;
    @SerializedName("total_customer_count")
    @Expose
    private Integer totalCustomerCount;
    @SerializedName("store_data")
    @Expose
    private List<StoreDatum__3> storeData = null;

    public Integer getTotalCustomerCount() {
        return totalCustomerCount;
    }

    public void setTotalCustomerCount(Integer totalCustomerCount) {
        this.totalCustomerCount = totalCustomerCount;
    }

    public List<StoreDatum__3> getStoreData() {
        return storeData;
    }

    public void setStoreData(List<StoreDatum__3> storeData) {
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
