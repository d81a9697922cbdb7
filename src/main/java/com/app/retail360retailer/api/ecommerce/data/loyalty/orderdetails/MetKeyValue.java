/*
 * Holds the storage, color and RAM variant strings of a product, mapped by Gson from the
 * capitalised JSON keys "Storage", "Color" and "Ram". CustomerProduct carries a list of these
 * objects. Instances move between components as a Parcel or through Serializable.
 */
package com.app.retail360retailer.api.ecommerce.data.loyalty.orderdetails;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MetKeyValue implements Serializable ,Parcelable {

    /**
     * JSON keys are case-sensitive, so a lower-case "storage" in the response would not match and
     * the field would stay null.
     */
    @Expose
    @SerializedName("Storage")
    private String storage;
    @Expose
    @SerializedName("Color")
    private String color;
    @Expose
    @SerializedName("Ram")
    private String ram;
    private final static long serialVersionUID = -5544478310142624803L;

    /**
     * Reads the three strings in the order writeToParcel writes them: storage, color, ram. Any of
     * them may be null.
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
     * When CustomerProduct calls readArrayList, Parcel uses the class loader passed there to find
     * this creator and rebuild each list element.
     */
    public static final Parcelable.Creator<MetKeyValue> CREATOR = new Parcelable.Creator<MetKeyValue>() {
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
