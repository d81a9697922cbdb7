/*
 * Holds the values of a product edit, mapped to JSON keys by Gson's SerializedName annotations,
 * and lets the same object travel between Android components as a Parcelable or through Java
 * serialization. Values are filled in one by one through the setters, or by Gson when it builds an
 * instance from JSON. A Parcel stores values by position, not by name, so writeToParcel and the
 * Parcel constructor must handle the fields in exactly the same order. Any field added to one must
 * be added to the other at the same place.
 */
package com.app.retail360retailer.api.ecommerce.data.product.edit;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EditProductRequest implements Serializable, Parcelable
{
    @Expose
    @SerializedName("brand_id")
    private int brand_id;
    @Expose
    @SerializedName("category_id")
    private int category_id;
    @Expose
    @SerializedName("top_selling")
    private int top_selling;
    @Expose
    @SerializedName("best_selling")
    private int best_selling;
    @Expose
    @SerializedName("latest_product")
    private int latest_product;
    @Expose
    @SerializedName("product_name")
    private String productName;

    @Expose
    @SerializedName("product_long_description")
    private String productLongDescription;
    @Expose
    @SerializedName("product_short_description")
    private String productShortDescription;
    @Expose
    @SerializedName("in_price")
    private int inPrice;
    @Expose
    @SerializedName("out_price")
    private int outPrice;
    @Expose
    @SerializedName("product_meta_code")
    private int productMetaCode;
    /**
     * Null until a list is set or Gson finds an image key; after unparcelling it is never null,
     * because the Parcel constructor always creates a list before filling it.
     */
    @Expose
    @SerializedName("image")
    private List<String> image = null;
    @Expose
    @SerializedName("discount")
    private int discount;
    @Expose
    @SerializedName("organisation_id")
    private int organisationId;
    /**
     * Fixed so Java serialization of a stored instance still matches after compatible edits to the
     * class; changing it makes earlier serialized instances fail to deserialize.
     */
    private final static long serialVersionUID = -1191847400912237521L;


    /**
     * Android looks up this field by the exact name CREATOR when it unparcels the class, so it
     * must stay public, static and named this way.
     */
    public final static Parcelable.Creator<EditProductRequest> CREATOR = new Creator<EditProductRequest>() {


        @Override
        public EditProductRequest createFromParcel(Parcel in) {
            return new EditProductRequest(in);
        }

        @Override
        public EditProductRequest[] newArray(int size) {
            return (new EditProductRequest[size]);
        }

    };

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel, consuming each value in exactly
     * the order it was written.
     */
    protected EditProductRequest(Parcel in) {
        // brand_id, category_id, top_selling, best_selling and latest_product are written first,
        // so they are read first.
        this.brand_id = ((int) in.readValue((int.class.getClassLoader())));
        this.category_id = ((int) in.readValue((int.class.getClassLoader())));
        this.top_selling = ((int) in.readValue((int.class.getClassLoader())));
        this.best_selling = ((int) in.readValue((int.class.getClassLoader())));
        this.latest_product = ((int) in.readValue((int.class.getClassLoader())));
        // Strings were written with writeValue, which tags a null, so a null name comes back as
        // null rather than as an empty string.
        this.productName = ((String) in.readValue((String.class.getClassLoader())));
        this.productLongDescription = ((String) in.readValue((String.class.getClassLoader())));
        this.productShortDescription = ((String) in.readValue((String.class.getClassLoader())));
        this.inPrice = ((int) in.readValue((int.class.getClassLoader())));
        this.outPrice = ((int) in.readValue((int.class.getClassLoader())));
        this.productMetaCode = ((int) in.readValue((int.class.getClassLoader())));
        // readList fills an existing list, so it must not be null
        this.image = new ArrayList<>();
        // writeList stores a count and then each element, and readList appends that many entries;
        // a null list is written with a count of -1, so it reads back as the empty list created
        // above.
        in.readList(this.image, (String.class.getClassLoader()));
        // discount and organisationId follow the image list in the Parcel, so they can only be
        // read once readList has consumed all the list entries.
        this.discount = ((int) in.readValue((int.class.getClassLoader())));
        this.organisationId = ((int) in.readValue((int.class.getClassLoader())));
    }

    /**
     * Leaves every int at 0 and the strings and image list at null; Gson can use it when it
     * creates an instance from JSON.
     */
    public EditProductRequest() {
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

    public int getLatest_product() {
        return latest_product;
    }

    public void setLatest_product(int latest_product) {
        this.latest_product = latest_product;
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

    public int getProductMetaCode() {
        return productMetaCode;
    }

    public void setProductMetaCode(int productMetaCode) {
        this.productMetaCode = productMetaCode;
    }

    /**
     * Returns the stored list itself, so changes made through it change this request.
     */
    public List<String> getImage() {
        return image;
    }

    public void setImage(List<String> image) {
        this.image = image;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public int getOrganisationId() {
        return organisationId;
    }

    public void setOrganisationId(int organisationId) {
        this.organisationId = organisationId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue boxes each int to Integer and writes a type tag before the value, which lets
        // readValue rebuild it and lets the cast back to int succeed.
        dest.writeValue(brand_id);
        dest.writeValue(category_id);
        dest.writeValue(top_selling);
        dest.writeValue(best_selling);
        dest.writeValue(latest_product);
        dest.writeValue(productName);
        dest.writeValue(productLongDescription);
        dest.writeValue(productShortDescription);
        dest.writeValue(inPrice);
        dest.writeValue(outPrice);
        dest.writeValue(productMetaCode);
        // The list is written with writeList rather than writeValue, so the constructor must read
        // it with readList at this same position.
        dest.writeList(image);
        dest.writeValue(discount);
        dest.writeValue(organisationId);
    }

    /**
     * Returns 0 because none of the fields holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
