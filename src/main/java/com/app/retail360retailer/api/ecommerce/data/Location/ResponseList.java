/*
 * One store entry of a location reply: Gson maps the city, image, retailer_store_id and
 * is_retailer_store keys onto fields. writeToParcel flattens the same four values into a Parcel,
 * and the parcel constructor reads them back.
 */
package com.app.retail360retailer.api.ecommerce.data.Location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseList implements Serializable  , Parcelable {
    private final static long serialVersionUID = -7081843526494103475L;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("retailer_store_id")
    @Expose
    private Integer retailer_store_id;
    @SerializedName("is_retailer_store")
    @Expose
    private Integer is_retailer_store;

    public Integer getRetailer_store_id() {
        return retailer_store_id;
    }

    public void setRetailer_store_id(Integer retailer_store_id) {
        this.retailer_store_id = retailer_store_id;
    }

    public Integer getIs_retailer_store() {
        return is_retailer_store;
    }

    public void setIs_retailer_store(Integer is_retailer_store) {
        this.is_retailer_store = is_retailer_store;
    }

    /**
     * Reads in exactly the order writeToParcel writes: city, image, retailer_store_id,
     * is_retailer_store. A new field must go at the same position in both methods, or every later
     * value lands in the wrong field or fails its cast.
     */
    protected ResponseList(Parcel in) {
        city = (String) in.readValue(String.class.getClassLoader());
        image = (String) in.readValue(String.class.getClassLoader());
        retailer_store_id = (Integer) in.readValue(Integer.class.getClassLoader());
        is_retailer_store = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public ResponseList() {

    }

    public static final Creator<ResponseList> CREATOR = new Creator<ResponseList>() {
        @Override
        public ResponseList createFromParcel(Parcel in) {
            return new ResponseList(in);
        }

        @Override
        public ResponseList[] newArray(int size) {
            return new ResponseList[size];
        }
    };

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, so null fields round-trip as null instead of
        // failing.
        dest.writeValue(city);
        dest.writeValue(image);
        dest.writeValue(retailer_store_id);
        dest.writeValue(is_retailer_store);
    }
}
