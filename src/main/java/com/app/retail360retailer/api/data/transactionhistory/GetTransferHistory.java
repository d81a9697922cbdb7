/*
 * Wraps a transfer-history reply decoded by Gson: an "attributes" object and a "responseList"
 * array of this package's ResponseList entries. Android components can pass it as a Parcelable or
 * a Serializable. writeToParcel emits attributes and then the list, and the protected constructor
 * reads them back in that order.
 */
package com.app.retail360retailer.api.data.transactionhistory;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.retail360retailer.api.data.Attributes;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetTransferHistory implements Serializable, Parcelable
{

    /**
     * ResponseList here resolves to the class in this same package. Its fields and parcel layout
     * differ from the reload and wallet-transfer classes that share the name.
     */
    @Expose
    @SerializedName("responseList")
    private List<ResponseList> responseList = null;
    @Expose
    @SerializedName("attributes")
    private Attributes attributes;
    /**
     * Java serialization checks this id when reading, so changing it makes instances serialized
     * earlier fail to load.
     */
    private final static long serialVersionUID = 6048342918874495859L;

    public final static Parcelable.Creator<GetTransferHistory> CREATOR = new Creator<GetTransferHistory>() {


        @SuppressWarnings({
                "unchecked"
        })
        public GetTransferHistory createFromParcel(Parcel in) {
            return new GetTransferHistory(in);
        }

        public GetTransferHistory[] newArray(int size) {
            return (new GetTransferHistory[size]);
        }

    }
            ;

    protected GetTransferHistory(Parcel in) {
        this.attributes = ((Attributes) in.readValue((Attributes.class.getClassLoader())));
        // readList fills the given list, so it must exist first
        this.responseList = new ArrayList<ResponseList>();
        // Each entry is rebuilt through the CREATOR of this package's ResponseList, located with
        // that class's loader. A null list written by writeList becomes an empty list here.
        in.readList(this.responseList, (ResponseList.class.getClassLoader()));
    }

    public GetTransferHistory() {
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
        // Every element goes through writeValue, so each entry must be Parcelable or another type
        // that Parcel supports.
        dest.writeList(responseList);
    }

    public int describeContents() {
        return 0;
    }

}
