/*
 * Holds five optional strings keyed by numeric JSON names such as "15" and "25", filled by Gson
 * through @SerializedName. The same object can be passed through Java serialization or an Android
 * Parcel. The Parcel path depends on writeToParcel and the protected constructor visiting the five
 * fields in one shared order, because a Parcel keeps values by position and not by name.
 */
package com.app.retail360retailer.api.ecommerce.data.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Storage implements Serializable, Parcelable {

    /**
     * A fixed UID lets Java-serialized Storage objects be read after compatible field changes; a
     * new value breaks reading older streams.
     */
    private final static long serialVersionUID = 6851001081346953630L;
    /**
     * A key absent from the JSON leaves its field null.
     */
    @SerializedName("15")
    @Expose
    private String _15;
    @SerializedName("16")
    @Expose
    private String _16;
    @SerializedName("22")
    @Expose
    private String _22;
    @SerializedName("24")
    @Expose
    private String _24;
    @SerializedName("25")
    @Expose
    private String _25;

    /**
     * Android finds this through the public static field CREATOR when it rebuilds a Storage from a
     * Parcel or builds a typed array via newArray.
     */
    public final static Creator<Storage> CREATOR = new Creator<Storage>() {

        @SuppressWarnings({
                "unchecked"
        })
        public Storage createFromParcel(Parcel in) {
            return new Storage(in);
        }

        public Storage[] newArray(int size) {
            return (new Storage[size]);
        }

    };

    /**
     * Reads the five strings in writeToParcel's order; because all are Strings, a mismatch would
     * put values in the wrong fields without any exception.
     */
    protected Storage(Parcel in) {
        this._15 = ((String) in.readValue((String.class.getClassLoader())));
        this._16 = ((String) in.readValue((String.class.getClassLoader())));
        this._22 = ((String) in.readValue((String.class.getClassLoader())));
        this._24 = ((String) in.readValue((String.class.getClassLoader())));
        this._25 = ((String) in.readValue((String.class.getClassLoader())));
    }

    /**
     * Leaves all fields null until Gson or the setters assign them.
     */
    public Storage() {
    }

    public String get15() {
        return _15;
    }

    public void set15(String _15) {
        this._15 = _15;
    }

    public String get16() {
        return _16;
    }

    public void set16(String _16) {
        this._16 = _16;
    }

    public String get22() {
        return _22;
    }

    public void set22(String _22) {
        this._22 = _22;
    }

    public String get24() {
        return _24;
    }

    public void set24(String _24) {
        this._24 = _24;
    }

    public String get25() {
        return _25;
    }

    public void set25(String _25) {
        this._25 = _25;
    }

    /**
     * Fixes the Parcel layout, so any new field needs a read at the matching position in the
     * constructor.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(_15);
        dest.writeValue(_16);
        dest.writeValue(_22);
        dest.writeValue(_24);
        dest.writeValue(_25);
    }

    /**
     * Zero because the contents hold no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

}
