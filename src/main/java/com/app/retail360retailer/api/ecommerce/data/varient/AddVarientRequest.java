/*
 * Holds the values a variant request carries: product, meta code and text, in and out prices,
 * organisation, an image list and six further int fields. These values move three ways. Gson maps
 * each field to the snake_case JSON key named in its annotation, Java serialization relies on
 * serialVersionUID, and Android Parcel transport goes through writeToParcel and the Parcel
 * constructor reached via CREATOR. No method checks or derives a value; fields are filled by Gson
 * or the setters. The one ordering rule is that writeToParcel and the Parcel constructor must
 * handle the thirteen values in the same sequence.
 */
package com.app.retail360retailer.api.ecommerce.data.varient;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddVarientRequest implements Serializable, Parcelable
{

    @SerializedName("product_id")
    @Expose
    private int productId;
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
    @SerializedName("organisation_id")
    @Expose
    private int organisationId;
    @SerializedName("image")
    @Expose
    private List<String> image = null;
    @SerializedName("latest_product")
    @Expose
    private int latest_product;

    @SerializedName("brand_id")
    @Expose
    private int  brand_id;

    @SerializedName("category_id")
    @Expose
    private int  category_id;

    @SerializedName("top_selling")
    @Expose
    private int  top_selling;

    @SerializedName("best_selling")
    @Expose
    private int  best_selling;

    @SerializedName("discount")
    @Expose
    private int  discount;

    /**
     * Ties Java serialization to this class shape. Changing it makes previously serialized
     * instances fail to read back with InvalidClassException.
     */
    private final static long serialVersionUID = -2747297831988285556L;

    /**
     * The parcel holds productId, productMetaCode, metaKeyText, inPrice, outPrice, organisationId,
     * image, latest_product, brand_id, category_id, top_selling, best_selling and discount,
     * in that order. Reads must follow writeToParcel exactly, because Parcel values
     * carry no names.
     */
    @SuppressWarnings({ "unchecked" })
    protected AddVarientRequest(Parcel in) {
        // writeToParcel boxes each int through writeValue, so readValue returns an Integer here
        // and the cast unboxes it. A null in an int slot would throw NullPointerException.
        this.productId = ((int) in.readValue((int.class.getClassLoader())));
        this.productMetaCode = ((int) in.readValue((int.class.getClassLoader())));
        this.metaKeyText = ((String) in.readValue((String.class.getClassLoader())));
        this.inPrice = ((int) in.readValue((int.class.getClassLoader())));
        this.outPrice = ((int) in.readValue((int.class.getClassLoader())));
        this.organisationId = ((int) in.readValue((int.class.getClassLoader())));
        // A new list is made before readList fills it, so image is non-null after unparceling. A
        // null list is written by writeList as length -1, and readList then adds nothing, so it
        // comes back as an empty list rather than null.
        this.image = new ArrayList<String>();
        in.readList(this.image, (java.lang.String.class.getClassLoader()));
        this.latest_product = ((int) in.readValue((int.class.getClassLoader())));
        this.brand_id = ((int) in.readValue((int.class.getClassLoader())));
        this.category_id = ((int) in.readValue((int.class.getClassLoader())));
        this.top_selling = ((int) in.readValue((int.class.getClassLoader())));
        this.best_selling = ((int) in.readValue((int.class.getClassLoader())));
        this.discount = ((int) in.readValue((int.class.getClassLoader())));
    }

    /**
     * Leaves every int at 0 and metaKeyText and image at null until Gson or the setters fill them.
     */
    public AddVarientRequest() {
    }

    public int getLatest_product() {
        return latest_product;
    }

    public void setLatest_product(int latest_product) {
        this.latest_product = latest_product;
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

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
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

    public int getOrganisationId() {
        return organisationId;
    }

    public void setOrganisationId(int organisationId) {
        this.organisationId = organisationId;
    }

    public List<String> getImage() {
        return image;
    }

    public void setImage(List<String> image) {
        this.image = image;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with a type code before writing it. The Parcel constructor
        // reads slots back purely by position, so a new field must go at the same place in both
        // methods or every later value shifts.
        dest.writeValue(productId);
        dest.writeValue(productMetaCode);
        dest.writeValue(metaKeyText);
        dest.writeValue(inPrice);
        dest.writeValue(outPrice);
        dest.writeValue(organisationId);
        // Writes the element count and then each String, or -1 for a null list; for example, a
        // list of two URLs writes 2 followed by both strings.
        dest.writeList(image);
        dest.writeValue(latest_product);
        dest.writeValue(brand_id);
        dest.writeValue(category_id);
        dest.writeValue(top_selling);
        dest.writeValue(best_selling);
        dest.writeValue(discount);
    }

    /**
     * Android finds this field by name to rebuild instances from a Parcel, so it must stay public,
     * static and named CREATOR.
     */
    public final static Parcelable.Creator<AddVarientRequest> CREATOR = new Creator<AddVarientRequest>() {


        @SuppressWarnings({
                "unchecked"
        })
        public AddVarientRequest createFromParcel(Parcel in) {
            return new AddVarientRequest(in);
        }

        // Returns an array of the requested size with every slot null, for Parcel code that reads
        // arrays of this type.
        public AddVarientRequest[] newArray(int size) {
            return (new AddVarientRequest[size]);
        }

    }
            ;

}
