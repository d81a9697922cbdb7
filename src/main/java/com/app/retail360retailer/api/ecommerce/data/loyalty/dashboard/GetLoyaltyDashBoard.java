/*
 * Wraps one loyalty dashboard response, an Attributes object and a ResponseList, which Gson maps
 * from the attributes and responseList keys. Android components pass it between them as a
 * Parcelable. The two fields are written and read back in the same order, attributes first; if
 * either side swaps them, the read casts the wrong object.
 */
package com.app.retail360retailer.api.ecommerce.data.loyalty.dashboard;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.retail360retailer.api.data.Attributes;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetLoyaltyDashBoard implements Serializable, Parcelable
{

    private final static long serialVersionUID = -1728838282906092716L;
    @SerializedName("attributes")
    @Expose
    private Attributes attributes;
    @SerializedName("responseList")
    @Expose
    private ResponseList responseList;
    public final static Parcelable.Creator<GetLoyaltyDashBoard> CREATOR = new Creator<GetLoyaltyDashBoard>()
    {


        @SuppressWarnings({
                "unchecked"
        })
        public GetLoyaltyDashBoard createFromParcel(Parcel in)
        {
            return new GetLoyaltyDashBoard(in);
        }

        public GetLoyaltyDashBoard[] newArray(int size)
        {
            return (new GetLoyaltyDashBoard[size]);
        }

    }
            ;

    /**
     * readValue rebuilds each nested object with the class loader given and returns null where
     * null was written, so either field may be null after a round trip.
     */
    protected GetLoyaltyDashBoard(Parcel in)
    {
        this.attributes = ((Attributes) in.readValue((Attributes.class.getClassLoader())));
        this.responseList = ((ResponseList) in.readValue((ResponseList.class.getClassLoader())));
    }

    public GetLoyaltyDashBoard()
    {
    }

    public Attributes getAttributes()
    {
        return attributes;
    }

    public void setAttributes(Attributes attributes)
    {
        this.attributes = attributes;
    }

    public ResponseList getResponseList()
    {
        return responseList;
    }

    public void setResponseList(ResponseList responseList)
    {
        this.responseList = responseList;
    }

    /**
     * writeValue tags each value with its type before the data, so the reading side only needs a
     * class loader that can see the concrete class.
     */
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeValue(attributes);
        dest.writeValue(responseList);
    }

    /**
     * Zero declares that the parceled data holds no file descriptors.
     */
    public int describeContents()
    {
        return 0;
    }

}
