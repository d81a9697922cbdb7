/*
 * Maps one brand entry from JSON, with its image and three product counts, and parcels it for
 * passing between Android components. All six values are boxed types written with writeValue and
 * read with readValue in one fixed order, so null counts survive the round trip.
 */
package com.app.retail360retailer.api.ecommerce.data.product.brandlist;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One brand of a category with its product counts, synced and not yet synced.
 */
public class Response implements Serializable, Parcelable {

    private final static long serialVersionUID = -2999104540608737821L;
    @SerializedName("brand_id")
    @Expose
    private Integer brandId;
    @SerializedName("brand_name")
    @Expose
    private String brandName;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * The counts are Integer, not int, so an absent key leaves null rather than 0. A caller must
     * check for null before adding or comparing them.
     */
    @SerializedName("product_count")
    @Expose
    private Integer product_count;
    @SerializedName("sync_product_count")
    @Expose
    private Integer sync_product_count;
    @SerializedName("unsync_product_count")
    @Expose
    private Integer unsync_product_count;

    public Response() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected Response(Parcel in) {
        // Reads in write order: brandId, brandName and image, then the three counts. A mismatch
        // fails a cast with ClassCastException.
        this.brandId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.brandName = ((String) in.readValue((String.class.getClassLoader())));
        this.image = ((String) in.readValue((String.class.getClassLoader())));
        this.product_count = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.sync_product_count = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.unsync_product_count = ((Integer) in.readValue((Integer.class.getClassLoader())));
    }

    public Integer getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getImage() {
        return image;
    }

    public Integer getProduct_count() {
        return product_count;
    }

    public Integer getSync_product_count() {
        return sync_product_count;
    }

    public Integer getUnsync_product_count() {
        return unsync_product_count;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any new field must be appended here and at the same position in the Parcel constructor.
        dest.writeValue(brandId);
        dest.writeValue(brandName);
        dest.writeValue(image);
        dest.writeValue(product_count);
        dest.writeValue(sync_product_count);
        dest.writeValue(unsync_product_count);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Android under this exact name to rebuild the object from a Parcel. newArray
     * returns an array of null slots.
     */
    public static final Parcelable.Creator<Response> CREATOR = new Parcelable.Creator<Response>() {
        @Override
        public Response createFromParcel(Parcel in) {
            return new Response(in);
        }

        @Override
        public Response[] newArray(int size) {
            return new Response[size];
        }
    };

}
