/*
 * Holds one set of product attributes (storage, colour and RAM strings) that Gson fills from JSON
 * and that can move between Android components as a Parcel or through Java serialization. The
 * Parcel constructor must read the three strings in the same order writeToParcel writes them, and
 * CREATOR is what Android uses to rebuild the object.
 */
package com.app.retail360retailer.api.ecommerce.data.consumerapp;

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
    /**
     * Fixes the Java serialization identity, so changing this value makes previously serialized
     * instances fail to deserialize.
     */
    private final static long serialVersionUID = 721837844422271665L;

    /**
     * Reads storage, colour and RAM in that order; readValue returns null for a value written as
     * null, so missing attributes stay null.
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

    public final static Creator<MetKeyValue> CREATOR = new Creator<MetKeyValue>() {


        public MetKeyValue createFromParcel(Parcel in) {
            return new MetKeyValue(in);
        }

        public MetKeyValue[] newArray(int size) {
            return (new MetKeyValue[size]);
        }

    };

}
