/*
 * Carries the attributes object from an OTP check reply, which Gson maps from the JSON key
 * attributes. The object passes through Java serialization or an Android Parcel, where it is a
 * single value.
 */
package com.app.retail360retailer.api.ecommerce.data.verifyotp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.app.retail360retailer.api.data.Attributes;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CheckOTPResponse implements Serializable, Parcelable
{
    @SerializedName("attributes")
    @Expose
    private Attributes attributes;

    /**
     * Changing this value makes earlier serialized instances unreadable.
     */
    private final static long serialVersionUID = 3419859209191693574L;

    protected CheckOTPResponse(Parcel in) {
        // Reads back the one value writeToParcel stored, using the Attributes class loader to find
        // its type. A null written there reads back as null.
        this.attributes = ((Attributes) in.readValue((Attributes.class.getClassLoader())));
    }

    public CheckOTPResponse() {
    }

    public CheckOTPResponse(Attributes attributes, ResponseList responseList) {
        this.attributes = attributes;
    }

    public Attributes getAttributes() {
        return attributes;
    }

    public void setAttributes(Attributes attributes) {
        this.attributes = attributes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(attributes);
    }

    /**
     * Android finds this field by name to rebuild instances from a Parcel.
     */
    public final static Parcelable.Creator<CheckOTPResponse> CREATOR = new Creator<CheckOTPResponse>() {


        @SuppressWarnings({
                "unchecked"
        })
        public CheckOTPResponse createFromParcel(Parcel in) {
            return new CheckOTPResponse(in);
        }

        public CheckOTPResponse[] newArray(int size) {
            return (new CheckOTPResponse[size]);
        }

    }
            ;

}
