/*
 * Holds the referral program reply: an ecommerce Attributes object and a list of ResponseList
 * entries from this package. Gson fills both from JSON, and the class can be passed as a
 * Parcelable or Serializable. writeToParcel writes attributes and then the list, and the Parcel
 * constructor reads them back in that same order.
 */
package com.app.retail360retailer.api.ecommerce.data.referral;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetReferralProgram implements Serializable, Parcelable
{

    /**
     * Fully qualified to select the ecommerce.data Attributes rather than the api.data one used by
     * the product classes; the Parcel constructor casts to this same type.
     */
    @SerializedName("attributes")
    @Expose
    private com.app.retail360retailer.api.ecommerce.data.Attributes attributes;
    @SerializedName("responseList")
    @Expose
    private List<ResponseList> responseList = null;
    private final static long serialVersionUID = 1998031671335193748L;


    public final static Parcelable.Creator<GetReferralProgram> CREATOR = new Creator<GetReferralProgram>() {


        @Override
        public GetReferralProgram createFromParcel(Parcel in) {
            return new GetReferralProgram(in);
        }

        @Override
        public GetReferralProgram[] newArray(int size) {
            return (new GetReferralProgram[size]);
        }

    }
            ;

    protected GetReferralProgram(Parcel in) {
        this.attributes = ((com.app.retail360retailer.api.ecommerce.data.Attributes) in.readValue((com.app.retail360retailer.api.ecommerce.data.Attributes.class.getClassLoader())));
        // readList fills an existing list, so it must not be null
        this.responseList = new ArrayList<>();
        // readList needs the ResponseList class loader to rebuild each element; a null list
        // written by writeList comes back as the empty list created above.
        in.readList(this.responseList, (com.app.retail360retailer.api.ecommerce.data.referral.ResponseList.class.getClassLoader()));
    }

    public GetReferralProgram() {
    }

    /**
     *
     * @return
     * The attributes
     */
    public com.app.retail360retailer.api.ecommerce.data.Attributes getAttributes() {
        return attributes;
    }

    /**
     *
     * @param attributes
     * The attributes
     */
    public void setAttributes(com.app.retail360retailer.api.ecommerce.data.Attributes attributes) {
        this.attributes = attributes;
    }

    /**
     *
     * @return
     * The responseList
     */
    public List<ResponseList> getResponseList() {
        return responseList;
    }

    /**
     *
     * @param responseList
     * The responseList
     */
    public void setResponseList(List<ResponseList> responseList) {
        this.responseList = responseList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Attributes must be written before the list to match the reading order in the
        // constructor.
        dest.writeValue(attributes);
        dest.writeList(responseList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
