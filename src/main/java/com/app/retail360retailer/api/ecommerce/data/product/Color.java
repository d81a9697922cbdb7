/*
 * Holds eight optional strings keyed by numeric JSON names such as "17" and "33", and moves them
 * between Gson, Java serialization and Android Parcels. Gson fills the fields from the JSON keys
 * given in @SerializedName. writeToParcel and the Parcel constructor must visit the fields in the
 * same order, because a Parcel stores values by position, not by name.
 */
package com.app.retail360retailer.api.ecommerce.data.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Color implements Serializable, Parcelable {

    /**
     * A fixed UID keeps Java-serialized Color objects readable after compatible field changes;
     * changing it makes earlier streams fail with InvalidClassException.
     */
    private final static long serialVersionUID = -5005136383446619724L;

    @SerializedName("17")
    @Expose
    private String _17;
    @SerializedName("18")
    @Expose
    private String _18;
    @SerializedName("19")
    @Expose
    private String _19;
    @SerializedName("20")
    @Expose
    private String _20;
    @SerializedName("21")
    @Expose
    private String _21;
    @SerializedName("26")
    @Expose
    private String _26;
    @SerializedName("31")
    @Expose
    private String _31;
    @SerializedName("33")
    @Expose
    private String _33;

    /**
     * Android looks this up through the public static field named CREATOR, so renaming it or
     * making it non-static breaks unparcelling.
     */
    public final static Creator<Color> CREATOR = new Creator<Color>() {

        @SuppressWarnings({
                "unchecked"
        })
        public Color createFromParcel(Parcel in) {
            return new Color(in);
        }

        public Color[] newArray(int size) {
            return (new Color[size]);
        }

    };

    /**
     * Reads the eight strings in exactly the order writeToParcel wrote them; swapping two reads
     * would silently move one key's value into another field. A field that was null when written
     * comes back null.
     */
    protected Color(Parcel in) {
        this._17 = ((String) in.readValue((String.class.getClassLoader())));
        this._18 = ((String) in.readValue((String.class.getClassLoader())));
        this._19 = ((String) in.readValue((String.class.getClassLoader())));
        this._20 = ((String) in.readValue((String.class.getClassLoader())));
        this._21 = ((String) in.readValue((String.class.getClassLoader())));
        this._26 = ((String) in.readValue((String.class.getClassLoader())));
        this._31 = ((String) in.readValue((String.class.getClassLoader())));
        this._33 = ((String) in.readValue((String.class.getClassLoader())));
    }

    /**
     * Leaves every field null until Gson or the setters assign it.
     */
    public Color() {
    }

    public String get17() {
        return _17;
    }

    public void set17(String _17) {
        this._17 = _17;
    }

    public String get18() {
        return _18;
    }

    public void set18(String _18) {
        this._18 = _18;
    }

    public String get19() {
        return _19;
    }

    public void set19(String _19) {
        this._19 = _19;
    }

    public String get20() {
        return _20;
    }

    public void set20(String _20) {
        this._20 = _20;
    }

    public String get21() {
        return _21;
    }

    public void set21(String _21) {
        this._21 = _21;
    }

    public String get26() {
        return _26;
    }

    public void set26(String _26) {
        this._26 = _26;
    }

    public String get31() {
        return _31;
    }

    public void set31(String _31) {
        this._31 = _31;
    }

    public String get33() {
        return _33;
    }

    public void set33(String _33) {
        this._33 = _33;
    }

    /**
     * This order defines the Parcel layout, so a new field needs a write here and a read at the
     * same position in the Parcel constructor; flags is not used.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(_17);
        dest.writeValue(_18);
        dest.writeValue(_19);
        dest.writeValue(_20);
        dest.writeValue(_21);
        dest.writeValue(_26);
        dest.writeValue(_31);
        dest.writeValue(_33);
    }

    /**
     * Zero because the contents hold no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

}
