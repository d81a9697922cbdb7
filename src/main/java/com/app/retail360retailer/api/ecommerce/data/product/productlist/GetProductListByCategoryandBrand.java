/*
 * Holds a list of product entries together with an Attributes object. Gson maps both from JSON,
 * and the class can be passed as a Parcelable or Serializable. The entries use the Response type
 * from the same package. writeToParcel writes attributes and then the list, and the Parcel
 * constructor reads them back in the same order.
 */
package com.app.retail360retailer.api.ecommerce.data.product.productlist;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.retail360retailer.api.data.Attributes;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetProductListByCategoryandBrand implements Serializable, Parcelable
{

    @SerializedName("attributes")
    @Expose
    private Attributes attributes;
    /**
     * Null after Gson parsing if the JSON has no responseList key, but never null after
     * unparcelling.
     */
    @SerializedName("responseList")
    @Expose
    private List<Response> responseList = null;
    private final static long serialVersionUID = -7440887438198813848L;


    public final static Parcelable.Creator<GetProductListByCategoryandBrand> CREATOR = new Creator<GetProductListByCategoryandBrand>() {


        @Override
        public GetProductListByCategoryandBrand createFromParcel(Parcel in) {
            return new GetProductListByCategoryandBrand(in);
        }

        @Override
        public GetProductListByCategoryandBrand[] newArray(int size) {
            return (new GetProductListByCategoryandBrand[size]);
        }

    }
            ;

    protected GetProductListByCategoryandBrand(Parcel in) {
        this.attributes = ((Attributes) in.readValue((Attributes.class.getClassLoader())));
        // readList fills an existing list, so it must not be null
        this.responseList = new ArrayList<>();
        // Passing the Response class loader lets readList resolve each element's class; a null
        // list written by writeList reads back as the empty list created above.
        in.readList(this.responseList, (com.app.retail360retailer.api.ecommerce.data.product.productlist.Response.class.getClassLoader()));
    }

    public GetProductListByCategoryandBrand() {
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
     *
     * @return
     * The responseList
     */
    public List<Response> getResponseList() {
        // Returns the stored list itself, so callers that change it change this object.
        return responseList;
    }

    /**
     *
     * @param responseList
     * The responseList
     */
    public void setResponseList(List<Response> responseList) {
        this.responseList = responseList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(attributes);
        // writeList, not writeValue, so the constructor must read this entry with readList.
        dest.writeList(responseList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
