/*
 * Carries the same three nullable Integers under the same JSON keys as this package's
 * ResponseList: transfer_balance, to_au_id and form_au_id, for Gson to write or read. Android
 * components can also hand it over as a Parcelable or a Serializable. writeToParcel and the
 * protected constructor use one fixed field order.
 */
package com.app.retail360retailer.api.data.wallettransfer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WalletTransferRequest implements Serializable, Parcelable
{

    /**
     * When Gson is built with excludeFieldsWithoutExposeAnnotation, only these Expose-marked
     * fields take part. Gson skips static fields such as serialVersionUID and CREATOR by default
     * in any case.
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
    private final static long serialVersionUID = 4056844479995231857L;

    public final static Parcelable.Creator<WalletTransferRequest> CREATOR = new Creator<WalletTransferRequest>() {


        @SuppressWarnings({
                "unchecked"
        })
        public WalletTransferRequest createFromParcel(Parcel in) {
            return new WalletTransferRequest(in);
        }

        public WalletTransferRequest[] newArray(int size) {
            return (new WalletTransferRequest[size]);
        }

    }
            ;

    /**
     * Reads transferBalance, toAuId and formAuId in the order writeToParcel writes them. All three
     * are Integer, so a mismatch shifts values into the wrong fields without raising any error.
     */
    protected WalletTransferRequest(Parcel in) {
        this.transferBalance = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.toAuId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.formAuId = ((Integer) in.readValue((Integer.class.getClassLoader())));
    }

    public WalletTransferRequest() {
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


    /**
     * A null field still writes a null marker through writeValue, so the three reads on the other
     * side stay aligned.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(transferBalance);
        dest.writeValue(toAuId);
        dest.writeValue(formAuId);
    }

    public int describeContents() {
        return 0;
    }

}
