/*
 * Carries the notification section of the customer metrics in the same shape as the other
 * sections: a total_customer_count value and a store_data list of StoreDatum__1 rows, each row
 * parcelled by its own writeToParcel. Count then list is the order shared by writeToParcel and the
 * Parcel constructor.
 */
package com.app.retail360retailer.api.ecommerce.data.customer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NotificationData implements  Serializable,Parcelable
{
    public NotificationData() {
    }

    protected NotificationData(Parcel in) {
        totalCustomerCount = (Integer) in.readValue(Integer.class.getClassLoader());
        storeData = new ArrayList<>();
        // Each element is read back through StoreDatum__1's CREATOR, which reads the row's five
        // fields in the order StoreDatum__1 wrote them.
        in.readList(storeData, StoreDatum__1.class.getClassLoader());
    }

    public static final Creator<NotificationData> CREATOR = new Creator<NotificationData>() {
        @Override
        public NotificationData createFromParcel(Parcel in) {
            return new NotificationData(in);
        }

        @Override
        public NotificationData[] newArray(int size) {
            return new NotificationData[size];
        }
    };

    private final static long serialVersionUID = -3749634242316749305L;
    @SerializedName("total_customer_count")
    @Expose
    private Integer totalCustomerCount;
    @SerializedName("store_data")
    @Expose
    private List<StoreDatum__1> storeData = null;

    public Integer getTotalCustomerCount() {
        return totalCustomerCount;
    }

    public void setTotalCustomerCount(Integer totalCustomerCount) {
        this.totalCustomerCount = totalCustomerCount;
    }

    /**
     * Returns the held list itself, not a copy, so a caller that edits it changes this object.
     */
    public List<StoreDatum__1> getStoreData() {
        return storeData;
    }

    public void setStoreData(List<StoreDatum__1> storeData) {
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
