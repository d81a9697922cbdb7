/*
 * Describes one product variant as the server sends it: ids and texts, in and out prices, discount
 * and discounted price, stock, loyalty points, image URLs, offers and a nested MetKeyValue of
 * attributes. Gson fills the fields from the snake_case keys. Nothing here computes or checks
 * values, so afterDiscountedPrice is stored as received and never derived from outPrice and
 * discount. Instances travel as Parcelables, and writeToParcel and the Parcel constructor must
 * list fields in the same order.
 */
package com.app.retail360retailer.ui.ecommerce.products.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.retail360retailer.api.ecommerce.data.offer.addoffer.OfferProduct;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseList implements Serializable,Parcelable {

    /**
     * Declared first but written and read last in the Parcel; only the position in the Parcel has
     * to stay matched.
     */
    @Expose
    @SerializedName("product_meta_out_price_status")
    private Integer product_meta_out_price_status;

    /**
     * Null after Gson parsing if the key is absent, but an empty list after unparcelling, because
     * readList fills a fresh list and adds nothing when a null list was written.
     */
    @Expose
    @SerializedName("images")
    private List<String> images = null;
    /**
     * Not written to the Parcel, so a copy rebuilt from a Parcel keeps only this empty initial
     * list and has no offers.
     */
    @Expose
    @SerializedName("offer_product")
    private List<OfferProduct> offerProduct = new ArrayList<>();
    @Expose
    @SerializedName("product_id")
    private Integer productId;
    @Expose
    @SerializedName("product_name")
    private String productName;
    @Expose
    @SerializedName("product_short_description")
    private String productShortDescription;
    @Expose
    @SerializedName("product_long_description")
    private String productLongDescription;
    @Expose
    @SerializedName("product_meta_id")
    private Integer productMetaId;
    @Expose
    @SerializedName("product_meta_code")
    private String productMetaCode;
    @Expose
    @SerializedName("meta_key_text")
    private String metaKeyText;
    /**
     * Prices are boxed Doubles and are null when their keys are missing; unboxing a null one into
     * a double throws NullPointerException.
     */
    @Expose
    @SerializedName("in_price")
    private Double inPrice;
    @Expose
    @SerializedName("out_price")
    private Double outPrice;
    @Expose
    @SerializedName("loyalty_points")
    private Integer loyaltyPoints;
    /**
     * For example, JSON {"product_id": 12, "met_key_value": {"Color": "Red"}} gives productId 12
     * and a MetKeyValue whose color is "Red", with its other three attributes null.
     */
    @Expose
    @SerializedName("met_key_value")
    private MetKeyValue metKeyValue;
    @Expose
    @SerializedName("latest_product")
    private Integer latestProduct;
    @Expose
    @SerializedName("top_selling_product")
    private Integer topSellingProduct;
    @Expose
    @SerializedName("best_selling_product")
    private Integer bestSellingProduct;
    @Expose
    @SerializedName("stock")
    private Integer stock;
    @Expose
    @SerializedName("discount")
    private Integer discount;
    @Expose
    @SerializedName("after_discounted_price")
    private Double afterDiscountedPrice;

    /**
     * Java serialization compares this value when reading an instance back, and a different value
     * makes it fail with InvalidClassException.
     */
    private final static long serialVersionUID = 1282741795516159402L;

    /**
     * Gson builds objects through this no-argument constructor, so field initializers such as the
     * empty offerProduct list run before JSON values are set, and a missing "offer_product" key
     * leaves that list empty rather than null.
     */
    public ResponseList() {
    }

    /**
     * Reads nineteen entries in exactly the order writeToParcel writes them. A Parcel stores no
     * field names, so adding, removing or moving one read shifts every later value, and the casts
     * then fail or the wrong fields get filled.
     */
    protected ResponseList(Parcel in) {
        productId = (Integer) in.readValue(Integer.class.getClassLoader());
        productName = (String) in.readValue(String.class.getClassLoader());
        productShortDescription = (String) in.readValue(String.class.getClassLoader());
        productLongDescription = (String) in.readValue(String.class.getClassLoader());
        productMetaId = (Integer) in.readValue(Integer.class.getClassLoader());
        productMetaCode = (String) in.readValue(String.class.getClassLoader());
        metaKeyText = (String) in.readValue(String.class.getClassLoader());
        inPrice = (Double) in.readValue(Double.class.getClassLoader());
        outPrice = (Double) in.readValue(Double.class.getClassLoader());
        loyaltyPoints = (Integer) in.readValue(Integer.class.getClassLoader());
        // The nested MetKeyValue was written as a Parcelable, so readValue needs a class loader
        // that can see that class to find its CREATOR.
        metKeyValue = (MetKeyValue) in.readValue(MetKeyValue.class.getClassLoader());
        // readList fills the given list, so it must exist first
        images = new ArrayList<>();
        in.readList(images, String.class.getClassLoader());
        latestProduct = (Integer) in.readValue(Integer.class.getClassLoader());
        topSellingProduct = (Integer) in.readValue(Integer.class.getClassLoader());
        bestSellingProduct = (Integer) in.readValue(Integer.class.getClassLoader());
        stock = (Integer) in.readValue(Integer.class.getClassLoader());
        discount = (Integer) in.readValue(Integer.class.getClassLoader());
        afterDiscountedPrice = (Double) in.readValue(Double.class.getClassLoader());
        product_meta_out_price_status = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public Integer getProduct_meta_out_price_status() {
        return product_meta_out_price_status;
    }

    public void setProduct_meta_out_price_status(Integer product_meta_out_price_status) {
        this.product_meta_out_price_status = product_meta_out_price_status;
    }

    public List<OfferProduct> getOfferProduct() {
        return offerProduct;
    }

    public void setOfferProduct(List<OfferProduct> offerProduct) {
        this.offerProduct = offerProduct;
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

    public String getProductShortDescription() {
        return productShortDescription;
    }

    public void setProductShortDescription(String productShortDescription) {
        this.productShortDescription = productShortDescription;
    }

    public String getProductLongDescription() {
        return productLongDescription;
    }

    public void setProductLongDescription(String productLongDescription) {
        this.productLongDescription = productLongDescription;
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

    public Integer getLoyaltyPoints() {
        return loyaltyPoints;
    }

    public void setLoyaltyPoints(Integer loyaltyPoints) {
        this.loyaltyPoints = loyaltyPoints;
    }

    public MetKeyValue getMetKeyValue() {
        return metKeyValue;
    }

    public void setMetKeyValue(MetKeyValue metKeyValue) {
        this.metKeyValue = metKeyValue;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public Integer getLatestProduct() {
        return latestProduct;
    }

    public void setLatestProduct(Integer latestProduct) {
        this.latestProduct = latestProduct;
    }

    public Integer getTopSellingProduct() {
        return topSellingProduct;
    }

    public void setTopSellingProduct(Integer topSellingProduct) {
        this.topSellingProduct = topSellingProduct;
    }

    public Integer getBestSellingProduct() {
        return bestSellingProduct;
    }

    public void setBestSellingProduct(Integer bestSellingProduct) {
        this.bestSellingProduct = bestSellingProduct;
    }

    public Integer getStock() {
        return stock;
    }

    public void setStock(Integer stock) {
        this.stock = stock;
    }

    public Integer getDiscount() {
        return discount;
    }

    public void setDiscount(Integer discount) {
        this.discount = discount;
    }

    public Double getAfterDiscountedPrice() {
        return afterDiscountedPrice;
    }

    public void setAfterDiscountedPrice(Double afterDiscountedPrice) {
        this.afterDiscountedPrice = afterDiscountedPrice;
    }


    /**
     * Each writeValue writes a type tag before the value, so null fields come back as null after
     * the round trip. offerProduct is the only instance field not written.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(productId);
        dest.writeValue(productName);
        dest.writeValue(productShortDescription);
        dest.writeValue(productLongDescription);
        dest.writeValue(productMetaId);
        dest.writeValue(productMetaCode);
        dest.writeValue(metaKeyText);
        dest.writeValue(inPrice);
        dest.writeValue(outPrice);
        dest.writeValue(loyaltyPoints);
        dest.writeValue(metKeyValue);
        dest.writeList(images);
        dest.writeValue(latestProduct);
        dest.writeValue(topSellingProduct);
        dest.writeValue(bestSellingProduct);
        dest.writeValue(stock);
        dest.writeValue(discount);
        dest.writeValue(afterDiscountedPrice);
        dest.writeValue(product_meta_out_price_status);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Also used when ResponseList items are read back by readList inside ProductVarientList, which
     * passes this class's loader.
     */
    public static final Creator<ResponseList> CREATOR = new Creator<ResponseList>() {

        @Override
        public ResponseList createFromParcel(Parcel source) {
            return new ResponseList(source);
        }

        @Override
        public ResponseList[] newArray(int size) {
            return new ResponseList[size];
        }

    };
}
