/*
 * Holds a server reply made of an attributes block and a list of allcustomerlist ResponseList
 * records. Gson fills it from the JSON keys named in @SerializedName, and it travels between
 * Android components as a Parcelable or through Java serialization. writeToParcel writes
 * attributes and then the list, and the Parcel constructor reads them back in that same order, so
 * the two must change together.
 */
package com.app.retail360retailer.ui.mobileprotectionplus.data.model.allcustomerlist;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.retail360retailer.api.data.Attributes;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetAllRequestListByStatusId implements Serializable, Parcelable
{

    @Expose
    @SerializedName("responseList")
    private List<ResponseList> responseList = null;
    @Expose
    @SerializedName("attributes")
    private Attributes attributes;
    private final static long serialVersionUID = 5904622663418548751L;

    public GetAllRequestListByStatusId() {
    }

    protected GetAllRequestListByStatusId(Parcel in) {
        this.attributes = ((Attributes) in.readValue((Attributes.class.getClassLoader())));
        // readList adds into an existing list, so it must not be null
        this.responseList = new ArrayList<>();
        // The class loader lets the parcel find this package's ResponseList and rebuild each
        // element through its CREATOR.
        in.readList(responseList, (ResponseList.class.getClassLoader()));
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
        // Each element goes in type-tagged through writeValue, and a null list is written as a
        // marker that readList turns into an empty list.
        dest.writeList(responseList);
    }

    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<GetAllRequestListByStatusId> CREATOR = new Parcelable.Creator<GetAllRequestListByStatusId>() {


        @Override
        public GetAllRequestListByStatusId createFromParcel(Parcel in) {
            return new GetAllRequestListByStatusId(in);
        }

        public GetAllRequestListByStatusId[] newArray(int size) {
            return (new GetAllRequestListByStatusId[size]);
        }

    };

}
