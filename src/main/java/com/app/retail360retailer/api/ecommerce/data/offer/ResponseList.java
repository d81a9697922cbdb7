/*
 * Describes one entry in an offer list: the offer id, image, coupon code, discount percentage,
 * status, owning organisation, language, and the last-update id and timestamp, mapped from JSON by
 * Gson. The numeric fields are primitive longs, so a key missing from the JSON leaves 0 rather
 * than null. Each field has a setter plus a chaining with... variant that returns this. Parcelling
 * writes all nine fields with writeValue in declaration order, and the Parcel constructor reads
 * them back in that order, casting each number to Long before unboxing it.
 */
package com.app.retail360retailer.api.ecommerce.data.offer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseList implements Serializable, Parcelable {

    private final static long serialVersionUID = -3658282639595918397L;
    @SerializedName("offer_id")
    @Expose
    private long offerId;
    @SerializedName("offer_image")
    @Expose
    private String offerImage;
    @SerializedName("coupon_code")
    @Expose
    private String couponCode;
    @SerializedName("discount_percentage")
    @Expose
    private long discountPercentage;
    @SerializedName("status")
    @Expose
    private long status;
    @SerializedName("organisation_id")
    @Expose
    private long organisationId;
    @SerializedName("language")
    @Expose
    private String language;
    @SerializedName("last_update_id")
    @Expose
    private long lastUpdateId;
    @SerializedName("last_update_ts")
    @Expose
    private String lastUpdateTs;
    /**
     * Rebuilds each element when GetOfferList reads its list with readList, as well as for any
     * other Parcel reader of this type.
     */
    public final static Creator<ResponseList> CREATOR = new Creator<ResponseList>() {
        @SuppressWarnings({
                "unchecked"
        })
        public ResponseList createFromParcel(Parcel in) {
            return new ResponseList(in);
        }

        public ResponseList[] newArray(int size) {
            return (new ResponseList[size]);
        }
    } ;

    protected ResponseList(Parcel in) {
        // writeValue boxes each long as a Long, so this read returns a Long that is cast and
        // unboxed. The sequence must match writeToParcel field for field. Reading offerImage where
        // a Long was written throws ClassCastException, while swapping two longs, such as status
        // and organisationId, silently exchanges their values.
        this.offerId = ((Long) in.readValue((long.class.getClassLoader())));
        this.offerImage = ((String) in.readValue((String.class.getClassLoader())));
        this.couponCode = ((String) in.readValue((String.class.getClassLoader())));
        this.discountPercentage = ((Long) in.readValue((long.class.getClassLoader())));
        this.status = ((Long) in.readValue((long.class.getClassLoader())));
        this.organisationId = ((Long) in.readValue((long.class.getClassLoader())));
        this.language = ((String) in.readValue((String.class.getClassLoader())));
        this.lastUpdateId = ((Long) in.readValue((long.class.getClassLoader())));
        this.lastUpdateTs = ((String) in.readValue((String.class.getClassLoader())));
    }

    public ResponseList() {
    }

    /**
     * @return The offerId
     */
    public long getOfferId() {
        return offerId;
    }

    /**
     * @param offerId The offer_id
     */
    public void setOfferId(long offerId) {
        this.offerId = offerId;
    }

    /**
     * Chaining setter: new ResponseList().withOfferId(7).withStatus(1) sets both fields on the
     * same object and returns it.
     */
    public ResponseList withOfferId(long offerId) {
        this.offerId = offerId;
        return this;
    }

    /**
     * @return The offerImage
     */
    public String getOfferImage() {
        return offerImage;
    }

    /**
     * @param offerImage The offer_image
     */
    public void setOfferImage(String offerImage) {
        this.offerImage = offerImage;
    }

    public ResponseList withOfferImage(String offerImage) {
        this.offerImage = offerImage;
        return this;
    }

    /**
     * @return The couponCode
     */
    public String getCouponCode() {
        return couponCode;
    }

    /**
     * @param couponCode The coupon_code
     */
    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public ResponseList withCouponCode(String couponCode) {
        this.couponCode = couponCode;
        return this;
    }

    /**
     * @return The discountPercentage
     */
    public long getDiscountPercentage() {
        return discountPercentage;
    }

    /**
     * @param discountPercentage The discount_percentage
     */
    public void setDiscountPercentage(long discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    public ResponseList withDiscountPercentage(long discountPercentage) {
        this.discountPercentage = discountPercentage;
        return this;
    }

    /**
     * @return The status
     */
    public long getStatus() {
        return status;
    }

    /**
     * @param status The status
     */
    public void setStatus(long status) {
        this.status = status;
    }

    public ResponseList withStatus(long status) {
        this.status = status;
        return this;
    }

    /**
     * @return The organisationId
     */
    public long getOrganisationId() {
        return organisationId;
    }

    /**
     * @param organisationId The organisation_id
     */
    public void setOrganisationId(long organisationId) {
        this.organisationId = organisationId;
    }

    public ResponseList withOrganisationId(long organisationId) {
        this.organisationId = organisationId;
        return this;
    }

    /**
     * @return The language
     */
    public String getLanguage() {
        return language;
    }

    /**
     * @param language The language
     */
    public void setLanguage(String language) {
        this.language = language;
    }

    public ResponseList withLanguage(String language) {
        this.language = language;
        return this;
    }

    /**
     * @return The lastUpdateId
     */
    public long getLastUpdateId() {
        return lastUpdateId;
    }

    /**
     * @param lastUpdateId The last_update_id
     */
    public void setLastUpdateId(long lastUpdateId) {
        this.lastUpdateId = lastUpdateId;
    }

    public ResponseList withLastUpdateId(long lastUpdateId) {
        this.lastUpdateId = lastUpdateId;
        return this;
    }

    /**
     * @return The lastUpdateTs
     */
    public String getLastUpdateTs() {
        return lastUpdateTs;
    }

    /**
     * @param lastUpdateTs The last_update_ts
     */
    public void setLastUpdateTs(String lastUpdateTs) {
        this.lastUpdateTs = lastUpdateTs;
    }

    public ResponseList withLastUpdateTs(String lastUpdateTs) {
        this.lastUpdateTs = lastUpdateTs;
        return this;
    }

    /**
     * Nine values in declaration order. When a field is added, add its write here and its read at
     * the same position in the Parcel constructor.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(offerId);
        dest.writeValue(offerImage);
        dest.writeValue(couponCode);
        dest.writeValue(discountPercentage);
        dest.writeValue(status);
        dest.writeValue(organisationId);
        dest.writeValue(language);
        dest.writeValue(lastUpdateId);
        dest.writeValue(lastUpdateTs);
    }

    public int describeContents() {
        return 0;
    }

}
