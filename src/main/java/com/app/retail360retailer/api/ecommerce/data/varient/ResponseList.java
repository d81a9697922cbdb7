/*
 * Holds one variant as found in AddVarientResponse. It has the product, meta, price, organisation
 * and image fields of AddVarientRequest under the same JSON keys, plus productMetaId. Gson fills
 * it when the enclosing response is parsed. writeToParcel and the Parcel constructor let it travel
 * inside that response's parcel, and both handle the eight values in one fixed order.
 */
package com.app.retail360retailer.api.ecommerce.data.varient;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseList implements Serializable, Parcelable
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
    /**
     * Not present in AddVarientRequest. It stays 0 when the JSON lacks the key, because Gson
     * leaves missing fields at their defaults.
     */
    @SerializedName("product_meta_id")
    @Expose
    private int productMetaId;

    /**
     * Changing this value makes earlier serialized instances unreadable.
     */
    private final static long serialVersionUID = -341503968616632994L;

    protected ResponseList(Parcel in) {
        // Slots are read in the order writeToParcel wrote them. Each int comes back as a boxed
        // Integer that the cast unboxes.
        this.productId = ((int) in.readValue((int.class.getClassLoader())));
        this.productMetaCode = ((int) in.readValue((int.class.getClassLoader())));
        this.metaKeyText = ((String) in.readValue((String.class.getClassLoader())));
        this.inPrice = ((int) in.readValue((int.class.getClassLoader())));
        this.outPrice = ((int) in.readValue((int.class.getClassLoader())));
        this.organisationId = ((int) in.readValue((int.class.getClassLoader())));
        // Always a new list, so image is non-null after unparceling; a null list written as -1
        // comes back empty.
        this.image = new ArrayList<String>();
        in.readList(this.image, (java.lang.String.class.getClassLoader()));
        // Read last because writeToParcel writes it after the image list. Reading it any earlier
        // would take the wrong slot and shift the rest.
        this.productMetaId = ((int) in.readValue((int.class.getClassLoader())));
    }

    /**
     * Gson can use this before setting fields; until then ints are 0 and metaKeyText and image are
     * null.
     */
    public ResponseList() {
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

    public int getProductMetaId() {
        return productMetaId;
    }

    public void setProductMetaId(int productMetaId) {
        this.productMetaId = productMetaId;
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(productId);
        dest.writeValue(productMetaCode);
        dest.writeValue(metaKeyText);
        dest.writeValue(inPrice);
        dest.writeValue(outPrice);
        dest.writeValue(organisationId);
        // Writes the element count and then each String, or -1 when image is null.
        dest.writeList(image);
        dest.writeValue(productMetaId);
    }

    /**
     * Android looks this field up by name when unparceling, including when AddVarientResponse
     * reads it back through readValue.
     */
    public final static Parcelable.Creator<ResponseList> CREATOR = new Creator<ResponseList>() {


        @SuppressWarnings({
                "unchecked"
        })
        public ResponseList createFromParcel(Parcel in) {
            return new ResponseList(in);
        }

        // Returns an array of the given size with every slot null.
        public ResponseList[] newArray(int size) {
            return (new ResponseList[size]);
        }

    }
            ;

}
