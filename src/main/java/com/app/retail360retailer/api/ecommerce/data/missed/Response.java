/*
 * One item of GetMissOpportunityList's responseList, filled by Gson from JSON: product and product
 * meta ids, two product names, a customer id, a first name, a phone number and a nested
 * MetKeyValue under "met_key_value". Items move between Android components as Parcelables, with
 * GetMissOpportunityList's readList rebuilding each one through CREATOR, or by Java serialization,
 * which works because MetKeyValue is Serializable too.
 */
package com.app.retail360retailer.api.ecommerce.data.missed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Response implements Serializable, Parcelable
{

    @SerializedName("product_id")
    @Expose
    private Integer productId;
    @SerializedName("product_meta_id")
    @Expose
    private Integer productMetaId;
    @SerializedName("missopprtunity_product_name")
    @Expose
    private String missopprtunityProductName;
    @SerializedName("product_name")
    @Expose
    private String productName;

    /**
     * customer_id, first_name and phoneno are outside the Parcel format. They come back null after
     * a parcel round trip, but Gson and Java serialization keep them.
     */
    @SerializedName("customer_id")
    @Expose
    private Integer customer_id;

    @SerializedName("first_name")
    @Expose
    private String first_name;

    @SerializedName("phoneno")
    @Expose
    private String phoneno;

    public Integer getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(Integer customer_id) {
        this.customer_id = customer_id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getPhoneno() {
        return phoneno;
    }

    public void setPhoneno(String phoneno) {
        this.phoneno = phoneno;
    }

    /**
     * Although it is declared after the accessors above, this field is the last value in the
     * Parcel format.
     */
    @SerializedName("met_key_value")
    @Expose
    private MetKeyValue metKeyValue;
    /**
     * A fixed value keeps Java-serialized copies compatible across builds while the fields stay
     * compatible.
     */
    private final static long serialVersionUID = -7314009359689947600L;

    /**
     * Reads productId, productMetaId, missopprtunityProductName, productName, then metKeyValue,
     * matching writeToParcel. Passing MetKeyValue's class loader lets Parcel find that type and
     * its CREATOR, and a null metKeyValue comes back as null.
     */
    protected Response(Parcel in) {
        this.productId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.productMetaId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.missopprtunityProductName = ((String) in.readValue((String.class.getClassLoader())));
        this.productName = ((String) in.readValue((String.class.getClassLoader())));
        this.metKeyValue = ((MetKeyValue) in.readValue((MetKeyValue.class.getClassLoader())));
    }

    public Response() {
    }

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public Integer getProductMetaId() {
        return productMetaId;
    }

    public void setProductMetaId(Integer productMetaId) {
        this.productMetaId = productMetaId;
    }

    public String getMissopprtunityProductName() {
        return missopprtunityProductName;
    }

    public void setMissopprtunityProductName(String missopprtunityProductName) {
        this.missopprtunityProductName = missopprtunityProductName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public MetKeyValue getMetKeyValue() {
        return metKeyValue;
    }

    public void setMetKeyValue(MetKeyValue metKeyValue) {
        this.metKeyValue = metKeyValue;
    }

    /**
     * Mirrors the constructor order; the nested MetKeyValue is written by its own writeToParcel
     * through writeValue, so changing its field order changes this stream too.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(productId);
        dest.writeValue(productMetaId);
        dest.writeValue(missopprtunityProductName);
        dest.writeValue(productName);
        dest.writeValue(metKeyValue);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Android calls this for each list element when GetMissOpportunityList is rebuilt from a
     * Parcel.
     */
    public static final Creator<Response> CREATOR = new Creator<Response>() {
        @Override
        public Response createFromParcel(Parcel in) {
            return new Response(in);
        }

        @Override
        public Response[] newArray(int size) {
            return new Response[size];
        }
    };
}
