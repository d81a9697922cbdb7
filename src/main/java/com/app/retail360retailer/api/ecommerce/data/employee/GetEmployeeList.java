/*
 * Wraps a list of employee Response records with an Attributes object under the JSON keys
 * responseList and attributes, and can be passed on by Parcel or Java serialization. Both parcel
 * methods handle attributes first, then the list; each list element is parcelled through
 * Response's own writeToParcel and CREATOR.
 */
package com.app.retail360retailer.api.ecommerce.data.employee;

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
public class GetEmployeeList implements Serializable, Parcelable
{

    // Null after the no-arg constructor or when the JSON has no responseList key; after a parcel
    // round trip it is a list, empty when null was written.
    @SerializedName("responseList")
    @Expose
    private List<Response> responseList = null;
    @SerializedName("attributes")
    @Expose
    private Attributes attributes;
    public final static Creator<GetEmployeeList> CREATOR = new Creator<GetEmployeeList>() {


        @SuppressWarnings({
                "unchecked"
        })
        public GetEmployeeList createFromParcel(Parcel in) {
            return new GetEmployeeList(in);
        }

        public GetEmployeeList[] newArray(int size) {
            return (new GetEmployeeList[size]);
        }

    }
            ;
    private final static long serialVersionUID = -958625727568855981L;

    // Attributes is read first to match writeToParcel.
    protected GetEmployeeList(Parcel in) {
        this.attributes = ((Attributes) in.readValue((Attributes.class.getClassLoader())));
        // readList appends into an existing list
        this.responseList = new ArrayList<>();
        // Response's class loader lets readList reach Response.CREATOR for each element.
        in.readList(this.responseList, (Response.class.getClassLoader()));
    }

    public GetEmployeeList() {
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

    // writeList stores each Response with its class name, followed by the fields its writeToParcel
    // writes.
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(attributes);
        dest.writeList(responseList);
    }

    public int describeContents() {
        return 0;
    }

}
