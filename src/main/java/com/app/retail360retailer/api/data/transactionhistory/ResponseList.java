/*
 * Holds one transfer-history record decoded by Gson: the au_name string plus six nullable
 * Integers. The Integers are the previous and updated balances, the transferred amount, the
 * to_au_id and form_au_id values, and a transaction id. In the parcel the six Integers are written
 * with writeValue and au_name is written last with writeString. The protected constructor mirrors
 * that sequence, and CREATOR calls it.
 */
package com.app.retail360retailer.api.data.transactionhistory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseList implements Serializable, Parcelable
{

    /**
     * au_name is written to and read from the parcel last, after transactionId; it also
     * survives Java serialization and Gson.
     */
    @Expose
    @SerializedName("au_name")
    private String au_name;

    /**
     * These six numeric fields are boxed Integers written with writeValue, unlike au_name. Each
     * therefore carries a type tag in the parcel, and a null survives the round trip.
     */
    @Expose
    @SerializedName("updated_balance")
    private Integer updatedBalance;
    @Expose
    @SerializedName("to_au_id")
    private Integer toAuId;
    @Expose
    @SerializedName("previous_balance")
    private Integer previousBalance;
    /**
     * Gson matches on the SerializedName value, not the field name, so renaming this field leaves
     * the JSON key form_au_id unchanged.
     */
    @Expose
    @SerializedName("form_au_id")
    private Integer formAuId;
    @Expose
    @SerializedName("transfer_balance")
    private Integer transferBalance;
    @Expose
    @SerializedName("transaction_id")
    private Integer transactionId;
    /**
     * Java serialization checks this id. If fields are added or removed while the id stays the
     * same, older streams still load and any added fields are left null.
     */
    private final static long serialVersionUID = -246498119807639461L;

    public String getAu_name() {
        return au_name;
    }

    public void setAu_name(String au_name) {
        this.au_name = au_name;
    }

    /**
     * Android calls createFromParcel to rebuild one record from a Parcel, and calls newArray when
     * it reads a typed array of records.
     */
    public final static Parcelable.Creator<ResponseList> CREATOR = new Creator<ResponseList>() {
        @SuppressWarnings({
                "unchecked"
        })
        public ResponseList createFromParcel(Parcel in) {
            return new ResponseList(in);
        }

        public ResponseList[] newArray(int size) {
            return (new ResponseList[size]);
        }

    }
            ;

    /**
     * Read order must match writeToParcel exactly: updatedBalance, toAuId, previousBalance,
     * formAuId, transferBalance, transactionId, au_name.
     */
    protected ResponseList(Parcel in) {
        this.updatedBalance = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.toAuId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.previousBalance = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.formAuId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.transferBalance = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.transactionId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        // readString carries no type tag, unlike readValue, so this read must stay paired with the
        // writeString at the end of writeToParcel. A null written there comes back as null.
        this.au_name = in.readString();
    }

    public ResponseList() {
    }

    public Integer getUpdatedBalance() {
        return updatedBalance;
    }

    public void setUpdatedBalance(Integer updatedBalance) {
        this.updatedBalance = updatedBalance;
    }

    public Integer getToAuId() {
        return toAuId;
    }

    public void setToAuId(Integer toAuId) {
        this.toAuId = toAuId;
    }

    public Integer getPreviousBalance() {
        return previousBalance;
    }

    public void setPreviousBalance(Integer previousBalance) {
        this.previousBalance = previousBalance;
    }

    public Integer getFormAuId() {
        return formAuId;
    }

    public void setFormAuId(Integer formAuId) {
        this.formAuId = formAuId;
    }

    public Integer getTransferBalance() {
        return transferBalance;
    }

    public void setTransferBalance(Integer transferBalance) {
        this.transferBalance = transferBalance;
    }

    public Integer getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(Integer transactionId) {
        this.transactionId = transactionId;
    }


    /**
     * Each writeValue here matches one readValue in the constructor at the same position. A new
     * field needs a write here and a read at the same position there, or every later value shifts
     * by one.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(updatedBalance);
        dest.writeValue(toAuId);
        dest.writeValue(previousBalance);
        dest.writeValue(formAuId);
        dest.writeValue(transferBalance);
        dest.writeValue(transactionId);
        dest.writeString(au_name);
    }

    public int describeContents() {
        return 0;
    }

}
