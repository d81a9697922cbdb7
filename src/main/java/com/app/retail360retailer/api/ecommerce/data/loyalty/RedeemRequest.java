/*
 * Holds one redeem request as a Gson-mapped JSON body: amount, customer, product, product meta,
 * organisation, last update and transaction ids, plus an image string and remarks. For Parcel
 * support, writeToParcel writes nine values and the protected constructor reads them back in the
 * same order. transaction_id is declared first but comes last in both the writer and the reader,
 * so the stream order differs from the field order. Accessors only store and return values.
 */
package com.app.retail360retailer.api.ecommerce.data.loyalty;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RedeemRequest implements Serializable,Parcelable
{

    private final static long serialVersionUID = -2155803052092800724L;
    /**
     * Its accessors keep the underscore form, getTransaction_id and setTransaction_id. The JSON
     * key comes from the annotation, not from the field name.
     */
    @SerializedName("transaction_id")
    @Expose
    private Integer transaction_id;
    /**
     * Integer, so an unset amount stays null and Gson omits it by default instead of sending 0.
     */
    @SerializedName("redeem_amount")
    @Expose
    private Integer redeemAmount;
    @SerializedName("customer_id")
    @Expose
    private Integer customerId;
    @SerializedName("product_id")
    @Expose
    private Integer productId;
    @SerializedName("product_meta_id")
    @Expose
    private Integer productMetaId;
    /**
     * A plain String; this class does not load, encode or check any image content.
     */
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("remarks")
    @Expose
    private String remarks;
    @SerializedName("organisation_id")
    @Expose
    private Integer organisationId;
    @SerializedName("last_update_id")
    @Expose
    private Integer lastUpdateId;
    /**
     * Android uses this to rebuild instances. createFromParcel calls the protected constructor,
     * and newArray only allocates a null-filled array.
     */
    public final static Creator<RedeemRequest> CREATOR = new Creator<RedeemRequest>() {


        @SuppressWarnings({
                "unchecked"
        })
        public RedeemRequest createFromParcel(Parcel in) {
            return new RedeemRequest(in);
        }

        public RedeemRequest[] newArray(int size) {
            return (new RedeemRequest[size]);
        }

    }
            ;

    public Integer getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(Integer transaction_id) {
        this.transaction_id = transaction_id;
    }

    /**
     * Reads nine values in the writer's order. The amount is first and transaction_id is last,
     * matching the final writeValue in writeToParcel. Moving the transaction_id read anywhere else
     * would shift every value after it.
     */
    protected RedeemRequest(Parcel in) {
        this.redeemAmount = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.customerId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.productId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.productMetaId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        // String.class.getClassLoader() returns null because String is a bootstrap class.
        // readValue then falls back to a default loader, which is enough to read a String.
        this.image = ((String) in.readValue((String.class.getClassLoader())));
        this.remarks = ((String) in.readValue((String.class.getClassLoader())));
        this.organisationId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.lastUpdateId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.transaction_id = ((Integer) in.readValue((Integer.class.getClassLoader())));
    }

    public RedeemRequest() {
    }

    public Integer getRedeemAmount() {
        return redeemAmount;
    }

    public void setRedeemAmount(Integer redeemAmount) {
        this.redeemAmount = redeemAmount;
    }

    public Integer getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public Integer getOrganisationId() {
        return organisationId;
    }

    public void setOrganisationId(Integer organisationId) {
        this.organisationId = organisationId;
    }

    public Integer getLastUpdateId() {
        return lastUpdateId;
    }

    public void setLastUpdateId(Integer lastUpdateId) {
        this.lastUpdateId = lastUpdateId;
    }

    /**
     * transaction_id is written last to match the constructor. Any new field must go at the same
     * position on both sides.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(redeemAmount);
        dest.writeValue(customerId);
        dest.writeValue(productId);
        dest.writeValue(productMetaId);
        dest.writeValue(image);
        dest.writeValue(remarks);
        dest.writeValue(organisationId);
        dest.writeValue(lastUpdateId);
        dest.writeValue(transaction_id);
    }

    /**
     * Zero because no value here is a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

}
