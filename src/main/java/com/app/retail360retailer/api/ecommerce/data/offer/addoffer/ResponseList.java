/*
 * Describes an offer as it comes back after being added: image and coupon, discount percentage,
 * absolute price and discount value, offer type, landing-page and online flags, instruction,
 * organisation and last-update ids, the product ids it applies to, image strings, a product name
 * and the offer id, all mapped by Gson from snake_case JSON keys. AddOfferResponse holds one of
 * these. Parcelling writes eleven scalar values with writeValue, then the two lists with
 * writeList, then product_name and offerId, and the Parcel constructor, reached through CREATOR,
 * reads them in that order.
 */
package com.app.retail360retailer.api.ecommerce.data.offer.addoffer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseList implements Serializable, Parcelable {

    private final static long serialVersionUID = 2635650436273100478L;
    /**
     * Used when AddOfferResponse reads its responseList with readValue, and by any other Parcel
     * reader of this type.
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

    /**
     * product_name is written and read between the image list and offerId, so moving it in only
     * one of the two parcel methods misaligns offerId as well.
     */
    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    @SerializedName("offer_image")
    @Expose
    private String offerImage;
    @SerializedName("coupon_code")
    @Expose
    private String couponCode;
    @SerializedName("discount_percentage")
    @Expose
    private Integer discountPercentage;
    @SerializedName("absolute_price")
    @Expose
    private Integer absolutePrice;
    @SerializedName("discount_value")
    @Expose
    private Integer discountValue;
    @SerializedName("product_offer_type")
    @Expose
    private Integer productOfferType;
    @SerializedName("is_landing_page")
    @Expose
    private Integer isLandingPage;
    @SerializedName("is_online")
    @Expose
    private Integer isOnline;
    @SerializedName("instruction")
    @Expose
    private String instruction;
    @SerializedName("organisation_id")
    @Expose
    private Integer organisationId;
    @SerializedName("last_update_id")
    @Expose
    private Integer lastUpdateId;
    @SerializedName("product_id")
    @Expose
    private List<Integer> productId = null;

    @SerializedName("product_name")
    @Expose
    private String product_name;
    @SerializedName("image")
    @Expose
    private List<String> image = null;
    @SerializedName("offer_id")
    @Expose
    private Integer offerId;

    public ResponseList() {
    }

    /**
     * Read order must match writeToParcel: eleven scalar values, then the productId and image
     * lists and product_name, then offerId last.
     */
    protected ResponseList(Parcel in) {
        // Each cast must match the type written at the same position. Reading couponCode where
        // offerImage was written would swap the two strings silently, while reading a String where
        // an Integer was written throws ClassCastException.
        this.offerImage = ((String) in.readValue((String.class.getClassLoader())));
        this.couponCode = ((String) in.readValue((String.class.getClassLoader())));
        this.discountPercentage = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.absolutePrice = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.discountValue = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.productOfferType = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.isLandingPage = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.isOnline = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.instruction = ((String) in.readValue((String.class.getClassLoader())));
        this.organisationId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.lastUpdateId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        // readList fills the given list, so it must exist first
        this.productId = new ArrayList<Integer>();
        // The lists come back as new ArrayList objects, not the instances held before parcelling;
        // for example, productId [3, 5] returns as a different list with the same elements [3, 5].
        in.readList(this.productId, (Integer.class.getClassLoader()));
        this.image = new ArrayList<String>();
        in.readList(this.image, (String.class.getClassLoader()));
        this.product_name = ((String) in.readValue((String.class.getClassLoader())));
        this.offerId = ((Integer) in.readValue((Integer.class.getClassLoader())));
    }

    /**
     * Takes every field except product_name, which stays null until setProduct_name or Gson
     * supplies it. The two lists are stored as passed, so later changes the caller makes to them
     * show through.
     */
    public ResponseList(String offerImage, String couponCode, Integer discountPercentage, Integer absolutePrice, Integer discountValue, Integer productOfferType, Integer isLandingPage, Integer isOnline, String instruction, Integer organisationId, Integer lastUpdateId, List<Integer> productId, List<String> image, Integer offerId) {
        super();
        this.offerImage = offerImage;
        this.couponCode = couponCode;
        this.discountPercentage = discountPercentage;
        this.absolutePrice = absolutePrice;
        this.discountValue = discountValue;
        this.productOfferType = productOfferType;
        this.isLandingPage = isLandingPage;
        this.isOnline = isOnline;
        this.instruction = instruction;
        this.organisationId = organisationId;
        this.lastUpdateId = lastUpdateId;
        this.productId = productId;
        this.image = image;
        this.offerId = offerId;
    }

    public String getOfferImage() {
        return offerImage;
    }

    public void setOfferImage(String offerImage) {
        this.offerImage = offerImage;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public Integer getDiscountPercentage() {
        return discountPercentage;
    }

    public void setDiscountPercentage(Integer discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    public Integer getAbsolutePrice() {
        return absolutePrice;
    }

    public void setAbsolutePrice(Integer absolutePrice) {
        this.absolutePrice = absolutePrice;
    }

    public Integer getDiscountValue() {
        return discountValue;
    }

    public void setDiscountValue(Integer discountValue) {
        this.discountValue = discountValue;
    }

    public Integer getProductOfferType() {
        return productOfferType;
    }

    public void setProductOfferType(Integer productOfferType) {
        this.productOfferType = productOfferType;
    }

    public Integer getIsLandingPage() {
        return isLandingPage;
    }

    public void setIsLandingPage(Integer isLandingPage) {
        this.isLandingPage = isLandingPage;
    }

    public Integer getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(Integer isOnline) {
        this.isOnline = isOnline;
    }

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public Integer getOrganisationId() {
        return organisationId;
    }

    public void setOrganisationId(Integer organisationId) {
        this.organisationId = organisationId;
    }

    public Integer getLastUpdateId() {
        return lastUpdateId;
    }

    public void setLastUpdateId(Integer lastUpdateId) {
        this.lastUpdateId = lastUpdateId;
    }

    /**
     * Returns the stored list itself; a caller that modifies it changes this object's contents.
     */
    public List<Integer> getProductId() {
        return productId;
    }

    public void setProductId(List<Integer> productId) {
        this.productId = productId;
    }

    public List<String> getImage() {
        return image;
    }

    public void setImage(List<String> image) {
        this.image = image;
    }

    public Integer getOfferId() {
        return offerId;
    }

    public void setOfferId(Integer offerId) {
        this.offerId = offerId;
    }

    /**
     * Sequence: offerImage, couponCode, discountPercentage, absolutePrice, discountValue,
     * productOfferType, isLandingPage, isOnline, instruction, organisationId, lastUpdateId,
     * productId, image, product_name, offerId.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(offerImage);
        dest.writeValue(couponCode);
        dest.writeValue(discountPercentage);
        dest.writeValue(absolutePrice);
        dest.writeValue(discountValue);
        dest.writeValue(productOfferType);
        dest.writeValue(isLandingPage);
        dest.writeValue(isOnline);
        dest.writeValue(instruction);
        dest.writeValue(organisationId);
        dest.writeValue(lastUpdateId);
        // The two lists use writeList rather than writeValue to match the readList calls in the
        // Parcel constructor. Changing one side only would throw every later read, product_name
        // and offerId included, out of step.
        dest.writeList(productId);
        dest.writeList(image);
        dest.writeValue(product_name);
        dest.writeValue(offerId);
    }

    public int describeContents() {
        return 0;
    }

}
