/*
 * Holds one reload entry that Gson decodes from the keys prod_price, plan_id, prod_name, prod_id
 * and plan. Every numeric field is a boxed Integer, so every field can be null. Instances pass
 * between Android components through Java serialization or as a Parcelable. writeToParcel and the
 * protected constructor must handle the five fields in the same order.
 */
package com.app.retail360retailer.api.data.reload;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseList implements Serializable, Parcelable
{

    /**
     * A JSON key that is missing leaves its field null, and unboxing that getter result into an
     * int then throws NullPointerException.
     */
    @Expose
    @SerializedName("prod_price")
    private Integer prodPrice;
    @Expose
    @SerializedName("plan_id")
    private Integer planId;
    @Expose
    @SerializedName("prod_name")
    private String prodName;
    @Expose
    @SerializedName("prod_id")
    private Integer prodId;
    @Expose
    @SerializedName("plan")
    private String plan;
    private final static long serialVersionUID = 7068442553502508083L;

    /**
     * Android calls createFromParcel to rebuild one entry, and calls newArray when it reads a
     * typed array of entries from a Parcel.
     */
    public final static Parcelable.Creator<ResponseList> CREATOR = new Creator<ResponseList>() {
        @SuppressWarnings({
                "unchecked"
        })
        public ResponseList createFromParcel(Parcel in) {
            return new ResponseList(in);
        }

        public ResponseList[] newArray(int size) {
            return (new ResponseList[size]);
        }

    }
            ;

    /**
     * Reads prodPrice, planId, prodName, prodId and plan in exactly the order writeToParcel writes
     * them. If two reads were swapped, values would land in the wrong fields, or the Integer or
     * String cast would throw ClassCastException.
     */
    protected ResponseList(Parcel in) {
        this.prodPrice = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.planId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.prodName = ((String) in.readValue((String.class.getClassLoader())));
        this.prodId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.plan = ((String) in.readValue((String.class.getClassLoader())));
    }

    public ResponseList() {
    }

    public Integer getProdPrice() {
        return prodPrice;
    }

    public void setProdPrice(Integer prodPrice) {
        this.prodPrice = prodPrice;
    }

    public Integer getPlanId() {
        return planId;
    }

    public void setPlanId(Integer planId) {
        this.planId = planId;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public Integer getProdId() {
        return prodId;
    }

    public void setProdId(Integer prodId) {
        this.prodId = prodId;
    }

    public String getPlan() {
        return plan;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }


    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type and also records null, so a null field comes
        // back as null and the later reads stay aligned.
        dest.writeValue(prodPrice);
        dest.writeValue(planId);
        dest.writeValue(prodName);
        dest.writeValue(prodId);
        dest.writeValue(plan);
    }

    public int describeContents() {
        return 0;
    }

}
