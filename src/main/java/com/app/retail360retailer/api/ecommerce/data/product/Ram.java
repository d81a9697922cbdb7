/*
 * Holds four optional strings keyed by numeric JSON names such as "27" and "32", which Gson fills
 * through @SerializedName. The object can also be passed through Java serialization or an Android
 * Parcel. writeToParcel and the Parcel constructor share one fixed field order, because Parcel
 * values are stored by position.
 */
package com.app.retail360retailer.api.ecommerce.data.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Ram implements Serializable, Parcelable {

    /**
     * A fixed UID keeps Java-serialized Ram objects readable after compatible field changes.
     */
    private final static long serialVersionUID = -2713664325607400889L;
    /**
     * A JSON key missing from the response leaves its field null.
     */
    @SerializedName("27")
    @Expose
    private String _27;
    @SerializedName("28")
    @Expose
    private String _28;
    @SerializedName("29")
    @Expose
    private String _29;
    @SerializedName("32")
    @Expose
    private String _32;

    public final static Creator<Ram> CREATOR = new Creator<Ram>() {

        @SuppressWarnings({
                "unchecked"
        })
        public Ram createFromParcel(Parcel in) {
            return new Ram(in);
        }

        public Ram[] newArray(int size) {
            return (new Ram[size]);
        }

    };

    /**
     * Reads the four strings in the same order writeToParcel wrote them; as all are Strings, a
     * mismatch would not throw but would put values in the wrong fields.
     */
    protected Ram(Parcel in) {
        this._27 = ((String) in.readValue((String.class.getClassLoader())));
        this._28 = ((String) in.readValue((String.class.getClassLoader())));
        this._29 = ((String) in.readValue((String.class.getClassLoader())));
        this._32 = ((String) in.readValue((String.class.getClassLoader())));
    }

    /**
     * Leaves every field null until Gson or the setters assign it.
     */
    public Ram() {
    }

    public String get27() {
        return _27;
    }

    public void set27(String _27) {
        this._27 = _27;
    }

    public String get28() {
        return _28;
    }

    public void set28(String _28) {
        this._28 = _28;
    }

    public String get29() {
        return _29;
    }

    public void set29(String _29) {
        this._29 = _29;
    }

    public String get32() {
        return _32;
    }

    public void set32(String _32) {
        this._32 = _32;
    }

    /**
     * Sets the Parcel layout for this class; extend it and the constructor together.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(_27);
        dest.writeValue(_28);
        dest.writeValue(_29);
        dest.writeValue(_32);
    }

    /**
     * Zero because no file descriptors are written.
     */
    public int describeContents() {
        return 0;
    }

}
