/*
 * Wraps a list of Response items together with an Attributes object under the JSON keys
 * responseList and attributes, and can be passed on by Parcel or Java serialization. The parcel
 * layout is attributes first, then the list, in both writeToParcel and the Parcel constructor.
 */
package com.app.retail360retailer.api.ecommerce.data.customer.store;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.retail360retailer.api.data.Attributes;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({
        "unused",
        "serial"
})
public class GetCustomerListStoreWise implements Serializable, Parcelable
{

    // Null when built by the no-arg constructor or when the JSON lacks the key; a parcel-restored
    // instance always has a list, empty if a null list was written.
    @SerializedName("responseList")
    @Expose
    private List<Response> responseList = null;
    @SerializedName("attributes")
    @Expose
    private Attributes attributes;
    public final static Creator<GetCustomerListStoreWise> CREATOR = new Creator<GetCustomerListStoreWise>() {


        @SuppressWarnings({
                "unchecked"
        })
        public GetCustomerListStoreWise createFromParcel(Parcel in) {
            return new GetCustomerListStoreWise(in);
        }

        public GetCustomerListStoreWise[] newArray(int size) {
            return (new GetCustomerListStoreWise[size]);
        }

    }
            ;
    private final static long serialVersionUID = -2021688288659839587L;

    // Reads attributes before the list because writeToParcel writes them in that order.
    protected GetCustomerListStoreWise(Parcel in) {
        this.attributes = ((Attributes) in.readValue((Attributes.class.getClassLoader())));
        // readList appends into an existing list
        this.responseList = new ArrayList<>();
        // Response's class loader lets readList find the element classes while unmarshalling each
        // item.
        in.readList(this.responseList, (Response.class.getClassLoader()));
    }

    public GetCustomerListStoreWise() {
    }

    public Attributes getAttributes() {
        return attributes;
    }

    public void setAttributes(Attributes attributes) {
        this.attributes = attributes;
    }

    public List<Response> getResponseList() {
        return responseList;
    }

    public void setResponseList(List<Response> responseList) {
        this.responseList = responseList;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(attributes);
        // writeList writes each element with writeValue, so every element must be a type Parcel
        // can write.
        dest.writeList(responseList);
    }

    public int describeContents() {
        return 0;
    }

}
