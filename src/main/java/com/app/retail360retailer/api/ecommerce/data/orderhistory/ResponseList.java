/*
 * Defines an order-history entry that carries no data. Gson builds it from any JSON object, and
 * parcelling writes and reads nothing, so every instance, new or unparcelled, is alike.
 */
package com.app.retail360retailer.api.ecommerce.data.orderhistory;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One order of orderHistoryWithOutProuct. No caller reads its fields yet, so none are mapped; Gson
 * skips the JSON keys.
 */
public class ResponseList implements Serializable, Parcelable {

    private final static long serialVersionUID = -382597347058057387L;

    public ResponseList() {
    }

    /**
     * Reads nothing, matching the empty writeToParcel; any field added later must go into both.
     */
    protected ResponseList(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ResponseList> CREATOR = new Parcelable.Creator<ResponseList>() {
        @Override
        public ResponseList createFromParcel(Parcel in) {
            return new ResponseList(in);
        }

        @Override
        public ResponseList[] newArray(int size) {
            return new ResponseList[size];
        }
    };

}
