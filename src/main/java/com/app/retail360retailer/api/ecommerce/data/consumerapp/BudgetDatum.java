/*
 * Describes one budget band from the budget_data list of Attributes, as Gson reads it from JSON. A
 * band has a budget id, greater-than and less-than values, a category, an organisation, a language
 * and last update details. The object travels with Attributes through a Parcel or Java
 * serialization. writeToParcel writes the eight fields in declaration order, the Parcel
 * constructor reads them back in the same order, and the two must change together.
 */
package com.app.retail360retailer.api.ecommerce.data.consumerapp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BudgetDatum implements Serializable, Parcelable
{

    @SerializedName("budget_id")
    @Expose
    private Integer budgetId;
    /**
     * greaterthanvalue and lessthanvalue are kept exactly as the JSON gives them; nothing here
     * checks that one is below the other or that either is set.
     */
    @SerializedName("greaterthanvalue")
    @Expose
    private Integer greaterthanvalue;
    @SerializedName("lessthanvalue")
    @Expose
    private Integer lessthanvalue;
    @SerializedName("category_id")
    @Expose
    private Integer categoryId;
    @SerializedName("organisation_id")
    @Expose
    private Integer organisationId;
    @SerializedName("language")
    @Expose
    private String language;
    @SerializedName("last_update_id")
    @Expose
    private Integer lastUpdateId;
    /**
     * The timestamp stays a String; this class does not parse it.
     */
    @SerializedName("last_update_ts")
    @Expose
    private String lastUpdateTs;
    private final static long serialVersionUID = -2208685804178394239L;

    /**
     * No args constructor for use in serialization
     * 
     */
    public BudgetDatum() {
    }

    /**
     * All Integer fields are cast without unboxing, so nulls written by writeToParcel come back as
     * null rather than 0.
     */
    protected BudgetDatum(Parcel in) {
        this.budgetId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.greaterthanvalue = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.lessthanvalue = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.categoryId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.organisationId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.language = ((String) in.readValue((String.class.getClassLoader())));
        this.lastUpdateId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.lastUpdateTs = ((String) in.readValue((String.class.getClassLoader())));
    }

    public Integer getBudgetId() {
        return budgetId;
    }

    public void setBudgetId(Integer budgetId) {
        this.budgetId = budgetId;
    }

    public Integer getGreaterthanvalue() {
        return greaterthanvalue;
    }

    public void setGreaterthanvalue(Integer greaterthanvalue) {
        this.greaterthanvalue = greaterthanvalue;
    }

    public Integer getLessthanvalue() {
        return lessthanvalue;
    }

    public void setLessthanvalue(Integer lessthanvalue) {
        this.lessthanvalue = lessthanvalue;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public Integer getOrganisationId() {
        return organisationId;
    }

    public void setOrganisationId(Integer organisationId) {
        this.organisationId = organisationId;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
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
     * Each writeValue writes a type tag and then the value, or a null tag, so the constructor's
     * readValue calls can restore both.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(budgetId);
        dest.writeValue(greaterthanvalue);
        dest.writeValue(lessthanvalue);
        dest.writeValue(categoryId);
        dest.writeValue(organisationId);
        dest.writeValue(language);
        dest.writeValue(lastUpdateId);
        dest.writeValue(lastUpdateTs);
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Needed by the Parcelable contract; createFromParcel calls the Parcel constructor, and
     * newArray allocates a BudgetDatum array of the given size.
     */
    public static final Parcelable.Creator<BudgetDatum> CREATOR = new Parcelable.Creator<BudgetDatum>() {


        @SuppressWarnings({
                "unchecked"
        })
        public BudgetDatum createFromParcel(Parcel in) {
            return new BudgetDatum(in);
        }

        public BudgetDatum[] newArray(int size) {
            return (new BudgetDatum[size]);
        }

    };

}
