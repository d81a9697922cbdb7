package com.app.retail360retailer.api.ecommerce.data.customer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Groups the customer-metric sections. All six of its fields take part in parcelling.
 */
public class ResponseList implements  Serializable,Parcelable
{

    /**
     * Reads six sections in the order writeToParcel writes them; the two
     * total_*_registration_data fields are read last.
     */
    protected ResponseList(Parcel in) {
        registationData = (RegistationData) in.readValue(RegistationData.class.getClassLoader());
        notificationData = (NotificationData) in.readValue(NotificationData.class.getClassLoader());
        loggedinData = (LoggedinData) in.readValue(LoggedinData.class.getClassLoader());
        demoData = (DemoData) in.readValue(DemoData.class.getClassLoader());
        total_login_user_from_registration_data = (DemoData) in.readValue(DemoData.class.getClassLoader());
        total_never_login_user_from_registration_data = (DemoData) in.readValue(DemoData.class.getClassLoader());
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

    private final static long serialVersionUID = 6045682615436749594L;
    /**
     * Gson fills this, and writeToParcel writes it, so it survives both Java
     * serialization and a parcel round trip.
     */
    @SerializedName("total_login_user_from_registration_data")
    @Expose
    private DemoData total_login_user_from_registration_data;
    /**
     * Like the field above, it is kept when the object goes through a Parcel.
     */
    @SerializedName("total_never_login_user_from_registration_data")
    @Expose
    private DemoData total_never_login_user_from_registration_data;
    @SerializedName("registation_data")
    @Expose
    private RegistationData registationData;
    @SerializedName("notification_data")
    @Expose
    private NotificationData notificationData;
    @SerializedName("loggedin_data")
    @Expose
    private LoggedinData loggedinData;
    @SerializedName("demo_data")
    @Expose
    private DemoData demoData;

    public DemoData getTotal_login_user_from_registration_data() {
        return total_login_user_from_registration_data;
    }

    public void setTotal_login_user_from_registration_data(DemoData total_login_user_from_registration_data) {
        this.total_login_user_from_registration_data = total_login_user_from_registration_data;
    }

    public DemoData getTotal_never_login_user_from_registration_data() {
        return total_never_login_user_from_registration_data;
    }

    public void setTotal_never_login_user_from_registration_data(DemoData total_never_login_user_from_registration_data) {
        this.total_never_login_user_from_registration_data = total_never_login_user_from_registration_data;
    }

    public RegistationData getRegistationData() {
        return registationData;
    }

    public void setRegistationData(RegistationData registationData) {
        this.registationData = registationData;
    }

    public NotificationData getNotificationData() {
        return notificationData;
    }

    public void setNotificationData(NotificationData notificationData) {
        this.notificationData = notificationData;
    }

    public LoggedinData getLoggedinData() {
        return loggedinData;
    }

    public void setLoggedinData(LoggedinData loggedinData) {
        this.loggedinData = loggedinData;
    }

    public DemoData getDemoData() {
        return demoData;
    }

    public void setDemoData(DemoData demoData) {
        this.demoData = demoData;
    }

    /**
     * Writes registration, notification, logged-in, demo, total-login and total-never-login data in that order; any new field must
     * be added here and in the Parcel constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(registationData);
        dest.writeValue(notificationData);
        dest.writeValue(loggedinData);
        dest.writeValue(demoData);
        dest.writeValue(total_login_user_from_registration_data);
        dest.writeValue(total_never_login_user_from_registration_data);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
