/*
 * Wraps the reply to a variant request. Gson fills attributes and responseList from the JSON keys
 * of the same names, and the object can travel by Java serialization or an Android Parcel. The
 * Parcel form is written by writeToParcel and read back in the same order, attributes then
 * responseList.
 */
package com.app.retail360retailer.api.ecommerce.data.varient;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.retail360retailer.api.data.Attributes;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddVarientResponse implements Serializable, Parcelable
{
    @SerializedName("attributes")
    @Expose
    private Attributes attributes;
    @SerializedName("responseList")
    @Expose
    private ResponseList responseList;

    private final static long serialVersionUID = 7603410727886198333L;

    protected AddVarientResponse(Parcel in) {
        // readValue rebuilds each nested object from the type tag writeValue stored, using the
        // given class loader to find that class. A null written in a slot reads back as null.
        this.attributes = ((Attributes) in.readValue((Attributes.class.getClassLoader())));
        this.responseList = ((ResponseList) in.readValue((ResponseList.class.getClassLoader())));
    }

    public AddVarientResponse() {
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
        // ResponseList is Parcelable, so writeValue stores its class name and then its contents
        // through its own writeToParcel.
        dest.writeValue(responseList);
    }

    public final static Parcelable.Creator<AddVarientResponse> CREATOR = new Creator<AddVarientResponse>() {


        @SuppressWarnings({
                "unchecked"
        })
        public AddVarientResponse createFromParcel(Parcel in) {
            return new AddVarientResponse(in);
        }

        public AddVarientResponse[] newArray(int size) {
            return (new AddVarientResponse[size]);
        }

    }
            ;

}
