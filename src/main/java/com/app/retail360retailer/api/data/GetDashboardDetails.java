/*
 * Holds a second dashboard response shape, separate from the class of the same name in the api
 * package. It has a status and msg plus five counts, all kept as Strings. Gson fills the fields
 * from the JSON keys named in SerializedName. The object can be parcelled through writeToParcel
 * and rebuilt through CREATOR and the Parcel constructor, which must read the seven values in the
 * order they are written.
 */
package com.app.retail360retailer.api.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetDashboardDetails implements Serializable, Parcelable{

    private final static long serialVersionUID = -6734776590183963692L;

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * The counts are Strings here, while the api package's ResponseList holds the same keys as
     * Integer, except totalsmsNo. Code moving values between the two must convert them.
     */
    @SerializedName("totalActNo")
    @Expose
    private String totalActNo;
    @SerializedName("todayActNo")
    @Expose
    private String todayActNo;
    @SerializedName("totalbdayUserNo")
    @Expose
    private String totalbdayUserNo;
    @SerializedName("totalanvUserNo")
    @Expose
    private String totalanvUserNo;
    @SerializedName("totalsmsNo")
    @Expose
    private String totalsmsNo;

    /**
     * Reads status, msg and the five counts in the order writeToParcel writes them. A null field
     * is written with a null tag and reads back as null.
     */
    protected GetDashboardDetails(Parcel in) {
        status = (String) in.readValue(String.class.getClassLoader());
        msg = (String) in.readValue(String.class.getClassLoader());
        totalActNo = (String) in.readValue(String.class.getClassLoader());
        todayActNo = (String) in.readValue(String.class.getClassLoader());
        totalbdayUserNo = (String) in.readValue(String.class.getClassLoader());
        totalanvUserNo = (String) in.readValue(String.class.getClassLoader());
        totalsmsNo = (String) in.readValue(String.class.getClassLoader());
    }

    public GetDashboardDetails() {
    }



    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTotalActNo() {
        return totalActNo;
    }

    public void setTotalActNo(String totalActNo) {
        this.totalActNo = totalActNo;
    }

    public String getTodayActNo() {
        return todayActNo;
    }

    public void setTodayActNo(String todayActNo) {
        this.todayActNo = todayActNo;
    }

    public String getTotalbdayUserNo() {
        return totalbdayUserNo;
    }

    public void setTotalbdayUserNo(String totalbdayUserNo) {
        this.totalbdayUserNo = totalbdayUserNo;
    }

    public String getTotalanvUserNo() {
        return totalanvUserNo;
    }

    public void setTotalanvUserNo(String totalanvUserNo) {
        this.totalanvUserNo = totalanvUserNo;
    }

    public String getTotalsmsNo() {
        return totalsmsNo;
    }

    public void setTotalsmsNo(String totalsmsNo) {
        this.totalsmsNo = totalsmsNo;
    }

    /**
     * Keep this sequence in step with the Parcel constructor. Inserting a field in only one place
     * shifts every later value onto the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(status);
        dest.writeValue(msg);
        dest.writeValue(totalActNo);
        dest.writeValue(todayActNo);
        dest.writeValue(totalbdayUserNo);
        dest.writeValue(totalanvUserNo);
        dest.writeValue(totalsmsNo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android resolves this public static field by name when creating instances or typed arrays
     * from a Parcel.
     */
    public static final Parcelable.Creator<GetDashboardDetails> CREATOR = new Parcelable.Creator<GetDashboardDetails>() {
        @Override
        public GetDashboardDetails createFromParcel(Parcel in) {
            return new GetDashboardDetails(in);
        }

        @Override
        public GetDashboardDetails[] newArray(int size) {
            return new GetDashboardDetails[size];
        }
    };

}
