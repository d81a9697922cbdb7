/*
 * Maps one store entry from JSON, with its address, phone number and store id, and parcels it for
 * passing between Android components. The three values are written and read in the same order
 * through writeValue and readValue, which keep nulls as null.
 */
package com.app.retail360retailer.api.ecommerce.data.store;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One store of a location, as returned by getRetailerByLocationId.
 */
public class ResponseList implements Serializable, Parcelable {

    private final static long serialVersionUID = -6090428144687033958L;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("phoneno")
    @Expose
    private String phoneno;
    /**
     * The field, key and getter all use the name retailer_store_store_id. An absent key leaves
     * null, so check before unboxing.
     */
    @SerializedName("retailer_store_store_id")
    @Expose
    private Integer retailer_store_store_id;

    public ResponseList() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected ResponseList(Parcel in) {
        // The order must match writeToParcel: address, phoneno, then the id. A mismatch makes a
        // cast fail with ClassCastException.
        this.address = ((String) in.readValue((String.class.getClassLoader())));
        this.phoneno = ((String) in.readValue((String.class.getClassLoader())));
        this.retailer_store_store_id = ((Integer) in.readValue((Integer.class.getClassLoader())));
    }

    public String getAddress() {
        return address;
    }

    public String getPhoneno() {
        return phoneno;
    }

    public Integer getRetailer_store_store_id() {
        return retailer_store_store_id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(address);
        dest.writeValue(phoneno);
        dest.writeValue(retailer_store_store_id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds the object through this field, which it finds by its exact name.
     */
    public static final Parcelable.Creator<ResponseList> CREATOR = new Parcelable.Creator<ResponseList>() {
        @Override
        public ResponseList createFromParcel(Parcel in) {
            return new ResponseList(in);
        }

        @Override
        public ResponseList[] newArray(int size) {
            return new ResponseList[size];
        }
    };

}
