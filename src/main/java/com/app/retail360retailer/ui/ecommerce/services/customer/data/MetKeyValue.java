/*
 * Carries one product variant's storage, color and RAM strings, which Gson maps from JSON keys,
 * and moves them between Android components as a Parcel or through Java serialization. The Parcel
 * constructor and writeToParcel walk the fields in the same order, because a Parcel is read back
 * by position, not by name.
 */
package com.app.retail360retailer.ui.ecommerce.services.customer.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MetKeyValue implements Serializable, Parcelable
{

    @SerializedName("Storage")
    @Expose
    private String storage;
    @SerializedName("Color")
    @Expose
    private String color;
    @SerializedName("Ram")
    @Expose
    private String ram;
    private final static long serialVersionUID = -6056871919225711633L;

    /**
     * Restores the fields in writeToParcel's order; a null written by writeValue reads back as
     * null, so unset fields survive the round trip.
     */
    protected MetKeyValue(Parcel in) {
        this.storage = ((String) in.readValue((String.class.getClassLoader())));
        this.color = ((String) in.readValue((String.class.getClassLoader())));
        this.ram = ((String) in.readValue((String.class.getClassLoader())));
    }

    public MetKeyValue() {
    }

    public String getStorage() {
        return storage;
    }

    public void setStorage(String storage) {
        this.storage = storage;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getRam() {
        return ram;
    }

    public void setRam(String ram) {
        this.ram = ram;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(storage);
        dest.writeValue(color);
        dest.writeValue(ram);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name when unparceling; newArray only allocates empty
     * slots.
     */
    public static final Creator<MetKeyValue> CREATOR = new Creator<MetKeyValue>() {

        public MetKeyValue createFromParcel(Parcel in) {
            return new MetKeyValue(in);
        }

        public MetKeyValue[] newArray(int size) {
            return (new MetKeyValue[size]);
        }

    };

}
