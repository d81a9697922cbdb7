/*
 * Holds the attributes block of a consumer app response: status text, a referral flag, a cart
 * count, an Address, and lists of Category, BrandDatum and BudgetDatum entries, as Gson reads them
 * from JSON. The object is Parcelable, so it can travel inside GetConsumerAppDetails between
 * Android components, and it is also Serializable. writeToParcel and the Parcel constructor handle
 * the eight fields in one fixed order, mixing writeValue for single values with writeList for the
 * three lists. The reader must mirror each kind of call at each position.
 */
package com.app.retail360retailer.api.ecommerce.data.consumerapp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Attributes implements Serializable, Parcelable
{

    @SerializedName("status_desc")
    @Expose
    private String statusDesc;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("is_referal")
    @Expose
    private Integer isReferal;
    /**
     * The three list fields start null when the object comes from Gson or the no-arg constructor
     * and the key is absent, but they are never null after unparceling.
     */
    @SerializedName("category")
    @Expose
    private List<Category> category = null;
    @SerializedName("cart_count")
    @Expose
    private Integer cartCount;
    @SerializedName("address")
    @Expose
    private Address address;
    @SerializedName("brand_data")
    @Expose

    private List<BrandDatum> brandData = null;

    @SerializedName("budget_data")
    @Expose

    private List<BudgetDatum> budgetData = null;

    private final static long serialVersionUID = -5913550990818920192L;

    /**
     * No args constructor for use in serialization
     * 
     */
    public Attributes() {
    }

    protected Attributes(Parcel in) {
        this.statusDesc = ((String) in.readValue((String.class.getClassLoader())));
        this.status = ((String) in.readValue((String.class.getClassLoader())));
        this.isReferal = ((Integer) in.readValue((Integer.class.getClassLoader())));
        // Each list is created empty before readList because readList adds into the list it is
        // given; the elements are rebuilt with the class loader of their element type.
        this.category = new ArrayList<Category>();
        in.readList(this.category, (Category.class.getClassLoader()));
        this.cartCount = ((Integer) in.readValue((Integer.class.getClassLoader())));
        // address is read with readValue, so Address must be a type that writeValue can write.
        this.address = ((Address) in.readValue((Address.class.getClassLoader())));
        this.brandData = new ArrayList<BrandDatum>();
        in.readList(this.brandData, (BrandDatum.class.getClassLoader()));
        this.budgetData = new ArrayList<BudgetDatum>();
        in.readList(this.budgetData, (BudgetDatum.class.getClassLoader()));
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getIsReferal() {
        return isReferal;
    }

    public void setIsReferal(Integer isReferal) {
        this.isReferal = isReferal;
    }

    public List<Category> getCategory() {
        return category;
    }

    public void setCategory(List<Category> category) {
        this.category = category;
    }

    public Integer getCartCount() {
        return cartCount;
    }

    public void setCartCount(Integer cartCount) {
        this.cartCount = cartCount;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public List<BrandDatum> getBrandData() {
        return brandData;
    }

    public void setBrandData(List<BrandDatum> brandData) {
        this.brandData = brandData;
    }

    public List<BudgetDatum> getBudgetData() {
        return budgetData;
    }

    public void setBudgetData(List<BudgetDatum> budgetData) {
        this.budgetData = budgetData;
    }

    /**
     * The order here must match the Parcel constructor exactly; inserting a field on only one side
     * makes every later read take the wrong value.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(statusDesc);
        dest.writeValue(status);
        dest.writeValue(isReferal);
        dest.writeList(category);
        dest.writeValue(cartCount);
        dest.writeValue(address);
        dest.writeList(brandData);
        dest.writeList(budgetData);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Called by the Android framework to rebuild an Attributes from a Parcel or to allocate an
     * array of them.
     */
    public static final Parcelable.Creator<Attributes> CREATOR = new Parcelable.Creator<Attributes>() {


        @SuppressWarnings({
                "unchecked"
        })
        public Attributes createFromParcel(Parcel in) {
            return new Attributes(in);
        }

        public Attributes[] newArray(int size) {
            return (new Attributes[size]);
        }

    };

}
