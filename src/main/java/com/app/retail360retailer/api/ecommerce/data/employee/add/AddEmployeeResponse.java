/*
 * Models a JSON reply with two parts, an "attributes" object and one "responseList" object (a
 * single record, not an array, as the field type shows), filled by Gson through the annotated
 * fields. It also implements Parcelable so it can move between Android components: writeToParcel
 * writes attributes then responseList, and the Parcel constructor reads them back in that same
 * order. Java serialization is a third route, and a full round trip that way needs both nested
 * types to be Serializable.
 */
package com.app.retail360retailer.api.ecommerce.data.employee.add;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.retail360retailer.api.data.Attributes;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddEmployeeResponse implements Serializable, Parcelable
{

    @SerializedName("attributes")
    @Expose
    private Attributes attributes;
    @SerializedName("responseList")
    @Expose
    private ResponseList responseList;
    private final static long serialVersionUID = 2466520514504535034L;

    protected AddEmployeeResponse(Parcel in) {
        // Reads must follow the write order in writeToParcel; swapping these two lines would cast
        // the wrong value and throw ClassCastException.
        this.attributes = ((Attributes) in.readValue((Attributes.class.getClassLoader())));
        this.responseList = ((ResponseList) in.readValue((ResponseList.class.getClassLoader())));
    }

    public AddEmployeeResponse() {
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

    public static final Creator<AddEmployeeResponse> CREATOR = new Creator<AddEmployeeResponse>() {


        @Override
        public AddEmployeeResponse createFromParcel(Parcel in) {
            return new AddEmployeeResponse(in);
        }

        @Override
        public AddEmployeeResponse[] newArray(int size) {
            return (new AddEmployeeResponse[size]);
        }

    }
            ;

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
