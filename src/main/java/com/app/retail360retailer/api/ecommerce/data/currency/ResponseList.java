/*
 * Represents one currency row: Gson fills the five fields from snake_case JSON keys, and the
 * Parcel constructor and writeToParcel carry the same five fields in a fixed order. Every field is
 * a boxed Integer or String, so a key missing from the JSON stays null, and writeValue carries
 * that null through a parcel without failing.
 */
package com.app.retail360retailer.api.ecommerce.data.currency;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseList implements Serializable,Parcelable
{

    protected ResponseList(Parcel in) {
        // readValue returns Object, so each cast must match the type that writeValue wrote at the
        // same position; for example, if writeToParcel wrote currencyValue first, this Integer
        // cast would receive a String and throw ClassCastException.
        currencyId = (Integer) in.readValue(Integer.class.getClassLoader());
        currencyValue = (String) in.readValue(String.class.getClassLoader());
        organisationId = (Integer) in.readValue(Integer.class.getClassLoader());
        lastUpdateId = (Integer) in.readValue(Integer.class.getClassLoader());
        lastUpdateTs = (String) in.readValue(String.class.getClassLoader());
    }

    public static final Creator<ResponseList> CREATOR = new Creator<ResponseList>() {
        @Override
        public ResponseList createFromParcel(Parcel in) {
            return new ResponseList(in);
        }

        @Override
        public ResponseList[] newArray(int size) {
            return new ResponseList[size];
        }
    };

    public ResponseList() {
    }

    private final static long serialVersionUID = -7173349218902297522L;
    @SerializedName("currency_id")
    @Expose
    private Integer currencyId;
    /**
     * Kept as a String exactly as the JSON gives it; nothing here parses it as a number.
     */
    @SerializedName("currency_value")
    @Expose
    private String currencyValue;
    @SerializedName("organisation_id")
    @Expose
    private Integer organisationId;
    @SerializedName("last_update_id")
    @Expose
    private Integer lastUpdateId;
    /**
     * Also held as the raw JSON string, with no date parsing in this class.
     */
    @SerializedName("last_update_ts")
    @Expose
    private String lastUpdateTs;

    public Integer getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(Integer currencyId) {
        this.currencyId = currencyId;
    }

    public String getCurrencyValue() {
        return currencyValue;
    }

    public void setCurrencyValue(String currencyValue) {
        this.currencyValue = currencyValue;
    }

    public Integer getOrganisationId() {
        return organisationId;
    }

    public void setOrganisationId(Integer organisationId) {
        this.organisationId = organisationId;
    }

    public Integer getLastUpdateId() {
        return lastUpdateId;
    }

    public void setLastUpdateId(Integer lastUpdateId) {
        this.lastUpdateId = lastUpdateId;
    }

    public String getLastUpdateTs() {
        return lastUpdateTs;
    }

    public void setLastUpdateTs(String lastUpdateTs) {
        this.lastUpdateTs = lastUpdateTs;
    }

    /**
     * Writes the five fields in the order the Parcel constructor reads them; a new field must be
     * added at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(currencyId);
        dest.writeValue(currencyValue);
        dest.writeValue(organisationId);
        dest.writeValue(lastUpdateId);
        dest.writeValue(lastUpdateTs);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
