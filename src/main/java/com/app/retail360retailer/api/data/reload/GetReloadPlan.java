/*
 * Wraps a JSON object decoded by Gson that holds an "attributes" object and a "responseList" array
 * of reload ResponseList entries. Android components can pass it as a Parcelable or as a
 * Serializable. writeToParcel writes attributes first and then the list, and the protected
 * constructor reads them back in the same order when CREATOR rebuilds the object.
 */
package com.app.retail360retailer.api.data.reload;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.retail360retailer.api.data.Attributes;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetReloadPlan implements Serializable, Parcelable
{

    /**
     * Stays null when the JSON has no responseList key, so callers of getResponseList must handle
     * null on a freshly decoded object.
     */
    @Expose
    @SerializedName("responseList")
    private List<ResponseList> responseList = null;
    @Expose
    @SerializedName("attributes")
    private Attributes attributes;
    /**
     * Java serialization compares this id on read, so changing it makes instances serialized
     * earlier fail to load.
     */
    private final static long serialVersionUID = 6555041047819902776L;

    public final static Parcelable.Creator<GetReloadPlan> CREATOR = new Creator<GetReloadPlan>() {


        @SuppressWarnings({
                "unchecked"
        })
        public GetReloadPlan createFromParcel(Parcel in) {
            return new GetReloadPlan(in);
        }

        public GetReloadPlan[] newArray(int size) {
            return (new GetReloadPlan[size]);
        }

    }
            ;

    protected GetReloadPlan(Parcel in) {
        this.attributes = ((Attributes) in.readValue((Attributes.class.getClassLoader())));
        // readList fills the given list, so it must exist first
        this.responseList = new ArrayList<ResponseList>();
        // writeList stores a count and then each entry through writeValue, and readList rebuilds
        // each entry with this class loader. A null list that was written comes back here as an
        // empty list, not null.
        in.readList(this.responseList, (ResponseList.class.getClassLoader()));
    }

    public GetReloadPlan() {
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
        // writeValue accepts only types that Parcel supports, such as Parcelable or Serializable,
        // so Attributes must be one of them or this call throws at run time.
        dest.writeValue(attributes);
        dest.writeList(responseList);
    }

    public int describeContents() {
        return 0;
    }

}
