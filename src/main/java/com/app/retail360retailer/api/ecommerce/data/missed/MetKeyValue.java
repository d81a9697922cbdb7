/*
 * Holds three optional strings that Gson reads from the JSON keys "Storage", "Color" and "Ram",
 * found nested in Response under "met_key_value". Instances can be passed by Parcel or by Java
 * serialization.
 */
package com.app.retail360retailer.api.ecommerce.data.missed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MetKeyValue   implements Serializable, Parcelable{

    @SerializedName("Storage")
    @Expose
    private String storage;
    @SerializedName("Color")
    @Expose
    private String color;
    @SerializedName("Ram")
    @Expose
    private String ram;
    private final static long serialVersionUID = 721837844422271665L;

    /**
     * Reads storage, color, then ram, the same order writeToParcel uses; swapping two reads would
     * silently put one string into the other field, because all three have the same type.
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

    /**
     * writeValue tags each value with its type and also accepts null, so a key missing from the
     * JSON comes back as null after the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(storage);
        dest.writeValue(color);
        dest.writeValue(ram);
    }

    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * Android calls this to rebuild instances, including when Response reads its nested
     * MetKeyValue through readValue.
     */
    public static final Parcelable.Creator<MetKeyValue> CREATOR = new Creator<MetKeyValue>() {
        @Override
        public MetKeyValue createFromParcel(Parcel in) {
            return new MetKeyValue(in);
        }

        @Override
        public MetKeyValue[] newArray(int size) {
            return new MetKeyValue[size];
        }
    };
}
