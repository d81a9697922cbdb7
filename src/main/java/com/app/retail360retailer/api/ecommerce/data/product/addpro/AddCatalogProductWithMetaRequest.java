/*
 * Holds a product-with-meta request as a mutable bean that Gson maps to and from snake_case JSON
 * keys, and that Android can pass between components as a Parcel or as a Java-serialized object.
 * Callers fill it through setters. writeToParcel and the Parcel constructor, reached through
 * CREATOR, copy every field in one fixed order. Every int stays 0 until it is set, both after the
 * no-argument constructor and when Gson finds no key for it in the JSON, while the strings and the
 * image list stay null.
 */
package com.app.retail360retailer.api.ecommerce.data.product.addpro;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddCatalogProductWithMetaRequest implements Serializable, Parcelable {

    /**
     * Java serialization checks this value when reading a stored or streamed instance back.
     * Changing it makes copies serialized before the change fail to load with an
     * InvalidClassException.
     */
    private final static long serialVersionUID = 7068599262065936074L;

    /**
     * The accessors for the seven int fields declared further down read and write those fields
     * directly with no range check, so any int, including a negative one, is accepted.
     */
    public int getLatest_product() {
        return latest_product;
    }

    public void setLatest_product(int latest_product) {
        this.latest_product = latest_product;
    }

    public int getProduct_type_id() {
        return product_type_id;
    }

    public void setProduct_type_id(int product_type_id) {
        this.product_type_id = product_type_id;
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

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    @SerializedName("product_type")
    @Expose
    private String product_type;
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
    /**
     * Prices are whole ints, so Gson rejects a JSON value such as 12.5 for them with an exception
     * instead of rounding it.
     */
    @SerializedName("in_price")
    @Expose
    private int inPrice;
    @SerializedName("out_price")
    @Expose
    private int outPrice;
    /**
     * This field stays null unless it is set or present in the JSON. After a Parcel round trip it
     * is never null, because the Parcel constructor always builds a fresh list.
     */
    @SerializedName("image")
    @Expose
    private List<String> image = null;

    @SerializedName("brand_id")
    @Expose
    private int brand_id;
    @SerializedName("product_type_id")
    @Expose
    private int product_type_id;
    @SerializedName("category_id")
    @Expose
    private int category_id;
    @SerializedName("best_selling")
    @Expose
    private int best_selling;
    @SerializedName("top_selling")
    @Expose
    private int top_selling;
    @SerializedName("latest_product")
    @Expose
    private int latest_product;
    @SerializedName("discount")
    @Expose
    private int discount;

    /**
     * Gson builds instances through this no-argument constructor before filling fields from JSON,
     * so the field defaults above hold for any key the JSON lacks.
     */
    public AddCatalogProductWithMetaRequest() {
    }

    /**
     * Android looks this field up by the exact name CREATOR when unparceling. createFromParcel
     * delegates to the Parcel constructor, and newArray only allocates an array of nulls of the
     * given size.
     */
    public static final Creator<AddCatalogProductWithMetaRequest> CREATOR = new Creator<AddCatalogProductWithMetaRequest>() {
        @Override
        public AddCatalogProductWithMetaRequest createFromParcel(Parcel source) {
            return new AddCatalogProductWithMetaRequest(source);
        }

        @Override
        public AddCatalogProductWithMetaRequest[] newArray(int size) {
            return new AddCatalogProductWithMetaRequest[size];
        }
    };

    /**
     * Reads values in exactly the order writeToParcel writes them. Reordering, adding or removing
     * a step on one side only shifts every later value. The int casts unbox an Integer, which
     * writeValue always writes for these primitive fields.
     */
    protected AddCatalogProductWithMetaRequest(Parcel in) {
        this.productName = (String) in.readValue(String.class.getClassLoader());
        this.productLongDescription = (String) in.readValue(String.class.getClassLoader());
        this.productShortDescription = (String) in.readValue(String.class.getClassLoader());
        // int.class.getClassLoader() is null, which is enough here because readValue rebuilds a
        // boxed Integer, a core class that needs no app loader.
        this.catalogId = (int) in.readValue(int.class.getClassLoader());
        this.organisationId = (int) in.readValue(int.class.getClassLoader());
        this.productMetaCode = (int) in.readValue(int.class.getClassLoader());
        this.metaKeyText = (String) in.readValue(String.class.getClassLoader());
        this.inPrice = (int) in.readValue(int.class.getClassLoader());
        this.outPrice = (int) in.readValue(int.class.getClassLoader());
        // readList adds into an existing list, so it must not be null
        this.image = new ArrayList<>();
        // writeList stores a null list as the count -1, and readList then adds nothing, so an
        // unset image list comes back as an empty list rather than null.
        in.readList(image, String.class.getClassLoader());
        this.product_type = (String) in.readValue(String.class.getClassLoader());
        this.brand_id = (int) in.readValue(int.class.getClassLoader());
        this.product_type_id = (int) in.readValue(int.class.getClassLoader());
        this.category_id = (int) in.readValue(int.class.getClassLoader());
        this.best_selling = (int) in.readValue(int.class.getClassLoader());
        this.top_selling = (int) in.readValue(int.class.getClassLoader());
        this.latest_product = (int) in.readValue(int.class.getClassLoader());
        this.discount = (int) in.readValue(int.class.getClassLoader());

    }

    public String getProduct_type() {
        return product_type;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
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

    /**
     * This returns the stored list itself, not a copy, so edits made through it change what is
     * later parceled or serialized. It may be null.
     */
    public List<String> getImage() {
        return image;
    }

    public void setImage(List<String> image) {
        this.image = image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nine values, the image list and then the remaining fields, in the same order the Parcel
     * constructor reads them.
     * Keep both sides in step when adding a field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // writeValue boxes each int to Integer and tags every value with its type, so the reader
        // must call readValue at the same position, not readInt. A null string is written as a
        // null marker and reads back as null.
        dest.writeValue(this.productName);
        dest.writeValue(this.productLongDescription);
        dest.writeValue(this.productShortDescription);
        dest.writeValue(this.catalogId);
        dest.writeValue(this.organisationId);
        dest.writeValue(this.productMetaCode);
        dest.writeValue(this.metaKeyText);
        dest.writeValue(this.inPrice);
        dest.writeValue(this.outPrice);
        // The list is written as its size followed by each element through writeValue, so it may
        // hold only types writeValue supports. Strings qualify.
        dest.writeList(this.image);
        dest.writeValue(this.product_type);
        dest.writeValue(this.brand_id);
        dest.writeValue(this.product_type_id);
        dest.writeValue(this.category_id);
        dest.writeValue(this.best_selling);
        dest.writeValue(this.top_selling);
        dest.writeValue(this.latest_product);
        dest.writeValue(this.discount);
    }
}
