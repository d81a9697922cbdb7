/*
 * Holds the fields of an offer update sent as JSON: image and coupon strings, percentage, absolute
 * and value discounts, several Integer flag fields, product and product-meta id lists, an image
 * list, an organisation id and a validity date. Gson maps each field through its SerializedName
 * key. The getters and setters only read and replace references, so a list handed in is shared,
 * not copied. For passing between Android components, writeToParcel and the Parcel constructor
 * must stay in lockstep, because a Parcel is read back strictly by position.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UpdateOfferRequest implements Serializable, Parcelable
{

    @SerializedName("offer_image")
    @Expose
    private String offerImage;
    @SerializedName("coupon_code")
    @Expose
    private String couponCode;
    /**
     * Boxed Integer rather than int, so an unset value stays null and can be told apart from 0.
     */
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
    /**
     * Starts null and stays null until set, unlike after unparceling, where the constructor always
     * supplies a list.
     */
    @SerializedName("product_id")
    @Expose
    private List<Integer> productId = null;
    @SerializedName("image")
    @Expose
    private List<String> image = null;
    @SerializedName("organisation_id")
    @Expose
    private Integer organisationId;
    /**
     * Fixed so Java serialization keeps reading streams written before compatible field changes;
     * without it, the computed id would change with the shape of the class.
     */
    private final static long serialVersionUID = -3791075822515222507L;

    @SerializedName("product_meta_id")
    @Expose
    private List<Integer> product_meta_id = null;

    @SerializedName("offer_status")
    @Expose
    private Integer offer_status;

    @SerializedName("is_show")
    @Expose
    private Integer is_show;

    @SerializedName("is_online")
    @Expose
    private Integer is_online;

    @SerializedName("validity_date")
    @Expose
    private String validity_date;

    public String getValidity_date() {
        return validity_date;
    }

    public void setValidity_date(String validity_date) {
        this.validity_date = validity_date;
    }

    /**
     * No-argument constructor for building a request by hand through the setters.
     */
    public UpdateOfferRequest() {
    }

    /**
     * Reads the ten values in writeToParcel's order; swapping two reads of the same type would
     * put, say, absolutePrice into discountValue without any error.
     */
    protected UpdateOfferRequest(Parcel in) {
        this.offerImage = ((String) in.readValue((String.class.getClassLoader())));
        this.couponCode = ((String) in.readValue((String.class.getClassLoader())));
        this.discountPercentage = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.absolutePrice = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.discountValue = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.productOfferType = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.isLandingPage = ((Integer) in.readValue((Integer.class.getClassLoader())));
        // readList fills an existing list rather than returning one, so a fresh ArrayList is
        // created first; as a result these two fields are never null after unparceling.
        this.productId = new ArrayList<>();
        in.readList(this.productId, (Integer.class.getClassLoader()));
        this.image = new ArrayList<>();
        in.readList(this.image, (java.lang.String.class.getClassLoader()));
        this.organisationId = ((Integer) in.readValue((Integer.class.getClassLoader())));
    }

    public List<Integer> getProduct_meta_id() {
        return product_meta_id;
    }

    public void setProduct_meta_id(List<Integer> product_meta_id) {
        this.product_meta_id = product_meta_id;
    }

    public Integer getOffer_status() {
        return offer_status;
    }

    public void setOffer_status(Integer offer_status) {
        this.offer_status = offer_status;
    }

    public Integer getIs_show() {
        return is_show;
    }

    public void setIs_show(Integer is_show) {
        this.is_show = is_show;
    }

    public Integer getIs_online() {
        return is_online;
    }

    public void setIs_online(Integer is_online) {
        this.is_online = is_online;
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

    /**
     * Returns the live list, so changes the caller makes to it alter this request.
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

    public Integer getOrganisationId() {
        return organisationId;
    }

    public void setOrganisationId(Integer organisationId) {
        this.organisationId = organisationId;
    }

    /**
     * Scalar values go through writeValue, which tags each one with its type and handles null; the
     * two lists go through writeList, which writes a count and then each element.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(offerImage);
        dest.writeValue(couponCode);
        dest.writeValue(discountPercentage);
        dest.writeValue(absolutePrice);
        dest.writeValue(discountValue);
        dest.writeValue(productOfferType);
        dest.writeValue(isLandingPage);
        dest.writeList(productId);
        dest.writeList(image);
        dest.writeValue(organisationId);
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name to rebuild instances from a Parcel; newArray returns
     * an array of null slots.
     */
    public static final Parcelable.Creator<UpdateOfferRequest> CREATOR = new Parcelable.Creator<UpdateOfferRequest>()
    {
        @Override
        public UpdateOfferRequest createFromParcel(Parcel source) {
            return new UpdateOfferRequest(source);
        }

        @Override
        public UpdateOfferRequest[] newArray(int size) {
            return new UpdateOfferRequest[size];
        }
    };

}
