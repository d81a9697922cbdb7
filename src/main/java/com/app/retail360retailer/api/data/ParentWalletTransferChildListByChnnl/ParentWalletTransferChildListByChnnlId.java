/*
 * Holds one parsed server reply: a list of ResponseList entries plus an Attributes object, which
 * Gson fills from the keys "responseList" and "attributes". The object can be handed between
 * Android components as a Parcelable or stored with Java serialization. For Parcel transfer,
 * writeToParcel and the Parcel constructor work as a pair that must keep the same order:
 * attributes first, then the list.
 */
package com.app.retail360retailer.api.data.ParentWalletTransferChildListByChnnl;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.retail360retailer.api.data.Attributes;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ParentWalletTransferChildListByChnnlId implements Serializable, Parcelable {

    /**
     * Keeps Java-serialized copies readable; changing this value makes previously serialized
     * instances fail to load.
     */
    private final static long serialVersionUID = -522376310734968860L;
    @Expose
    @SerializedName("responseList")
    private List<ResponseList> responseList = null;
    @Expose
    @SerializedName("attributes")
    private Attributes attributes;


    public ParentWalletTransferChildListByChnnlId() {
    }

    protected ParentWalletTransferChildListByChnnlId(Parcel in) {
        // Must mirror writeToParcel: attributes are read before the list because they were written
        // first.
        attributes = (Attributes) in.readValue(Attributes.class.getClassLoader());
        // readList fills an existing list, so it must not be null
        responseList = new ArrayList<>();
        // After unparceling the list is never null, even when it was null on the sending side;
        // entries come back in the order they were written.
        in.readList(responseList, ResponseList.class.getClassLoader());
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


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(attributes);
        dest.writeList(responseList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by name to rebuild instances from a Parcel; newArray only allocates
     * an array of the requested size with null slots.
     */
    public static final Creator<ParentWalletTransferChildListByChnnlId> CREATOR = new Creator<ParentWalletTransferChildListByChnnlId>() {
        @Override
        public ParentWalletTransferChildListByChnnlId createFromParcel(Parcel in) {
            return new ParentWalletTransferChildListByChnnlId(in);
        }

        @Override
        public ParentWalletTransferChildListByChnnlId[] newArray(int size) {
            return new ParentWalletTransferChildListByChnnlId[size];
        }
    };
}
