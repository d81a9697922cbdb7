/*
 * Wraps a response made of an attributes block and a list of this package's ResponseList rows,
 * bound by Gson from the attributes and responseList keys and passed between components through
 * Parcel or Java serialization. Both Parcel methods handle attributes before the list and must
 * keep that order.
 */
package com.app.retail360retailer.ui.mobileprotectionplus.data.model.regid;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.retail360retailer.api.data.Attributes;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetCustomerByRegId implements Serializable, Parcelable {

    public final static Creator<GetCustomerByRegId> CREATOR = new Creator<GetCustomerByRegId>() {

        @SuppressWarnings({
                "unchecked"
        })
        public GetCustomerByRegId createFromParcel(Parcel in) {
            return new GetCustomerByRegId(in);
        }

        public GetCustomerByRegId[] newArray(int size) {
            return (new GetCustomerByRegId[size]);
        }

    };
    private final static long serialVersionUID = 6151360986247557504L;
    /**
     * Starts null and stays null if the JSON has no responseList key, so callers see null rather
     * than an empty list until Gson or the setter fills it.
     */
    @SerializedName("responseList")
    @Expose
    private List<ResponseList> responseList = null;
    @SerializedName("attributes")
    @Expose
    private Attributes attributes;

    public GetCustomerByRegId() {
    }

    protected GetCustomerByRegId(Parcel in) {
        this.attributes = ((Attributes) in.readValue((Attributes.class.getClassLoader())));
        // The list must exist before readList adds into it. A null list that was written comes
        // back here as an empty one.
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
