/*
 * Pairs an attributes object with one catalog ResponseList, which carries a catalog name,
 * organisation id and catalog id, both filled by Gson from the matching JSON keys. Both parcel
 * methods move attributes and then responseList through writeValue and readValue, so the pair must
 * stay in that order.
 */
package com.app.retail360retailer.api.ecommerce.data.catalog;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.retail360retailer.api.data.Attributes;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddCatalogResponse implements Serializable , Parcelable {

    private final static long serialVersionUID = 5978611792798963621L;
    @SerializedName("attributes")
    @Expose
    private Attributes attributes;
    @SerializedName("responseList")
    @Expose
    private ResponseList responseList;

    protected AddCatalogResponse(Parcel in) {
        attributes = (Attributes) in.readValue(Attributes.class.getClassLoader());
        // The cast holds only if this slot carries this package's ResponseList; readValue uses the
        // class loader to find that class and its CREATOR.
        responseList = (ResponseList) in.readValue(ResponseList.class.getClassLoader());
    }

    public static final Creator<AddCatalogResponse> CREATOR = new Creator<AddCatalogResponse>() {
        @Override
        public AddCatalogResponse createFromParcel(Parcel in) {
            return new AddCatalogResponse(in);
        }

        @Override
        public AddCatalogResponse[] newArray(int size) {
            return new AddCatalogResponse[size];
        }
    };

    /**
     * Gives Gson a no-argument constructor, so it can build the object and then set the fields by
     * reflection.
     */
    public AddCatalogResponse() {
    }

    public Attributes getAttributes() {
        return attributes;
    }

    public void setAttributes(Attributes attributes) {
        this.attributes = attributes;
    }

    public ResponseList getResponseList() {
        return responseList;
    }

    public void setResponseList(ResponseList responseList) {
        this.responseList = responseList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(attributes);
        dest.writeValue(responseList);
    }
}
