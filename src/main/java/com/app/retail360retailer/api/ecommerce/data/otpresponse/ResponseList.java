/*
 * Wraps a single InstitutionUserOtp that Gson reads from the JSON key "InstitutionUserOtp", and
 * carries it through a Parcel by nesting it.
 */
package com.app.retail360retailer.api.ecommerce.data.otpresponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseList implements Serializable, Parcelable
{

    /**
     * The JSON key starts with an uppercase letter while the field does not, so the SerializedName
     * value has to stay as written to match the payload.
     */
    @SerializedName("InstitutionUserOtp")
    @Expose
    private InstitutionUserOtp institutionUserOtp;
    private final static long serialVersionUID = 7997322731398857263L;

    public final static Parcelable.Creator<ResponseList> CREATOR = new Creator<ResponseList>() {


        @SuppressWarnings({
                "unchecked"
        })
        @Override
        public ResponseList createFromParcel(Parcel in) {
            return new ResponseList(in);
        }

        @Override
        public ResponseList[] newArray(int size) {
            return (new ResponseList[size]);
        }

    };

    /**
     * Passing InstitutionUserOtp's class loader lets readValue locate that class's CREATOR. A null
     * that was written comes back as null.
     */
    protected ResponseList(Parcel in) {
        this.institutionUserOtp = ((InstitutionUserOtp) in.readValue((InstitutionUserOtp.class.getClassLoader())));
    }

    public ResponseList() {
    }

    public ResponseList(InstitutionUserOtp institutionUserOtp) {
        super();
        this.institutionUserOtp = institutionUserOtp;
    }

    public InstitutionUserOtp getInstitutionUserOtp() {
        return institutionUserOtp;
    }

    public void setInstitutionUserOtp(InstitutionUserOtp institutionUserOtp) {
        this.institutionUserOtp = institutionUserOtp;
    }

    /**
     * writeValue stores the Parcelable's class name and then calls its writeToParcel, so the nine
     * user fields are written inline.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(institutionUserOtp);
    }

    public int describeContents() {
        return 0;
    }

}
