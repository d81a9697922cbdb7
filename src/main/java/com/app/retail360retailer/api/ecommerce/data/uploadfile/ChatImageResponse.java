/*
 * Response from the file-upload call: a ResponseDataTO, an Attributes object and a list of file
 * entries (name, size, path), which Gson fills from "responseDataTO", "attributes" and
 * "responseList". Parcelling writes the two single objects with writeValue and then the list with
 * writeList. The Parcel constructor reads them back in that same order. ResponseDataTO parcels
 * nothing, so after unparcelling it is an empty instance, or null if null was written.
 */
package com.app.retail360retailer.api.ecommerce.data.uploadfile;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.retail360retailer.api.data.Attributes;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChatImageResponse implements Serializable, Parcelable {

    private final static long serialVersionUID = -2951282602613379165L;
    @SerializedName("responseDataTO")
    @Expose
    private ResponseDataTO responseDataTO;
    @SerializedName("attributes")
    @Expose
    private Attributes attributes;
    @SerializedName("responseList")
    @Expose
    private List<ResponseList> responseList = null;
    public final static Parcelable.Creator<ChatImageResponse> CREATOR = new Creator<ChatImageResponse>() {


        @SuppressWarnings({
                "unchecked"
        })
        public ChatImageResponse createFromParcel(Parcel in) {
            return new ChatImageResponse(in);
        }

        public ChatImageResponse[] newArray(int size) {
            return (new ChatImageResponse[size]);
        }

    }
            ;

    /**
     * The read order must stay responseDataTO, then attributes, then the list, matching
     * writeToParcel.
     */
    protected ChatImageResponse(Parcel in) {
        this.responseDataTO = ((ResponseDataTO) in.readValue((ResponseDataTO.class.getClassLoader())));
        this.attributes = ((Attributes) in.readValue((Attributes.class.getClassLoader())));
        // readList adds into an existing list, so it must not be null
        this.responseList = new ArrayList<>();
        in.readList(this.responseList, (ResponseList.class.getClassLoader()));
    }

    public ChatImageResponse() {
    }

    public ResponseDataTO getResponseDataTO() {
        return responseDataTO;
    }

    public void setResponseDataTO(ResponseDataTO responseDataTO) {
        this.responseDataTO = responseDataTO;
    }

    public Attributes getAttributes() {
        return attributes;
    }

    public void setAttributes(Attributes attributes) {
        this.attributes = attributes;
    }

    /**
     * Returns the stored list itself, which may be null on an object that neither Gson nor a
     * setter has filled.
     */
    public List<ResponseList> getResponseList() {
        return responseList;
    }

    public void setResponseList(List<ResponseList> responseList) {
        this.responseList = responseList;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(responseDataTO);
        dest.writeValue(attributes);
        dest.writeList(responseList);
    }

}
