/*
 * Describes one brand entry with an id, a meta key value and an image string, as Gson reads it
 * from the brand_data list of Attributes. It can be parcelled or serialized along with its parent.
 * writeToParcel writes brandId, metaKeyValue and image, and the Parcel constructor reads them back
 * in that same order.
 */
package com.app.retail360retailer.api.ecommerce.data.consumerapp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BrandDatum implements Serializable, Parcelable
{

    @SerializedName("brand_id")
    @Expose
    private Integer brandId;
    @SerializedName("meta_key_value")
    @Expose
    private String metaKeyValue;
    @SerializedName("image")
    @Expose
    private String image;
    private final static long serialVersionUID = -3488417779658967227L;

    /**
     * No args constructor for use in serialization
     * 
     */
    public BrandDatum() {
    }

    /**
     * Each readValue returns the boxed value or null, so fields that were null when written stay
     * null.
     */
    protected BrandDatum(Parcel in) {
        this.brandId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.metaKeyValue = ((String) in.readValue((String.class.getClassLoader())));
        this.image = ((String) in.readValue((String.class.getClassLoader())));
    }

    public Integer getBrandId() {
        return brandId;
    }

    public void setBrandId(Integer brandId) {
        this.brandId = brandId;
    }

    public String getMetaKeyValue() {
        return metaKeyValue;
    }

    public void setMetaKeyValue(String metaKeyValue) {
        this.metaKeyValue = metaKeyValue;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(brandId);
        dest.writeValue(metaKeyValue);
        dest.writeValue(image);
    }

    /**
     * Returns 0 because no field here is a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Lets the Android framework rebuild BrandDatum objects, for example when Attributes reads its
     * brandData list.
     */
    public static final Parcelable.Creator<BrandDatum> CREATOR = new Parcelable.Creator<BrandDatum>() {


        @SuppressWarnings({
                "unchecked"
        })
        public BrandDatum createFromParcel(Parcel in) {
            return new BrandDatum(in);
        }

        public BrandDatum[] newArray(int size) {
            return (new BrandDatum[size]);
        }

    };

}
