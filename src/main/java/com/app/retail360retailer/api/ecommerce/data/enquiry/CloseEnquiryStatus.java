/*
 * Pairs an enquiry id with a status code, bound by Gson to "enquiry_id" and "enquiery_status".
 * Both are boxed Integers, so either can be null, and writeValue/readValue carry that null through
 * a Parcel. writeToParcel and the Parcel constructor keep status first and id second.
 */
package com.app.retail360retailer.api.ecommerce.data.enquiry;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CloseEnquiryStatus implements Serializable, Parcelable {

    @SerializedName("enquiery_status")
    @Expose
    private Integer enquieryStatus;
    @SerializedName("enquiry_id")
    @Expose
    private Integer enquiryId;
    private final static long serialVersionUID = -7132845934382853667L;

    /**
     * Reading id before status would swap the two values silently, because both are Integers and
     * no cast would fail.
     */
    protected CloseEnquiryStatus(Parcel in) {
        this.enquieryStatus = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.enquiryId = ((Integer) in.readValue((Integer.class.getClassLoader())));
    }

    public CloseEnquiryStatus() {
    }

    public Integer getEnquieryStatus() {
        return enquieryStatus;
    }

    public void setEnquieryStatus(Integer enquieryStatus) {
        this.enquieryStatus = enquieryStatus;
    }

    public Integer getEnquiryId() {
        return enquiryId;
    }

    public void setEnquiryId(Integer enquiryId) {
        this.enquiryId = enquiryId;
    }

    /**
     * Android requires this exact name to rebuild instances from a Parcel; newArray only allocates
     * the array and creates no objects.
     */
    public static final Parcelable.Creator<CloseEnquiryStatus> CREATOR = new Parcelable.Creator<CloseEnquiryStatus>() {


        @Override
        public CloseEnquiryStatus createFromParcel(Parcel in) {
            return new CloseEnquiryStatus(in);
        }

        @Override
        public CloseEnquiryStatus[] newArray(int size) {
            return (new CloseEnquiryStatus[size]);
        }

    }
            ;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(enquieryStatus);
        dest.writeValue(enquiryId);
    }

}
