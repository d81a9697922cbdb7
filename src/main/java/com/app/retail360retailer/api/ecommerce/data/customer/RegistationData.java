/*
 * Carries the registration section of the customer metrics: a total_customer_count value and a
 * store_data list of StoreDatum rows from the JSON. writeToParcel writes the count and then the
 * list, and the Parcel constructor must read them in that same order, or the cast to Integer would
 * fail on the list value.
 */
package com.app.retail360retailer.api.ecommerce.data.customer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RegistationData implements Serializable,Parcelable
{


    public RegistationData() {
    }

    protected RegistationData(Parcel in) {
        totalCustomerCount = (Integer) in.readValue(Integer.class.getClassLoader());
        // A new list is made because readList only appends; if the other side wrote a null list,
        // this stays an empty list.
        storeData = new ArrayList<>();
        in.readList(storeData, StoreDatum.class.getClassLoader());
    }

    public static final Creator<RegistationData> CREATOR = new Creator<RegistationData>() {
        @Override
        public RegistationData createFromParcel(Parcel in) {
            return new RegistationData(in);
        }

        @Override
        public RegistationData[] newArray(int size) {
            return new RegistationData[size];
        }
    };

    private final static long serialVersionUID = -5834287665157451914L;
    @SerializedName("total_customer_count")
    @Expose
    private Integer totalCustomerCount;
    @SerializedName("store_data")
    @Expose
    private List<StoreDatum> storeData = null;

    public Integer getTotalCustomerCount() {
        return totalCustomerCount;
    }

    public void setTotalCustomerCount(Integer totalCustomerCount) {
        this.totalCustomerCount = totalCustomerCount;
    }

    public List<StoreDatum> getStoreData() {
        return storeData;
    }

    public void setStoreData(List<StoreDatum> storeData) {
        this.storeData = storeData;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(totalCustomerCount);
        // writeList writes the element count and then writes each StoreDatum through writeValue.
        dest.writeList(storeData);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
