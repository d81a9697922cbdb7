/*
 * Wraps a reply decoded by Gson that holds an "attributes" object and a single "responseList"
 * object of this package's ResponseList type, not an array. Parcelling writes both with
 * writeValue, attributes first. The protected constructor reads them back in the same order when
 * CREATOR rebuilds the object.
 */
package com.app.retail360retailer.api.data.wallettransfer;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.retail360retailer.api.data.Attributes;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WalletTransferResponse implements Serializable, Parcelable
{

    @Expose
    @SerializedName("attributes")
    private Attributes attributes;
    /**
     * If the JSON sends responseList as an array, Gson throws JsonSyntaxException, because this
     * field expects an object.
     */
    @Expose
    @SerializedName("responseList")
    private ResponseList responseList;
    private final static long serialVersionUID = -6473518295208211087L;

    public final static Parcelable.Creator<WalletTransferResponse> CREATOR = new Creator<WalletTransferResponse>() {


        @SuppressWarnings({
                "unchecked"
        })
        public WalletTransferResponse createFromParcel(Parcel in) {
            return new WalletTransferResponse(in);
        }

        public WalletTransferResponse[] newArray(int size) {
            return (new WalletTransferResponse[size]);
        }

    }
            ;

    protected WalletTransferResponse(Parcel in) {
        this.attributes = ((Attributes) in.readValue((Attributes.class.getClassLoader())));
        // readValue rebuilds the ResponseList through its CREATOR, found with the class loader
        // passed here. A null written by writeValue comes back as null.
        this.responseList = ((ResponseList) in.readValue((ResponseList.class.getClassLoader())));
    }

    public WalletTransferResponse() {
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
