/*
 * Carries the result of an attachment upload: an Attributes object plus a list of ResponseList
 * file entries. Gson fills both fields from the keys attributes and responseList. CREATOR rebuilds
 * the object through the protected constructor, which reads the attributes first and then the
 * list, matching writeToParcel.
 */
package com.app.retail360retailer.ui.addorganisation.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.retail360retailer.api.data.Attributes;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UploadAttachmentResponse implements Serializable, Parcelable {

    @SerializedName("attributes")
    @Expose
    private Attributes attributes;
    private final static long serialVersionUID = 3977010562308358572L;
    /**
     * Starts as null, so getResponseList returns null when the JSON has no responseList key.
     */
    @SerializedName("responseList")
    @Expose
    private List<ResponseList> responseList = null;

    public static final Parcelable.Creator<UploadAttachmentResponse> CREATOR = new Creator<UploadAttachmentResponse>() {
        @Override
        public UploadAttachmentResponse createFromParcel(Parcel in) {
            return new UploadAttachmentResponse(in);
        }

        @Override
        public UploadAttachmentResponse[] newArray(int size) {
            return new UploadAttachmentResponse[size];
        }
    };

    public UploadAttachmentResponse() {
    }

    protected UploadAttachmentResponse(Parcel in) {
        attributes = (Attributes) in.readValue((Attributes.class.getClassLoader()));
        // readList fills an existing list, so one is needed here
        responseList = new ArrayList<>();
        // A null list written by writeList comes back here as an empty list, because readList then
        // adds nothing.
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(attributes);
        // Written after attributes, the same order in which the constructor reads them.
        dest.writeList(responseList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
