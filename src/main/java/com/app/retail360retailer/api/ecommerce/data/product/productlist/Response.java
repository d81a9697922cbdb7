/*
 * Maps one product entry from JSON, with its id, name and image, and parcels it for passing
 * between Android components. writeToParcel and the Parcel constructor use the same three-value
 * order.
 */
package com.app.retail360retailer.api.ecommerce.data.product.productlist;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One not yet synced product of a category and brand.
 */
public class Response implements Serializable, Parcelable {

    private final static long serialVersionUID = 1535014443145324147L;
    /**
     * A boxed Integer that is null when the key is missing, so it must be checked before unboxing
     * to int.
     */
    @SerializedName("product_id")
    @Expose
    private Integer productId;
    @SerializedName("product_name")
    @Expose
    private String productName;
    @SerializedName("image")
    @Expose
    private String image;

    public Response() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected Response(Parcel in) {
        // Each read casts to the type written at the same position. The order productId,
        // productName, image must match writeToParcel.
        this.productId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.productName = ((String) in.readValue((String.class.getClassLoader())));
        this.image = ((String) in.readValue((String.class.getClassLoader())));
    }

    public Integer getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getImage() {
        return image;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(productId);
        dest.writeValue(productName);
        dest.writeValue(image);
    }

    @Override
    public int describeContents() {
        return 0;
    }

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
