/*
 * Holds the wallet_data array of a loyalty transaction response as a list of WalletDatum records,
 * which is parcelled as a single list.
 */
package com.app.retail360retailer.api.ecommerce.data.loyalty.transaction;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseList implements Serializable, Parcelable
{

    @SerializedName("wallet_data")
    @Expose
    private List<WalletDatum> walletData = null;
    private final static long serialVersionUID = -3072132521608220678L;

    public ResponseList() {
    }

    public List<WalletDatum> getWalletData() {
        return walletData;
    }

    public void setWalletData(List<WalletDatum> walletData) {
        this.walletData = walletData;
    }

    public static final Parcelable.Creator<ResponseList> CREATOR = new Parcelable.Creator<ResponseList>() {


        @Override
        public ResponseList createFromParcel(Parcel in) {
            return new ResponseList(in);
        }

        @Override
        public ResponseList[] newArray(int size) {
            return (new ResponseList[size]);
        }

    }
            ;

    /**
     * Starts from a fresh ArrayList because readList appends into an existing list, so the field
     * is never null after unparcelling. Each element is rebuilt with WalletDatum's class loader,
     * which matches the writeList call in writeToParcel.
     */
    protected ResponseList(Parcel in) {
        this.walletData = new ArrayList<>();
        in.readList(this.walletData, (WalletDatum.class.getClassLoader()));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(walletData);
    }
}
