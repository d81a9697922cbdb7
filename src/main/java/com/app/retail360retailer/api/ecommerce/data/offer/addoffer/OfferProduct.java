/*
 * Describes an offer that is being built or received: its id, image and coupon, pricing fields
 * (discount percentage, absolute price, discount value), offer type, landing-page and online
 * flags, instruction, status, a list of image strings and a validity date, all mapped by Gson to
 * snake_case JSON keys. Numbers and flags are boxed Integers, so any of them may be null. As a
 * Parcelable it writes thirteen values with writeValue, and the Parcel constructor, reached
 * through CREATOR, reads them back in that sequence.
 */
package com.app.retail360retailer.api.ecommerce.data.offer.addoffer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OfferProduct implements Serializable, Parcelable {

    private final static long serialVersionUID = -4728771862877001617L;
    /**
     * Platform hook that rebuilds instances from a Parcel through the protected constructor;
     * newArray allocates typed arrays.
     */
    public final static Creator<OfferProduct> CREATOR = new Creator<OfferProduct>() {
        @SuppressWarnings({
                "unchecked"
        })
        public OfferProduct createFromParcel(Parcel in) {
            return new OfferProduct(in);
        }

        public OfferProduct[] newArray(int size) {
            return (new OfferProduct[size]);
        }
    } ;


    @SerializedName("offer_id")
    @Expose
    private Integer offerId;
    @SerializedName("offer_image")
    @Expose
    private String offerImage;
    @SerializedName("coupon_code")
    @Expose
    private String couponCode;

    @SerializedName("discount_percentage")
    @Expose
    private Integer discount_percentage;


    /**
     * Returns the stored list itself, so any change the caller makes to it is seen by this object.
     */
    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    @SerializedName("images")
    @Expose
    private List<String> images = null;
    @SerializedName("absolute_price")
    @Expose
    private Integer absolutePrice;
    @SerializedName("discount_value")
    @Expose
    private Integer discountValue;
    @SerializedName("product_offer_type")
    @Expose
    private Integer productOfferType;
    /**
     * Flags such as isLandingPage and isOnline are stored as Integer values, not booleans, and
     * this class gives no meaning to particular numbers.
     */
    @SerializedName("is_landing_page")
    @Expose
    private Integer isLandingPage;
    @SerializedName("is_online")
    @Expose
    private Integer isOnline;
    @SerializedName("instruction")
    @Expose
    private String instruction;
    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * Kept as a raw string; nothing here parses or checks it as a date.
     */
    @SerializedName("validity_date")
    @Expose
    private String validity_date;


    public OfferProduct() {
    }

    /**
     * Reads thirteen values in the order writeToParcel writes them; any field added to one method
     * must be added at the same place in the other.
     */
    protected OfferProduct(Parcel in) {
        this.offerId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.offerImage = ((String) in.readValue((String.class.getClassLoader())));
        this.couponCode = ((String) in.readValue((String.class.getClassLoader())));
        // This sequence differs from the field declaration order: absolutePrice comes right after
        // couponCode, and discount_percentage, images and validity_date come last, as
        // writeToParcel places them.
        this.absolutePrice = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.discountValue = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.productOfferType = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.isLandingPage = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.isOnline = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.instruction = ((String) in.readValue((String.class.getClassLoader())));
        this.status = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.discount_percentage = ((Integer) in.readValue((Integer.class.getClassLoader())));
        // readValue returns the list that writeValue wrote; the cast to List<String> does not
        // check the element types at this point.
        this.images = ((List<String>) in.readValue((String.class.getClassLoader())));
        this.validity_date = ((String) in.readValue((String.class.getClassLoader())));
    }

    public String getValidity_date() {
        return validity_date;
    }

    public void setValidity_date(String validity_date) {
        this.validity_date = validity_date;
    }

    public Integer getDiscount_percentage() {
        return discount_percentage;
    }

    public void setDiscount_percentage(Integer discount_percentage) {
        this.discount_percentage = discount_percentage;
    }

    /**
     * Leaves images, discount_percentage and validity_date null, so set them afterwards, for
     * example with setImages and setValidity_date, if they are needed before the object is sent or
     * parcelled.
     */
    public OfferProduct(Integer offerId, String offerImage, String couponCode, Integer absolutePrice, Integer discountValue, Integer productOfferType, Integer isLandingPage, Integer isOnline, String instruction, Integer status) {
        this.offerId = offerId;
        this.offerImage = offerImage;
        this.couponCode = couponCode;
        this.absolutePrice = absolutePrice;
        this.discountValue = discountValue;
        this.productOfferType = productOfferType;
        this.isLandingPage = isLandingPage;
        this.isOnline = isOnline;
        this.instruction = instruction;
        this.status = status;
    }

    public Integer getOfferId() {
        return offerId;
    }

    public void setOfferId(Integer offerId) {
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

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Thirteen writes, ending with discount_percentage, images and validity_date; the Parcel
     * constructor relies on exactly this sequence.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(offerId);
        dest.writeValue(offerImage);
        dest.writeValue(couponCode);
        dest.writeValue(absolutePrice);
        dest.writeValue(discountValue);
        dest.writeValue(productOfferType);
        dest.writeValue(isLandingPage);
        dest.writeValue(isOnline);
        dest.writeValue(instruction);
        dest.writeValue(status);
        dest.writeValue(discount_percentage);
        dest.writeValue(images);
        dest.writeValue(validity_date);
    }

    public int describeContents() {
        return 0;
    }

}
