/*
 * Wraps an attributes block and a list of claimrequest ResponseList records from a JSON reply,
 * filled by Gson through the @SerializedName keys and passed around as a Parcelable or by Java
 * serialization. Its shape and parcel order, attributes then list, match
 * GetAllRequestListByStatusId, but its list holds the claimrequest ResponseList, whose fields
 * differ.
 */
package com.app.retail360retailer.ui.mobileprotectionplus.data.model.claimrequest;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.retail360retailer.api.data.Attributes;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetClaimrequestbyUserId implements Serializable, Parcelable
{

    /**
     * Null after Gson parsing when the key is absent or null, while the Parcel constructor always
     * gives a list, empty when a null was written.
     */
    @Expose
    @SerializedName("responseList")
    private List<ResponseList> responseList = null;
    @Expose
    @SerializedName("attributes")
    private Attributes attributes;
    private final static long serialVersionUID = -8704875252666489232L;

    protected GetClaimrequestbyUserId(Parcel in) {
        this.attributes = ((Attributes) in.readValue((Attributes.class.getClassLoader())));
        // readList adds into an existing list, so it must not be null
        this.responseList = new ArrayList<>();
        // The class loader lets readList rebuild each element as this package's ResponseList
        // through its CREATOR.
        in.readList(responseList, (ResponseList.class.getClassLoader()));
    }

    public GetClaimrequestbyUserId() {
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
        // writeList sends each record through writeValue, so each element must stay a Parcelable
        // the reading side can resolve.
        dest.writeList(responseList);
    }

    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<GetClaimrequestbyUserId> CREATOR = new Parcelable.Creator<GetClaimrequestbyUserId>() {


        @Override
        public GetClaimrequestbyUserId createFromParcel(Parcel in) {
            return new GetClaimrequestbyUserId(in);
        }

        public GetClaimrequestbyUserId[] newArray(int size) {
            return (new GetClaimrequestbyUserId[size]);
        }

    };

}
