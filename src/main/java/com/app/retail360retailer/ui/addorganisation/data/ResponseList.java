/*
 * Describes one file entry of a response: its path, its name and its size, under the JSON keys
 * FilePath, FileName and FileSize. It is Parcelable through CREATOR and the protected constructor,
 * which read the three values in the order writeToParcel writes them.
 */
package com.app.retail360retailer.ui.addorganisation.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseList implements Serializable, Parcelable
{

    @SerializedName("FilePath")
    @Expose
    private String filePath;
    @SerializedName("FileName")
    @Expose
    private String fileName;
    /**
     * Typed as Object, so Gson stores whatever JSON type arrives here. A number becomes a Double,
     * a string becomes a String, and null stays null.
     */
    @SerializedName("FileSize")
    @Expose
    private Object fileSize;
    private final static long serialVersionUID = 3261742589205699697L;

    public static final Parcelable.Creator<ResponseList> CREATOR = new Creator<ResponseList>() {
        @Override
        public ResponseList createFromParcel(Parcel in) {
            return new ResponseList(in);
        }

        @Override
        public ResponseList[] newArray(int size) {
            return new ResponseList[size];
        }
    };

    protected ResponseList(Parcel in) {
        filePath = (String) in.readValue((String.class.getClassLoader()));
        fileName = (String) in.readValue((String.class.getClassLoader()));
        // Uses no cast, so the value comes back with whatever type it was written with.
        fileSize = in.readValue((Object.class.getClassLoader()));
    }

    public ResponseList() {
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public Object getFileSize() {
        return fileSize;
    }

    public void setFileSize(Object fileSize) {
        this.fileSize = fileSize;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(filePath);
        dest.writeValue(fileName);
        // writeValue accepts only the types Parcel knows, and throws for any other value held in
        // fileSize.
        dest.writeValue(fileSize);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
