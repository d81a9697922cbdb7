/*
 * Holds a transfer result that Gson decodes from transfer_balance, to_au_id and form_au_id as
 * nullable Integers. WalletTransferResponse carries it as a single object, not as a list. The
 * three fields are parcelled in the order transferBalance, toAuId, formAuId, and the protected
 * constructor reads them back in that order.
 */
package com.app.retail360retailer.api.data.wallettransfer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseList implements Serializable, Parcelable
{

    /**
     * A key missing from the JSON leaves the matching field null, so unboxing a getter result into
     * an int throws NullPointerException.
     */
    @Expose
    @SerializedName("transfer_balance")
    private Integer transferBalance;
    @Expose
    @SerializedName("to_au_id")
    private Integer toAuId;
    @Expose
    @SerializedName("form_au_id")
    private Integer formAuId;
    /**
     * Java serialization checks this id on read, so changing it breaks loading of instances
     * serialized earlier.
     */
    private final static long serialVersionUID = -5160217186384586920L;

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
     * Reads must follow the order of writeToParcel. All three fields are Integer, so a swap would
     * raise no error but would put each value into the wrong field without notice.
     */
    protected ResponseList(Parcel in) {
        this.transferBalance = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.toAuId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.formAuId = ((Integer) in.readValue((Integer.class.getClassLoader())));
    }

    public ResponseList() {
    }

    public Integer getTransferBalance() {
        return transferBalance;
    }

    public void setTransferBalance(Integer transferBalance) {
        this.transferBalance = transferBalance;
    }

    public Integer getToAuId() {
        return toAuId;
    }

    public void setToAuId(Integer toAuId) {
        this.toAuId = toAuId;
    }

    public Integer getFormAuId() {
        return formAuId;
    }

    public void setFormAuId(Integer formAuId) {
        this.formAuId = formAuId;
    }


    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(transferBalance);
        dest.writeValue(toAuId);
        dest.writeValue(formAuId);
    }

    public int describeContents() {
        return 0;
    }

}
