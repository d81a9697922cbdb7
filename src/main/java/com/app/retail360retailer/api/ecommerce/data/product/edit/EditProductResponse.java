/*
 * Holds the reply to a product edit: an Attributes object and a responseList that is a single
 * string, not a list. Gson fills both fields from JSON by their SerializedName keys, and the class
 * can be passed as a Parcelable. writeToParcel writes attributes and then responseList, and the
 * Parcel constructor reads them back in that order.
 */
package com.app.retail360retailer.api.ecommerce.data.product.edit;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.retail360retailer.api.data.Attributes;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EditProductResponse implements Serializable, Parcelable
{

    @SerializedName("attributes")
    @Expose
    private Attributes attributes;
    /**
     * Despite its name this is a plain String, so Gson expects a JSON string under this key rather
     * than an array.
     */
    @SerializedName("responseList")
    @Expose
    private String responseList;
    private final static long serialVersionUID = 8474199732939587747L;

    public final static Parcelable.Creator<EditProductResponse> CREATOR = new Creator<EditProductResponse>() {


        @Override
        public EditProductResponse createFromParcel(Parcel in) {
            return new EditProductResponse(in);
        }

        @Override
        public EditProductResponse[] newArray(int size) {
            return (new EditProductResponse[size]);
        }

    }
            ;

    protected EditProductResponse(Parcel in) {
        // Read with the Attributes class loader so the type tagged by writeValue can be resolved
        // when the Parcel is read.
        this.attributes = ((Attributes) in.readValue((Attributes.class.getClassLoader())));
        this.responseList = ((String) in.readValue((String.class.getClassLoader())));
    }

    public EditProductResponse() {
    }

    /**
     *
     * @return
     * The attributes
     */
    public Attributes getAttributes() {
        return attributes;
    }

    /**
     *
     * @param attributes
     * The attributes
     */
    public void setAttributes(Attributes attributes) {
        this.attributes = attributes;
    }

    /**
     * Same as setAttributes but returns this, so calls can be chained, for example new
     * EditProductResponse().withAttributes(a).withResponseList(s).
     */
    public EditProductResponse withAttributes(Attributes attributes) {
        this.attributes = attributes;
        return this;
    }

    /**
     *
     * @return
     * The responseList
     */
    public String getResponseList() {
        return responseList;
    }

    /**
     *
     * @param responseList
     * The responseList
     */
    public void setResponseList(String responseList) {
        this.responseList = responseList;
    }

    public EditProductResponse withResponseList(String responseList) {
        this.responseList = responseList;
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here must match the constructor: attributes first, then responseList.
        dest.writeValue(attributes);
        dest.writeValue(responseList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
