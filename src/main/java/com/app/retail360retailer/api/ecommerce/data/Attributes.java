/*
 * This subclass only re-declares the Parcel constructor and CREATOR. All fields, getters and the
 * write order come from the parent, so a Parcel written for either type holds the same three
 * values.
 */
package com.app.retail360retailer.api.ecommerce.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The shared attributes block under the name GetReferralProgram refers to; it adds nothing to
 * api.data.Attributes. Its own CREATOR makes readValue rebuild this type rather than the parent.
 */
public class Attributes extends com.app.retail360retailer.api.data.Attributes {

    /**
     * Has its own value, separate from the parent's, because Java serialization checks each class
     * in the hierarchy separately.
     */
    private final static long serialVersionUID = -7737697509952393988L;

    public Attributes() {
    }

    protected Attributes(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<Attributes> CREATOR = new Parcelable.Creator<Attributes>() {
        @Override
        public Attributes createFromParcel(Parcel in) {
            return new Attributes(in);
        }

        @Override
        public Attributes[] newArray(int size) {
            return new Attributes[size];
        }
    };

}
