/*
 * Describes one wallet transaction entry of the loyalty response. Gson maps it from snake_case
 * JSON keys, and it is carried between Android components as a Parcel or by Java serialization.
 * Every field is a boxed type or a String, so a key missing from the JSON stays null and any
 * getter can return null; callers that unbox a value must check it first. The Parcel constructor
 * and writeToParcel exchange all sixteen fields by position with readValue/writeValue, so both
 * sides must keep the same order and length.
 */
package com.app.retail360retailer.api.ecommerce.data.loyalty.transaction;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WalletDatum implements Serializable, Parcelable
{

    @SerializedName("wallet_transaction_id")
    @Expose
    private Integer walletTransactionId;
    @SerializedName("customer_id")
    @Expose
    private Integer customerId;
    /**
     * The amounts are Doubles and carry binary floating-point rounding, so a value such as 0.1 is
     * not stored exactly.
     */
    @SerializedName("transaction_value")
    @Expose
    private Double transactionValue;
    @SerializedName("transaction_source")
    @Expose
    private String transactionSource;
    @SerializedName("previous_value")
    @Expose
    private Double previousValue;
    @SerializedName("updated_value")
    @Expose
    private Double updatedValue;
    @SerializedName("transaction_id")
    @Expose
    private Integer transactionId;
    @SerializedName("redeem_history_id")
    @Expose
    private Integer redeemHistoryId;
    @SerializedName("organisation_id")
    @Expose
    private Integer organisationId;
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("last_update_id")
    @Expose
    private Integer lastUpdateId;
    /**
     * Kept as the raw string from the JSON; this class does no date parsing.
     */
    @SerializedName("last_update_ts")
    @Expose
    private String lastUpdateTs;
    /**
     * The JSON key is spelled produt_id, and it must match the key in the payload exactly for Gson
     * to fill this field; the same holds for produt_meta_id below.
     */
    @SerializedName("produt_id")
    @Expose
    private Integer produtId;
    @SerializedName("produt_meta_id")
    @Expose
    private Integer produtMetaId;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("remarks")
    @Expose
    private String remarks;
    /**
     * Fixes the version of the Java-serialized form so that compatible changes can still read
     * stored instances; Gson skips this field because it is static.
     */
    private final static long serialVersionUID = 4116256902424695957L;

    /**
     * Reads the sixteen values in the same order writeToParcel wrote them. readValue returns null
     * wherever a null was written, so absent fields survive the round trip. If only one side is
     * reordered, values shift silently: reading customerId before walletTransactionId swaps the
     * two ids, and reading a Double into an Integer slot throws ClassCastException.
     */
    protected WalletDatum(Parcel in) {
        this.walletTransactionId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.customerId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.transactionValue = ((Double) in.readValue((Double.class.getClassLoader())));
        this.transactionSource = ((String) in.readValue((String.class.getClassLoader())));
        this.previousValue = ((Double) in.readValue((Double.class.getClassLoader())));
        this.updatedValue = ((Double) in.readValue((Double.class.getClassLoader())));
        this.transactionId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.redeemHistoryId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.organisationId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.status = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.lastUpdateId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.lastUpdateTs = ((String) in.readValue((String.class.getClassLoader())));
        this.produtId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.produtMetaId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.image = ((String) in.readValue((String.class.getClassLoader())));
        this.remarks = ((String) in.readValue((String.class.getClassLoader())));
    }

    /**
     * Gson uses this constructor, and all fields start null until they are set.
     */
    public WalletDatum() {
    }

    public Integer getWalletTransactionId() {
        return walletTransactionId;
    }

    public void setWalletTransactionId(Integer walletTransactionId) {
        this.walletTransactionId = walletTransactionId;
    }

    public Integer getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public Double getTransactionValue() {
        return transactionValue;
    }

    public void setTransactionValue(Double transactionValue) {
        this.transactionValue = transactionValue;
    }

    public String getTransactionSource() {
        return transactionSource;
    }

    public void setTransactionSource(String transactionSource) {
        this.transactionSource = transactionSource;
    }

    public Double getPreviousValue() {
        return previousValue;
    }

    public void setPreviousValue(Double previousValue) {
        this.previousValue = previousValue;
    }

    public Double getUpdatedValue() {
        return updatedValue;
    }

    public void setUpdatedValue(Double updatedValue) {
        this.updatedValue = updatedValue;
    }

    public Integer getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(Integer transactionId) {
        this.transactionId = transactionId;
    }

    public Integer getRedeemHistoryId() {
        return redeemHistoryId;
    }

    public void setRedeemHistoryId(Integer redeemHistoryId) {
        this.redeemHistoryId = redeemHistoryId;
    }

    public Integer getOrganisationId() {
        return organisationId;
    }

    public void setOrganisationId(Integer organisationId) {
        this.organisationId = organisationId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getLastUpdateId() {
        return lastUpdateId;
    }

    public void setLastUpdateId(Integer lastUpdateId) {
        this.lastUpdateId = lastUpdateId;
    }

    public String getLastUpdateTs() {
        return lastUpdateTs;
    }

    public void setLastUpdateTs(String lastUpdateTs) {
        this.lastUpdateTs = lastUpdateTs;
    }

    public Integer getProdutId() {
        return produtId;
    }

    public void setProdutId(Integer produtId) {
        this.produtId = produtId;
    }

    public Integer getProdutMetaId() {
        return produtMetaId;
    }

    public void setProdutMetaId(Integer produtMetaId) {
        this.produtMetaId = produtMetaId;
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

    /**
     * Android looks up this public static field by name to rebuild WalletDatum objects, including
     * the elements that ResponseList restores through readList.
     */
    public static final Parcelable.Creator<WalletDatum> CREATOR = new Parcelable.Creator<WalletDatum>() {


        @Override
        public WalletDatum createFromParcel(Parcel in) {
            return new WalletDatum(in);
        }

        @Override
        public WalletDatum[] newArray(int size) {
            return (new WalletDatum[size]);
        }

    }
            ;

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes each field with writeValue, which records a type tag before the value, so readValue
     * restores nulls and the boxed types. The order here is the contract the Parcel constructor
     * depends on.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(walletTransactionId);
        dest.writeValue(customerId);
        dest.writeValue(transactionValue);
        dest.writeValue(transactionSource);
        dest.writeValue(previousValue);
        dest.writeValue(updatedValue);
        dest.writeValue(transactionId);
        dest.writeValue(redeemHistoryId);
        dest.writeValue(organisationId);
        dest.writeValue(status);
        dest.writeValue(lastUpdateId);
        dest.writeValue(lastUpdateTs);
        dest.writeValue(produtId);
        dest.writeValue(produtMetaId);
        dest.writeValue(image);
        dest.writeValue(remarks);
    }
}
