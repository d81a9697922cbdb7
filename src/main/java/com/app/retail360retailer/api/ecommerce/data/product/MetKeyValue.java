/*
 * Carries three strings from the JSON keys "Storage", "Color" and "Ram". ResponseList keeps a list
 * of these and parcels each one through this class's CREATOR, so writeToParcel and the Parcel
 * constructor must keep their shared order.
 */
package com.app.retail360retailer.api.ecommerce.data.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MetKeyValue implements Serializable, Parcelable {

    /**
     * A fixed UID keeps Java-serialized instances readable across compatible changes to the
     * fields.
     */
    private final static long serialVersionUID = -3841111765806651413L;
    @SerializedName("Storage")
    @Expose
    private String storage;
    @SerializedName("Color")
    @Expose
    private String color;
    @SerializedName("Ram")
    @Expose
    private String ram;

    public final static Parcelable.Creator<MetKeyValue> CREATOR = new Creator<MetKeyValue>() {

        @SuppressWarnings({
                "unchecked"
        })
        public MetKeyValue createFromParcel(Parcel in) {
            return new MetKeyValue(in);
        }

        public MetKeyValue[] newArray(int size) {
            return (new MetKeyValue[size]);
        }

    };

    /**
     * Reads storage, color, then ram, the same order writeToParcel uses; reordering one side swaps
     * values between fields with no error, since all three are Strings.
     */
    protected MetKeyValue(Parcel in) {
        this.storage = ((String) in.readValue((String.class.getClassLoader())));
        this.color = ((String) in.readValue((String.class.getClassLoader())));
        this.ram = ((String) in.readValue((String.class.getClassLoader())));
    }

    /**
     * Leaves all three fields null until Gson or the setters fill them.
     */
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
     * Defines the Parcel layout for this class; any added field needs a matching read at the same
     * position in the constructor.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(storage);
        dest.writeValue(color);
        dest.writeValue(ram);
    }

    public int describeContents() {
        return 0;
    }

}
