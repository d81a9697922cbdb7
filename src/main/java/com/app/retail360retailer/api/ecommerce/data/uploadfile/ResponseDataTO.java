/*
 * An empty value type: because it has no fields, Gson turns any JSON object into a bare instance.
 * The empty writeToParcel and the empty Parcel constructor stay consistent because both handle
 * zero values.
 */
package com.app.retail360retailer.api.ecommerce.data.uploadfile;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ResponseDataTO implements Serializable, Parcelable {

    private final static long serialVersionUID = -6651776541895094150L;
    public final static Parcelable.Creator<ResponseDataTO> CREATOR = new Creator<ResponseDataTO>() {


        @SuppressWarnings({
                "unchecked"
        })
        public ResponseDataTO createFromParcel(Parcel in) {
            return new ResponseDataTO(in);
        }

        public ResponseDataTO[] newArray(int size) {
            return (new ResponseDataTO[size]);
        }

    }
            ;

    /**
     * Reads nothing, matching writeToParcel. If fields are added, both methods must handle them in
     * the same order.
     */
    protected ResponseDataTO(Parcel in) {
    }

    public ResponseDataTO() {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
    }

}
