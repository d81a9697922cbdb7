/*
 * Describes one product as Gson reads it from a list response: ids, names, descriptions, two
 * prices, a discount, several int markers, a brand, a list of MetKeyValue entries and a list of
 * image strings. GetProductListResponse keeps these items in its responseList. Parcelling one
 * writes it through writeToParcel and rebuilds it through the protected constructor. Both follow
 * one fixed sequence that differs from the order of the field declarations, so writeToParcel is
 * the reference for the layout.
 */
package com.app.retail360retailer.api.ecommerce.data.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseList implements Serializable, Parcelable {

    private final static long serialVersionUID = 4048694896169739043L;
    /**
     * A primitive int, so a product_id missing from the JSON leaves 0 rather than null.
     */
    @SerializedName("product_id")
    @Expose
    private int productId;

    /**
     * product_meta_id is written to and read from the Parcel after brand.
     */
    public int getProduct_meta_id() {
        return product_meta_id;
    }

    public void setProduct_meta_id(int product_meta_id) {
        this.product_meta_id = product_meta_id;
    }

    /**
     * Declared below its accessors; Java does not depend on member order.
     */
    @SerializedName("product_meta_id")
    @Expose
    private int product_meta_id;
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
    @SerializedName("product_status")
    @Expose
    private int product_status;
    @SerializedName("product_meta_code")
    @Expose
    private String productMetaCode;
    /**
     * Nothing in this class computes afterDiscountedPrice from outPrice and discount; each of the
     * three values comes separately from its JSON key.
     */
    @SerializedName("out_price")
    @Expose
    private double outPrice;
    /**
     * Starts as an empty list so the Parcel constructor can readList into it; field initializers
     * run before the constructor body.
     */
    @SerializedName("met_key_value")
    @Expose
    private List<MetKeyValue> metKeyValue = new ArrayList<MetKeyValue>();
    /**
     * Pre-made for the same reason as metKeyValue: readList fills an existing list and does not
     * create one.
     */
    @SerializedName("images")
    @Expose
    private List<String> images = new ArrayList<String>();
    @SerializedName("discount")
    @Expose
    private int discount;
    @SerializedName("after_discounted_price")
    @Expose
    private double afterDiscountedPrice;

    @SerializedName("brand_id")
    @Expose
    private int brand_id;

    @SerializedName("category_id")
    @Expose
    private int category_id;
    @SerializedName("top_selling")
    @Expose
    private int top_selling;

    @SerializedName("best_selling")
    @Expose
    private int best_selling;

    @SerializedName("latest_product")
    @Expose
    private int latest_product;

    @SerializedName("brand")
    @Expose
    private String brand;


    /**
     * The Parcel layout is fixed by writeToParcel. The constructor must read the same nineteen
     * values in the same order.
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

    };

    /**
     * Each (int) or (double) cast unboxes the Integer or Double that writeValue stored after
     * autoboxing. Since writeToParcel only writes primitives for these fields, none of them reads
     * back as null. int.class.getClassLoader() returns null, and boxed primitives need no class
     * loader.
     */
    protected ResponseList(Parcel in) {
        this.productId = ((int) in.readValue((int.class.getClassLoader())));
        this.productName = ((String) in.readValue((String.class.getClassLoader())));
        this.productLongDescription = ((String) in.readValue((String.class.getClassLoader())));
        this.productShortDescription = ((String) in.readValue((String.class.getClassLoader())));
        this.productType = ((String) in.readValue((String.class.getClassLoader())));
        this.productMetaCode = ((String) in.readValue((String.class.getClassLoader())));
        this.outPrice = ((double) in.readValue((double.class.getClassLoader())));
        // readList appends to the list, so it relies on the empty list from the field initializer;
        // reading into a list that already held items would keep the old items.
        in.readList(this.metKeyValue, (MetKeyValue.class.getClassLoader()));
        in.readList(this.images, (java.lang.String.class.getClassLoader()));
        this.discount = ((int) in.readValue((int.class.getClassLoader())));
        this.afterDiscountedPrice = ((double) in.readValue((double.class.getClassLoader())));
        this.brand_id = ((int) in.readValue((int.class.getClassLoader())));
        this.category_id = ((int) in.readValue((int.class.getClassLoader())));
        this.top_selling = ((int) in.readValue((int.class.getClassLoader())));
        this.best_selling = ((int) in.readValue((int.class.getClassLoader())));
        this.latest_product = ((int) in.readValue((int.class.getClassLoader())));
        // brand, product_meta_id and product_status are the last three values, matching the tail
        // of writeToParcel.
        this.brand = ((String) in.readValue((String.class.getClassLoader())));
        this.product_meta_id = ((int) in.readValue((int.class.getClassLoader())));
        this.product_status = ((int) in.readValue((int.class.getClassLoader())));
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public int getTop_selling() {
        return top_selling;
    }

    public void setTop_selling(int top_selling) {
        this.top_selling = top_selling;
    }

    public int getBest_selling() {
        return best_selling;
    }

    public void setBest_selling(int best_selling) {
        this.best_selling = best_selling;
    }

    /**
     * product_status is also written to and read from the Parcel, after product_meta_id.
     */
    public int getProduct_status() {
        return product_status;
    }

    public void setProduct_status(int product_status) {
        this.product_status = product_status;
    }

    public int getLatest_product() {
        return latest_product;
    }

    public void setLatest_product(int latest_product) {
        this.latest_product = latest_product;
    }

    /**
     * Leaves ints at 0, doubles at 0.0, Strings null and both lists empty until Gson or the
     * setters fill them.
     */
    public ResponseList() {
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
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

    public String getProductMetaCode() {
        return productMetaCode;
    }

    public void setProductMetaCode(String productMetaCode) {
        this.productMetaCode = productMetaCode;
    }

    public double getOutPrice() {
        return outPrice;
    }

    public void setOutPrice(double outPrice) {
        this.outPrice = outPrice;
    }

    /**
     * Returns the live list, so adding to it changes this product and what a later writeToParcel
     * writes.
     */
    public List<MetKeyValue> getMetKeyValue() {
        return metKeyValue;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show up here too.
     */
    public void setMetKeyValue(List<MetKeyValue> metKeyValue) {
        this.metKeyValue = metKeyValue;
    }

    /**
     * Also returns the live list, not a copy.
     */
    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public double getAfterDiscountedPrice() {
        return afterDiscountedPrice;
    }

    public void setAfterDiscountedPrice(double afterDiscountedPrice) {
        this.afterDiscountedPrice = afterDiscountedPrice;
    }

    /**
     * Each value's position is its identity in the Parcel. For example, if productId is 7, an
     * Integer 7 is written first; a constructor that read productName first would get that Integer
     * and fail on the String cast with ClassCastException.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(productId);
        dest.writeValue(productName);
        dest.writeValue(productLongDescription);
        dest.writeValue(productShortDescription);
        dest.writeValue(productType);
        dest.writeValue(productMetaCode);
        // outPrice and afterDiscountedPrice are autoboxed to Double here, which is why the
        // constructor casts them back with (double).
        dest.writeValue(outPrice);
        dest.writeList(metKeyValue);
        dest.writeList(images);
        dest.writeValue(discount);
        dest.writeValue(afterDiscountedPrice);
        dest.writeValue(brand_id);
        dest.writeValue(category_id);
        dest.writeValue(top_selling);
        dest.writeValue(best_selling);
        dest.writeValue(latest_product);
        dest.writeValue(brand);
        dest.writeValue(product_meta_id);
        dest.writeValue(product_status);
    }

    /**
     * Zero because no file descriptors are included.
     */
    public int describeContents() {
        return 0;
    }

}
