/*
 * Holds one plan entry, a numeric plan_id and a plan string, as Gson maps them from JSON. Both
 * fields are parcelled in the order id then plan, and writeToParcel and the Parcel constructor
 * must keep that order in step.
 */
package com.app.retail360retailer.api.data.plan;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseList implements Serializable, Parcelable {

    private final static long serialVersionUID = -3076216624601159762L;
    @SerializedName("plan_id")
    @Expose
    private Integer planId;
    @SerializedName("plan")
    @Expose
    private String plan;
    /**
     * Used when GetRetailerProductsPlan's readList rebuilds its elements, and by any other Parcel
     * read of this type, since Android finds it by name.
     */
    public final static Creator<ResponseList> CREATOR = new Creator<ResponseList>() {


        @SuppressWarnings({
                "unchecked"
        })
        public ResponseList createFromParcel(Parcel in) {
            return new ResponseList(in);
        }

        public ResponseList[] newArray(int size) {
            return (new ResponseList[size]);
        }

    };

    protected ResponseList(Parcel in) {
        this.planId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.plan = ((String) in.readValue((String.class.getClassLoader())));
    }

    public ResponseList() {
    }

    public Integer getPlanId() {
        return planId;
    }

    public void setPlanId(Integer planId) {
        this.planId = planId;
    }

    public String getPlan() {
        return plan;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(planId);
        dest.writeValue(plan);
    }

    public int describeContents() {
        return 0;
    }

}
