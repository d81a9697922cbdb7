/*
 * Holds one product as the server returns it: ten of the catalog request's fields under the same
 * JSON keys, plus a product id and a product-meta id. Gson reads it from JSON, and Android passes
 * it between components as a Parcel or a Java-serialized object. Both response wrappers embed it
 * as one Parcel value, so their writeValue call runs this class's writeToParcel and their
 * readValue reaches its Parcel constructor through CREATOR. The two Parcel methods share one order
 * of twelve steps: nine scalar values, the image list, then the two ids.
 */
package com.app.retail360retailer.api.ecommerce.data.product.addpro;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseList implements Serializable, Parcelable {

    private final static long serialVersionUID = -4255451770755570167L;

    /**
     * Gson fills instances made by this constructor, so any key absent from the JSON leaves its
     * int at 0, or its string or list at null.
     */
    public ResponseList() {
    }

    /**
     * Reads happen in writeToParcel's order. Moving any step shifts every later value, and a type
     * mismatch, such as reading a String where an Integer was written, throws ClassCastException
     * at the cast.
     */
    protected ResponseList(Parcel in) {
        this.productName = (String) in.readValue(String.class.getClassLoader());
        this.productLongDescription = (String) in.readValue(String.class.getClassLoader());
        this.productShortDescription = (String) in.readValue(String.class.getClassLoader());
        this.catalogId = (int) in.readValue(int.class.getClassLoader());
        this.organisationId = (int) in.readValue(int.class.getClassLoader());
        this.productMetaCode = (int) in.readValue(int.class.getClassLoader());
        this.metaKeyText = (String) in.readValue(String.class.getClassLoader());
        this.inPrice = (int) in.readValue(int.class.getClassLoader());
        this.outPrice = (int) in.readValue(int.class.getClassLoader());
        // readList adds into an existing list, so it must not be null
        this.image = new ArrayList<>();
        // A null list, written as the count -1, leaves this list empty, so image is never null
        // after unparceling.
        in.readList(image, String.class.getClassLoader());
        // The two ids come last, after the list, matching the last two writes.
        this.productMetaId = (int) in.readValue(int.class.getClassLoader());
        this.productId = (int) in.readValue(int.class.getClassLoader());
    }

    /**
     * A wrapper's readValue looks up this field by its exact name when it rebuilds the nested
     * ResponseList, and unparceling fails without it.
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


    @SerializedName("product_name")
    @Expose
    private String productName;
    @SerializedName("product_long_description")
    @Expose
    private String productLongDescription;
    @SerializedName("product_short_description")
    @Expose
    private String productShortDescription;
    @SerializedName("catalog_id")
    @Expose
    private int catalogId;
    @SerializedName("organisation_id")
    @Expose
    private int organisationId;
    @SerializedName("product_meta_code")
    @Expose
    private int productMetaCode;
    @SerializedName("meta_key_text")
    @Expose
    private String metaKeyText;
    @SerializedName("in_price")
    @Expose
    private int inPrice;
    @SerializedName("out_price")
    @Expose
    private int outPrice;
    /**
     * This field is null until it is set or read from JSON. getImage returns this list itself, so
     * edits made through it change later parcels.
     */
    @SerializedName("image")
    @Expose
    private List<String> image = null;
    /**
     * These two ids exist only in this class, not in the catalog request, and they are parceled
     * after the image list.
     */
    @SerializedName("product_meta_id")
    @Expose
    private int productMetaId;
    @SerializedName("product_id")
    @Expose
    private int productId;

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

    public int getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(int catalogId) {
        this.catalogId = catalogId;
    }

    public int getOrganisationId() {
        return organisationId;
    }

    public void setOrganisationId(int organisationId) {
        this.organisationId = organisationId;
    }

    public int getProductMetaCode() {
        return productMetaCode;
    }

    public void setProductMetaCode(int productMetaCode) {
        this.productMetaCode = productMetaCode;
    }

    public String getMetaKeyText() {
        return metaKeyText;
    }

    public void setMetaKeyText(String metaKeyText) {
        this.metaKeyText = metaKeyText;
    }

    public int getInPrice() {
        return inPrice;
    }

    public void setInPrice(int inPrice) {
        this.inPrice = inPrice;
    }

    public int getOutPrice() {
        return outPrice;
    }

    public void setOutPrice(int outPrice) {
        this.outPrice = outPrice;
    }

    public List<String> getImage() {
        return image;
    }

    public void setImage(List<String> image) {
        this.image = image;
    }

    public int getProductMetaId() {
        return productMetaId;
    }

    public void setProductMetaId(int productMetaId) {
        this.productMetaId = productMetaId;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each int is boxed and written with a type tag, which is why the reader uses readValue
        // with a cast rather than readInt.
        dest.writeValue(this.productName);
        dest.writeValue(this.productLongDescription);
        dest.writeValue(this.productShortDescription);
        dest.writeValue(this.catalogId);
        dest.writeValue(this.organisationId);
        dest.writeValue(this.productMetaCode);
        dest.writeValue(this.metaKeyText);
        dest.writeValue(this.inPrice);
        dest.writeValue(this.outPrice);
        // writeList writes the size, or -1 for null, and then each element through writeValue.
        dest.writeList(this.image);
        dest.writeValue(this.productMetaId);
        dest.writeValue(this.productId);
    }
}
