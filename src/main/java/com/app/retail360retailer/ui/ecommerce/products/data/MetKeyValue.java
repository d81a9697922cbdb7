/*
 * Holds four optional text attributes of a product variant, parsed by Gson from a JSON object with
 * capitalised keys "Storage", "Color", "Ram" and "Weight". The object can move between Android
 * components as a Parcelable or through Java serialization. ResponseList nests it and parcels it
 * with writeValue, which finds this class's CREATOR through the class loader.
 */
package com.app.retail360retailer.ui.ecommerce.products.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MetKeyValue implements Serializable, Parcelable {

    @Expose
    @SerializedName("Storage")
    private String storage;
    @Expose
    @SerializedName("Color")
    private String color;
    @Expose
    @SerializedName("Ram")
    private String ram;

    public String getWeight() {
        return Weight;
    }

    public void setWeight(String weight) {
        Weight = weight;
    }

    @Expose
    @SerializedName("Weight")
    private String Weight;

    private final static long serialVersionUID = -345970242152905527L;

    /**
     * Reads in the order writeToParcel writes: storage, color, ram, weight. A Parcel has no field names,
     * so reordering only one side puts values into the wrong fields.
     */
    protected MetKeyValue(Parcel in) {
        storage = (String) in.readValue(String.class.getClassLoader());
        color = (String) in.readValue(String.class.getClassLoader());
        ram = (String) in.readValue(String.class.getClassLoader());
        Weight = (String) in.readValue(String.class.getClassLoader());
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
     * writeValue puts a type tag before each entry, so a missing attribute such as a null Ram is
     * written and read back as null.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(storage);
        dest.writeValue(color);
        dest.writeValue(ram);
        dest.writeValue(Weight);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds the object through a static field with exactly this name, and newArray
     * supports typed arrays.
     */
    public static final Creator<MetKeyValue> CREATOR = new Creator<MetKeyValue>() {

        @Override
        public MetKeyValue createFromParcel(Parcel source) {
            return new MetKeyValue(source);
        }

        @Override
        public MetKeyValue[] newArray(int size) {
            return new MetKeyValue[size];
        }

    };

}
