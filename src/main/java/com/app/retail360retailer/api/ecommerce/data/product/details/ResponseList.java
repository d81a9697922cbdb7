/*
 * Holds the details of one product: Gson fills names, descriptions, type and meta code, prices and
 * discount, brand and category ids, three selling flags, brand name, images and met_key_value
 * entries from their JSON keys. Most fields are primitives, so a missing JSON key leaves 0 or 0.0
 * rather than null, while the two lists start empty through their initialisers. writeToParcel and
 * the Parcel constructor move nineteen values in a fixed order that differs from declaration
 * order, with the two lists placed right after outPrice.
 */
package com.app.retail360retailer.api.ecommerce.data.product.details;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseList implements Serializable, Parcelable {


    private static final long serialVersionUID = 2713961901325439026L;

    /**
     * This initialiser also serves the Parcel constructor: readList only appends, so the list must
     * already exist, and it does because field initialisers run before the constructor body.
     */
    @SerializedName("met_key_value")
    @Expose
    private List<MetKeyValue> metKeyValue = new ArrayList<MetKeyValue>();
    @SerializedName("images")
    @Expose
    private List<String> images = new ArrayList<String>();
    @SerializedName("product_id")
    @Expose
    private int productId;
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
    @SerializedName("product_meta_code")
    @Expose
    private String productMetaCode;
    /**
     * afterDiscountedPrice is taken straight from the JSON; nothing in this class combines
     * outPrice with discount to derive it.
     */
    @SerializedName("out_price")
    @Expose
    private double outPrice;

    @SerializedName("discount")
    @Expose
    private int discount;

    @SerializedName("after_discounted_price")
    @Expose
    private double afterDiscountedPrice;

    @SerializedName("product_meta_id")
    @Expose
    private int product_meta_id;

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


    @SerializedName("in_price")
    @Expose
    private int in_price;

    public int getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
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

    public int getLatest_product() {
        return latest_product;
    }

    public void setLatest_product(int latest_product) {
        this.latest_product = latest_product;
    }

    /**
     * GetProductDetails reaches this CREATOR through readValue with ResponseList's class loader to
     * rebuild the nested object.
     */
    public static final Parcelable.Creator<ResponseList> CREATOR = new Parcelable.Creator<ResponseList>() {
        @Override
        public ResponseList createFromParcel(Parcel source) {
            return new ResponseList(source);
        }

        @Override
        public ResponseList[] newArray(int size) {
            return new ResponseList[size];
        }
    };

    public int getProduct_meta_id() {
        return product_meta_id;
    }

    public void setProduct_meta_id(int product_meta_id) {
        this.product_meta_id = product_meta_id;
    }

    public int getIn_price() {
        return in_price;
    }

    public void setIn_price(int in_price) {
        this.in_price = in_price;
    }

    protected ResponseList(Parcel in) {
        // Each readValue returns a boxed Integer or Double that the cast unboxes. A slot read out
        // of order throws: reading outPrice's Double slot as (int) fails with ClassCastException,
        // because a Double cannot be cast to Integer.
        this.productId = (int) in.readValue(int.class.getClassLoader());
        this.productName = (String) in.readValue(String.class.getClassLoader());
        this.productLongDescription = (String) in.readValue(String.class.getClassLoader());
        this.productShortDescription = (String) in.readValue(String.class.getClassLoader());
        this.productType = (String) in.readValue(String.class.getClassLoader());
        this.productMetaCode = (String) in.readValue(String.class.getClassLoader());
        this.outPrice = (double) in.readValue(double.class.getClassLoader());
        // The lists are read right after outPrice because that is where writeToParcel places them;
        // MetKeyValue entries are rebuilt through its CREATOR via the given class loader.
        in.readList(this.metKeyValue, MetKeyValue.class.getClassLoader());
        in.readList(this.images, String.class.getClassLoader());
        // Reads continue in writeToParcel's order, where category_id comes after the three selling
        // flags rather than after brand_id as it is declared.
        this.discount = (int) in.readValue(int.class.getClassLoader());
        this.afterDiscountedPrice = (double) in.readValue(double.class.getClassLoader());
        this.product_meta_id = (int) in.readValue(int.class.getClassLoader());
        this.brand_id = (int) in.readValue(int.class.getClassLoader());
        this.top_selling = (int) in.readValue(int.class.getClassLoader());
        this.best_selling = (int) in.readValue(int.class.getClassLoader());
        this.latest_product = (int) in.readValue(int.class.getClassLoader());
        this.category_id = (int) in.readValue(int.class.getClassLoader());
        this.brand = (String) in.readValue(String.class.getClassLoader());
        this.in_price = (int) in.readValue(int.class.getClassLoader());
    }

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

    public List<MetKeyValue> getMetKeyValue() {
        return metKeyValue;
    }

    public void setMetKeyValue(List<MetKeyValue> metKeyValue) {
        this.metKeyValue = metKeyValue;
    }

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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue boxes these primitives, so they are never written as null, and the unboxing
        // casts in the Parcel constructor cannot meet a null in these slots.
        dest.writeValue(this.productId);
        dest.writeValue(this.productName);
        dest.writeValue(this.productLongDescription);
        dest.writeValue(this.productShortDescription);
        dest.writeValue(this.productType);
        dest.writeValue(this.productMetaCode);
        dest.writeValue(this.outPrice);
        // writeList writes the count followed by each element. A list replaced with null through
        // setMetKeyValue or setImages is written as -1 and comes back as an empty list.
        dest.writeList(this.metKeyValue);
        dest.writeList(this.images);
        dest.writeValue(this.discount);
        dest.writeValue(this.afterDiscountedPrice);
        dest.writeValue(this.product_meta_id);
        dest.writeValue(this.brand_id);
        dest.writeValue(this.top_selling);
        dest.writeValue(this.best_selling);
        dest.writeValue(this.latest_product);
        dest.writeValue(this.category_id);
        // brand and in_price fill the last two slots; a new field must go in at the same position
        // in both this method and the Parcel constructor.
        dest.writeValue(this.brand);
        dest.writeValue(this.in_price);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
