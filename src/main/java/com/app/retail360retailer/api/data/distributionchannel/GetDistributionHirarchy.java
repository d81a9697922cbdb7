/*
 * Wraps the top of a distribution response: an Attributes object under "attributes" and the root
 * ResponseList node under "responseList", both filled by Gson by key. Both fields go into a Parcel
 * with writeValue and come back in the same order through the Parcel constructor, so the root and
 * its nested ChildDtl and Childitem lists travel as one object.
 */
package com.app.retail360retailer.api.data.distributionchannel;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.retail360retailer.api.data.Attributes;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetDistributionHirarchy implements Serializable,Parcelable
{

    @SerializedName("attributes")
    @Expose
    private Attributes attributes;
    @SerializedName("responseList")
    @Expose
    private ResponseList responseList;
    private final static long serialVersionUID = 8691648612041839246L;

    public GetDistributionHirarchy() {}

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

    public int describeContents()  {  return 0; }

    public void writeToParcel(Parcel out, int flags) {
        out.writeValue(attributes);
        out.writeValue(responseList);

    }

    public static final Parcelable.Creator<GetDistributionHirarchy> CREATOR = new Parcelable.Creator<GetDistributionHirarchy>() {
        public GetDistributionHirarchy createFromParcel(Parcel in) { return new GetDistributionHirarchy(in); }
        public GetDistributionHirarchy[] newArray(int size) {return new GetDistributionHirarchy[size];}
    };

    /**
     * Reads attributes before responseList to match writeToParcel, and each class's own loader
     * lets Parcel load that class when reading it back.
     */
    protected GetDistributionHirarchy(Parcel in) {

        this.attributes = ((Attributes) in.readValue((Attributes.class.getClassLoader())));
        this.responseList = ((ResponseList) in.readValue((ResponseList.class.getClassLoader())));

    }
}
