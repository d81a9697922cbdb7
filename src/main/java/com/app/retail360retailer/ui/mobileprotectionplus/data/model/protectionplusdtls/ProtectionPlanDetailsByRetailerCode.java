/*
 * Wraps a response made of an attributes block and a list of this package's ResponseList rows,
 * bound from JSON by Gson and passed between components by Parcel or serialization. The Parcel
 * form writes attributes before the list, which is the reverse of field declaration order, and the
 * constructor reads them in that same order.
 */
package com.app.retail360retailer.ui.mobileprotectionplus.data.model.protectionplusdtls;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.retail360retailer.api.data.Attributes;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProtectionPlanDetailsByRetailerCode implements Serializable, Parcelable {

    public final static Creator<ProtectionPlanDetailsByRetailerCode> CREATOR = new Creator<ProtectionPlanDetailsByRetailerCode>() {

        @SuppressWarnings({
                "unchecked"
        })
        public ProtectionPlanDetailsByRetailerCode createFromParcel(Parcel in) {
            return new ProtectionPlanDetailsByRetailerCode(in);
        }

        public ProtectionPlanDetailsByRetailerCode[] newArray(int size) {
            return (new ProtectionPlanDetailsByRetailerCode[size]);
        }

    };
    private final static long serialVersionUID = 2142692245265263645L;
    /**
     * ResponseList here resolves to the class in this package, not the dashboard class of the same
     * name. The list stays null when the JSON has no responseList key.
     */
    @SerializedName("responseList")
    @Expose
    private List<ResponseList> responseList = null;
    @SerializedName("attributes")
    @Expose
    private Attributes attributes;

    public ProtectionPlanDetailsByRetailerCode() {
    }

    protected ProtectionPlanDetailsByRetailerCode(Parcel in) {
        this.attributes = ((Attributes) in.readValue((Attributes.class.getClassLoader())));
        // readList adds into an existing list, so one is created first. A null list written by
        // writeList reads back as empty, not null.
        this.responseList = new ArrayList<>();
        in.readList(this.responseList, (ResponseList.class.getClassLoader()));
    }

    public Attributes getAttributes() {
        return attributes;
    }

    public void setAttributes(Attributes attributes) {
        this.attributes = attributes;
    }

    public List<ResponseList> getResponseList() {
        return responseList;
    }

    public void setResponseList(List<ResponseList> responseList) {
        this.responseList = responseList;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(attributes);
        dest.writeList(responseList);
    }

    public int describeContents() {
        return 0;
    }

}
