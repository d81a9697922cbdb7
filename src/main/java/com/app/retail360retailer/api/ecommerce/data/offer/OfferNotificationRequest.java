/*
 * Carries two identifiers, which Gson maps to the offer_id and organisation_id JSON keys, for an
 * offer notification request. It can be passed between Android components as a Parcelable or
 * stored with Java serialization. writeToParcel writes offerId and then organisationId with
 * writeValue, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order.
 */
package com.app.retail360retailer.api.ecommerce.data.offer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OfferNotificationRequest implements Serializable, Parcelable {

    private final static long serialVersionUID = 4110531160963583357L;
    @SerializedName("offer_id")
    @Expose
    private Integer offerId;
    @SerializedName("organisation_id")
    @Expose
    private Integer organisationId;
    public final static Creator<OfferNotificationRequest> CREATOR = new Creator<OfferNotificationRequest>() {


        @SuppressWarnings({
                "unchecked"
        })
        public OfferNotificationRequest createFromParcel(Parcel in) {
            return new OfferNotificationRequest(in);
        }

        public OfferNotificationRequest[] newArray(int size) {
            return (new OfferNotificationRequest[size]);
        }

    }
            ;

    protected OfferNotificationRequest(Parcel in) {
        // writeValue keeps a null marker, so a null id comes back as null. Both values are
        // Integers, so swapping these two reads would not fail: it would silently exchange offer
        // and organisation ids.
        this.offerId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.organisationId = ((Integer) in.readValue((Integer.class.getClassLoader())));
    }

    public OfferNotificationRequest() {
    }

    /**
     * Fills both ids at once; the no-argument constructor leaves them null until the setters run.
     */
    public OfferNotificationRequest(Integer offerId, Integer organisationId) {
        super();
        this.offerId = offerId;
        this.organisationId = organisationId;
    }

    /**
     * @return The offerId
     */
    public Integer getOfferId() {
        return offerId;
    }

    /**
     * @param offerId The offer_id
     */
    public void setOfferId(Integer offerId) {
        this.offerId = offerId;
    }

    /**
     * @return The organisationId
     */
    public Integer getOrganisationId() {
        return organisationId;
    }

    /**
     * @param organisationId The organisation_id
     */
    public void setOrganisationId(Integer organisationId) {
        this.organisationId = organisationId;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(offerId);
        dest.writeValue(organisationId);
    }

    public int describeContents() {
        return 0;
    }

}
