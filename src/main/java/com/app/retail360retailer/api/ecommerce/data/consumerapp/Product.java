/*
 * Describes one product as sent by the server: names, descriptions, type and meta identifiers, in
 * and out prices, a list of attribute sets, a list of images, and offer and discount details. Gson
 * fills it from JSON through the @SerializedName keys. It travels between Android components
 * either by Java serialization or as a Parcel. The Parcel constructor and writeToParcel must walk
 * the fields in exactly the same order, with the two lists sitting between the prices and the
 * offer fields.
 */
package com.app.retail360retailer.api.ecommerce.data.consumerapp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Product implements Serializable , Parcelable{

    /**
     * Boxed types are used throughout, so a key absent from the JSON, or sent as null, stays null
     * instead of becoming 0.
     */
    @SerializedName("product_id")
    @Expose
    private Integer productId;
    @SerializedName("product_name")
    @Expose
    private String productName;
    @SerializedName("product_long_description")
    @Expose
    private String productLongDescription;
    @SerializedName("product_short_description")
    @Expose
    private String productShortDescription;

    @SerializedName("product_type")
    @Expose
    private String productType;
    @SerializedName("product_type_id")
    @Expose
    private Integer productTypeId;
    @SerializedName("product_meta_id")
    @Expose
    private Integer productMetaId;
    @SerializedName("product_meta_code")
    @Expose
    private String productMetaCode;
    @SerializedName("meta_key_text")
    @Expose
    private String metaKeyText;
    /**
     * The two prices are Double while the offer amounts below are Integer, so only these two
     * fields accept fractional numbers; Gson fails to parse a value such as 12.5 into an Integer
     * field.
     */
    @SerializedName("in_price")
    @Expose
    private Double inPrice;
    @SerializedName("out_price")
    @Expose
    private Double outPrice;


    /**
     * Left null when the JSON has no met_key_value key; after a Parcel round trip it is always a
     * list, possibly empty.
     */
    @SerializedName("met_key_value")
    @Expose
    private List<MetKeyValue> metKeyValue = null;
    @SerializedName("images")
    @Expose
    private List<Image> images = null;

    @SerializedName("offer_id")
    @Expose
    private Integer  offerId;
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
    @SerializedName("offer_image_type")
    @Expose
    private Integer offerImageType;

    /**
     * The JSON key is spelled appearence, and the annotation must match it exactly for Gson to
     * fill the field.
     */
    @SerializedName("appearence")
    @Expose
    private Integer appearence;

    /**
     * Fixes the Java serialization identity; changing it breaks deserialization of instances
     * stored with the old value.
     */
    private final static long serialVersionUID = 1924123409243263247L;

    public Product() {
    }


    /**
     * Rebuilds a product in the field order writeToParcel uses. Each readValue returns the boxed
     * value that was written, or null, and the cast fixes the expected type. If the two orders
     * ever drift apart, for example productName written before productId, the first cast receives
     * a String and throws ClassCastException.
     */
    protected Product(Parcel in) {
        this.productId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.productName = ((String) in.readValue((String.class.getClassLoader())));
        this.productLongDescription = ((String) in.readValue((String.class.getClassLoader())));
        this.productShortDescription = ((String) in.readValue((String.class.getClassLoader())));
        this.productType = ((String) in.readValue((String.class.getClassLoader())));
        this.productTypeId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.productMetaId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.productMetaCode = ((String) in.readValue((String.class.getClassLoader())));
        this.metaKeyText = ((String) in.readValue((String.class.getClassLoader())));
        this.inPrice = ((Double) in.readValue((Double.class.getClassLoader())));
        this.outPrice = ((Double) in.readValue((Double.class.getClassLoader())));
        // readList appends into an existing list, so a fresh list is created first; a list written
        // as null comes back empty, not null, and elements are rebuilt with MetKeyValue's class
        // loader.
        this.metKeyValue = new ArrayList<>();
        in.readList(this.metKeyValue, (MetKeyValue.class.getClassLoader()));
        // Same pattern for images, whose elements are rebuilt with Image's class loader.
        this.images = new ArrayList<>();
        in.readList(this.images, (Image.class.getClassLoader()));

        // The offer fields follow the two lists, matching their position in writeToParcel.
        this.offerId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.offerImage = ((String) in.readValue((String.class.getClassLoader())));
        this.couponCode = ((String) in.readValue((String.class.getClassLoader())));
        this.discountPercentage = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.absolutePrice = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.discountValue = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.productOfferType = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.isLandingPage = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.offerImageType = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.appearence = ((Integer) in.readValue((Integer.class.getClassLoader())));
    }

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductLongDescription() {
        return productLongDescription;
    }

    public void setProductLongDescription(String productLongDescription) {
        this.productLongDescription = productLongDescription;
    }

    public String getProductShortDescription() {
        return productShortDescription;
    }

    public void setProductShortDescription(String productShortDescription) {
        this.productShortDescription = productShortDescription;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public Integer getProductTypeId() {
        return productTypeId;
    }

    public void setProductTypeId(Integer productTypeId) {
        this.productTypeId = productTypeId;
    }

    public Integer getProductMetaId() {
        return productMetaId;
    }

    public void setProductMetaId(Integer productMetaId) {
        this.productMetaId = productMetaId;
    }

    public String getProductMetaCode() {
        return productMetaCode;
    }

    public void setProductMetaCode(String productMetaCode) {
        this.productMetaCode = productMetaCode;
    }

    public String getMetaKeyText() {
        return metaKeyText;
    }

    public void setMetaKeyText(String metaKeyText) {
        this.metaKeyText = metaKeyText;
    }

    public Double getInPrice() {
        return inPrice;
    }

    public void setInPrice(Double inPrice) {
        this.inPrice = inPrice;
    }

    public Double getOutPrice() {
        return outPrice;
    }

    public void setOutPrice(Double outPrice) {
        this.outPrice = outPrice;
    }

    /**
     * Returns the list itself, not a copy, so changes made by the caller change this product.
     */
    public List<MetKeyValue> getMetKeyValue() {
        return metKeyValue;
    }

    public void setMetKeyValue(List<MetKeyValue> metKeyValue) {
        this.metKeyValue = metKeyValue;
    }


    public List<Image> getImages() {
        return images;
    }

    public void setImages(List<Image> images) {
        this.images = images;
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

    public Integer getOfferImageType() {
        return offerImageType;
    }

    public void setOfferImageType(Integer offerImageType) {
        this.offerImageType = offerImageType;
    }

    public Integer getAppearence() {
        return appearence;
    }

    public void setAppearence(Integer appearence) {
        this.appearence = appearence;
    }


    /**
     * Writes each field in the order the Parcel constructor reads it. writeValue tags each value
     * with its type and writes a null field as a null tag, so a new field has to be added at the
     * same position on both sides.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(productId);
        dest.writeValue(productName);
        dest.writeValue(productLongDescription);
        dest.writeValue(productShortDescription);
        dest.writeValue(productType);
        dest.writeValue(productTypeId);
        dest.writeValue(productMetaId);
        dest.writeValue(productMetaCode);
        dest.writeValue(metaKeyText);
        dest.writeValue(inPrice);
        dest.writeValue(outPrice);
        // writeList writes the element count and then each element through writeValue, so each
        // MetKeyValue is flattened by its own writeToParcel.
        dest.writeList(metKeyValue);

        dest.writeList(images);
        dest.writeValue(offerId);
        dest.writeValue(offerImage);
        dest.writeValue(couponCode);
        dest.writeValue(discountPercentage);
        dest.writeValue(absolutePrice);
        dest.writeValue(discountValue);
        dest.writeValue(productOfferType);
        dest.writeValue(isLandingPage);
        dest.writeValue(offerImageType);
        dest.writeValue(appearence);
    }

    /**
     * No file descriptors are written, so the flags bitmask is 0.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks this field up by the name CREATOR when it rebuilds a Product from a Parcel,
     * including each element of Response's products list.
     */
    public final static Parcelable.Creator<Product> CREATOR = new Parcelable.Creator<Product>() {


        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        public Product[] newArray(int size) {
            return (new Product[size]);
        }

    };
}
