/*
 * Holds one product line of an order-details response. Gson fills it from JSON keys such as
 * "product_id", "out_price" and "qty", and it moves between Android components either as a Parcel
 * or through java.io.Serializable. Every field is a boxed number or a reference, so a key missing
 * from the JSON leaves the field null, not zero. The Parcel constructor must read the fields in
 * exactly the order writeToParcel writes them. The nested MetKeyValue list travels as a list of
 * Parcelable elements inside the same Parcel.
 */
package com.app.retail360retailer.api.ecommerce.data.loyalty.orderdetails;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CustomerProduct implements Serializable ,Parcelable {

    @Expose
    @SerializedName("mapping_id")
    private Integer mappingId;
    @Expose
    @SerializedName("product_id")
    private Integer productId;
    @Expose
    @SerializedName("product_name")
    private String productName;
    @Expose
    @SerializedName("product_meta_id")
    private Integer productMetaId;
    @Expose
    @SerializedName("out_price")
    private Float outPrice;
    @Expose
    @SerializedName("product_meta_code")
    private String productMetaCode;
    @Expose
    @SerializedName("meta_key_text")
    private String metaKeyText;
    @Expose
    @SerializedName("product_image")
    private String productImage;
    /**
     * Starts as null, so an instance built by the no-arg constructor, or from JSON without
     * "met_key_value", returns null from getMetKeyValue rather than an empty list. The key must
     * match the server's spelling exactly, or Gson leaves the field unset.
     */
    @Expose
    @SerializedName("met_key_value")
    private List<MetKeyValue> metKeyValue = null;
    @Expose
    @SerializedName("discount")
    private Integer discount;
    @Expose
    @SerializedName("after_discounted_price")
    private Float afterDiscountedPrice;
    @Expose
    @SerializedName("qty")
    private Integer qty;
    /**
     * Fixes the Java serialization identity of the class. Changing it makes previously serialized
     * instances fail to deserialize with InvalidClassException.
     */
    private final static long serialVersionUID = -2344015548477167686L;

    public CustomerProduct() {
    }

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel. Each readValue consumes the
     * type tag and value that the matching writeValue produced, so a field written as null comes
     * back as null; a missing qty, for example, stays null rather than becoming 0.
     */
    protected CustomerProduct(Parcel in) {
        // Keep these reads in the same order as the writes. Swapping two Integer reads would
        // silently exchange their values, and reading a String where an Integer was written throws
        // ClassCastException at the cast.
        this.mappingId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.productId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.productName = ((String) in.readValue((String.class.getClassLoader())));
        this.productMetaId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.outPrice = ((Float) in.readValue((Float.class.getClassLoader())));
        this.productMetaCode = ((String) in.readValue((String.class.getClassLoader())));
        this.metaKeyText = ((String) in.readValue((String.class.getClassLoader())));
        this.productImage = ((String) in.readValue((String.class.getClassLoader())));
        // returns null when a null list was written
        this.metKeyValue = in.readArrayList(MetKeyValue.class.getClassLoader());
        this.discount = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.afterDiscountedPrice = ((Float) in.readValue((Float.class.getClassLoader())));
        this.qty = ((Integer) in.readValue((Integer.class.getClassLoader())));
    }
    public Integer getMappingId() {
        return mappingId;
    }
    public void setMappingId(Integer mappingId) {
        this.mappingId = mappingId;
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

    public Integer getProductMetaId() {
        return productMetaId;
    }

    public void setProductMetaId(Integer productMetaId) {
        this.productMetaId = productMetaId;
    }

    public Float getOutPrice() {
        return outPrice;
    }

    public void setOutPrice(Float outPrice) {
        this.outPrice = outPrice;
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

    public String getProductImage() {
        return productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public List<MetKeyValue> getMetKeyValue() {
        return metKeyValue;
    }

    public void setMetKeyValue(List<MetKeyValue> metKeyValue) {
        this.metKeyValue = metKeyValue;
    }

    public Integer getDiscount() {
        return discount;
    }

    public void setDiscount(Integer discount) {
        this.discount = discount;
    }

    public Float getAfterDiscountedPrice() {
        return afterDiscountedPrice;
    }

    public void setAfterDiscountedPrice(Float afterDiscountedPrice) {
        this.afterDiscountedPrice = afterDiscountedPrice;
    }

    public Integer getQty() {
        return qty;
    }

    public void setQty(Integer qty) {
        this.qty = qty;
    }

    /**
     * Writes all twelve fields in a fixed order that the Parcel constructor mirrors. A new field
     * needs a write here and a read at the same position there. writeValue accepts null, so unset
     * values round-trip as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(mappingId);
        dest.writeValue(productId);
        dest.writeValue(productName);
        dest.writeValue(productMetaId);
        dest.writeValue(outPrice);
        dest.writeValue(productMetaCode);
        dest.writeValue(metaKeyText);
        dest.writeValue(productImage);
        // writeList writes the list size, or -1 for a null list, and then each MetKeyValue as a
        // tagged Parcelable value. It pairs with readArrayList in the constructor.
        dest.writeList(metKeyValue);
        dest.writeValue(discount);
        dest.writeValue(afterDiscountedPrice);
        dest.writeValue(qty);
    }

    @Override
    public int describeContents() {
        // Returns zero because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android looks up this static field by name to recreate instances, for example from an Intent
     * extra. createFromParcel simply delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<CustomerProduct> CREATOR = new Parcelable.Creator<CustomerProduct>() {
        @Override
        public CustomerProduct createFromParcel(Parcel in) {
            return new CustomerProduct(in);
        }

        @Override
        public CustomerProduct[] newArray(int size) {
            return new CustomerProduct[size];
        }
    };
}
