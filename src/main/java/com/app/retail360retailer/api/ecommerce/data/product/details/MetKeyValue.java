/*
 * Holds one entry of the met_key_value list in ResponseList. Gson maps the capitalised JSON keys
 * "Storage", "Color" and "Ram" to three String fields, and any of them is null when its key is
 * absent. The Parcel constructor reads the three strings in the order writeToParcel writes them:
 * storage, color, ram.
 */
package com.app.retail360retailer.api.ecommerce.data.product.details;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MetKeyValue implements Serializable, Parcelable {


    private static final long serialVersionUID = -3841111765806651413L;

    @SerializedName("Storage")
    @Expose
    private String storage;
    @SerializedName("Color")
    @Expose
    private String color;

    @SerializedName("Ram")
    @Expose
    private String ram;
    public static final Parcelable.Creator<MetKeyValue> CREATOR = new Parcelable.Creator<MetKeyValue>() {
        @Override
        public MetKeyValue createFromParcel(Parcel source) {
            return new MetKeyValue(source);
        }

        @Override
        public MetKeyValue[] newArray(int size) {
            return new MetKeyValue[size];
        }
    };

    protected MetKeyValue(Parcel in) {
        // Swapping two of these reads would not throw, because all three are Strings; the values
        // would silently land in the wrong fields, so the order must match writeToParcel exactly.
        this.storage = (String) in.readValue(String.class.getClassLoader());
        this.color = (String) in.readValue(String.class.getClassLoader());
        this.ram = (String) in.readValue(String.class.getClassLoader());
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.storage);
        dest.writeValue(this.color);
        dest.writeValue(this.ram);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
