/*
 * Holds one dashboard response: an attributes block and a single ResponseList of counts from this
 * package, filled by Gson from the "attributes" and "responseList" JSON keys and passed between
 * Android components through Parcel or Java serialization. writeToParcel and the Parcel
 * constructor handle the two fields in the same order, attributes first, because Parcel values are
 * read by position and carry no names.
 */
package com.app.retail360retailer.ui.mobileprotectionplus.data.model.dashboard;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.retail360retailer.api.data.Attributes;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MobileProtectionPlusDashboard implements Serializable, Parcelable {

    /**
     * The framework calls createFromParcel to rebuild an instance through the protected
     * constructor, and newArray returns an array whose slots are all null.
     */
    public final static Creator<MobileProtectionPlusDashboard> CREATOR = new Creator<MobileProtectionPlusDashboard>() {


        @SuppressWarnings({
                "unchecked"
        })
        public MobileProtectionPlusDashboard createFromParcel(Parcel in) {
            return new MobileProtectionPlusDashboard(in);
        }

        public MobileProtectionPlusDashboard[] newArray(int size) {
            return (new MobileProtectionPlusDashboard[size]);
        }

    };
    /**
     * Changing this value makes Java serialization reject instances written with the old one.
     */
    private final static long serialVersionUID = 7645435785351294481L;
    @SerializedName("attributes")
    @Expose
    private Attributes attributes;
    @SerializedName("responseList")
    @Expose
    private ResponseList responseList;

    /**
     * writeValue and readValue tag each value, so a field that was null when written comes back as
     * null rather than failing.
     */
    protected MobileProtectionPlusDashboard(Parcel in) {
        this.attributes = ((Attributes) in.readValue((Attributes.class.getClassLoader())));
        this.responseList = ((ResponseList) in.readValue((ResponseList.class.getClassLoader())));
    }

    public MobileProtectionPlusDashboard() {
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

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(attributes);
        dest.writeValue(responseList);
    }

    public int describeContents() {
        return 0;
    }

}
