/*
 * Carries three dashboard counts, keyed in JSON as accepted_by_retailer, ready_to_pickup and
 * completed, and passes them between Android components through Parcel or Java serialization. The
 * counts are boxed Integers, so any key missing from the response stays null, and callers must
 * check before unboxing.
 */
package com.app.retail360retailer.ui.mobileprotectionplus.data.model.dashboard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseList implements Serializable, Parcelable {


    public final static Creator<ResponseList> CREATOR = new Creator<ResponseList>() {
        @SuppressWarnings({
                "unchecked"
        })
        public ResponseList createFromParcel(Parcel in) {
            return new ResponseList(in);
        }

        public ResponseList[] newArray(int size) {
            return (new ResponseList[size]);
        }
    };
    private final static long serialVersionUID = 8073811397287204043L;
    /**
     * Gson leaves this null when the key is absent: {"completed":5} yields null here, null for
     * readyToPickup and 5 for completed.
     */
    @SerializedName("accepted_by_retailer")
    @Expose
    private Integer acceptedByRetailer;
    @SerializedName("ready_to_pickup")
    @Expose
    private Integer readyToPickup;
    @SerializedName("completed")
    @Expose
    private Integer completed;

    /**
     * Reads the three counts in the same order that writeToParcel writes them. A null written by
     * writeValue comes back as null, so the example above round-trips as null, null, 5.
     */
    protected ResponseList(Parcel in) {
        this.acceptedByRetailer = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.readyToPickup = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.completed = ((Integer) in.readValue((Integer.class.getClassLoader())));
    }

    public ResponseList() {
    }

    public Integer getAcceptedByRetailer() {
        return acceptedByRetailer;
    }

    public void setAcceptedByRetailer(Integer acceptedByRetailer) {
        this.acceptedByRetailer = acceptedByRetailer;
    }

    public Integer getReadyToPickup() {
        return readyToPickup;
    }

    public void setReadyToPickup(Integer readyToPickup) {
        this.readyToPickup = readyToPickup;
    }

    public Integer getCompleted() {
        return completed;
    }

    public void setCompleted(Integer completed) {
        this.completed = completed;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(acceptedByRetailer);
        dest.writeValue(readyToPickup);
        dest.writeValue(completed);
    }

    /**
     * Returns 0, so no special contents flag such as CONTENTS_FILE_DESCRIPTOR is reported.
     */
    public int describeContents() {
        return 0;
    }

}
