/*
 * Holds the status, status description and message of an API reply, which Gson fills from the JSON
 * keys and Android carries between components in a Parcel. The Parcel constructor must read the
 * three values in exactly the order writeToParcel writes them (status, statusDesc, message), and
 * CREATOR is how Android rebuilds an instance from that Parcel.
 */
package com.app.retail360retailer.api.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The common "attributes" block of the ecommerce list responses; callers read only its status
 * ("success" on success). Parcelable because several holders write it with writeParcelable.
 */
public class Attributes implements Serializable, Parcelable {

    /**
     * Kept fixed so that Java serialization of a saved instance still matches after the class
     * changes; a different value makes older serialized data fail to load.
     */
    private final static long serialVersionUID = 2817457283541629641L;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("status_desc")
    @Expose
    private String statusDesc;
    @SerializedName("message")
    @Expose
    private String message;

    public Attributes() {
    }

    protected Attributes(Parcel in) {
        // readValue reads the type tag that writeValue wrote before each value, so a null field
        // comes back as null instead of failing.
        status = (String) in.readValue(String.class.getClassLoader());
        statusDesc = (String) in.readValue(String.class.getClassLoader());
        message = (String) in.readValue(String.class.getClassLoader());
    }

    public String getStatus() {
        return status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(status);
        dest.writeValue(statusDesc);
        dest.writeValue(message);
    }

    @Override
    public int describeContents() {
        // 0 because the Parcel holds only strings and no file descriptors.
        return 0;
    }

    public static final Parcelable.Creator<Attributes> CREATOR = new Parcelable.Creator<Attributes>() {
        @Override
        public Attributes createFromParcel(Parcel in) {
            return new Attributes(in);
        }

        @Override
        public Attributes[] newArray(int size) {
            return new Attributes[size];
        }
    };

}
