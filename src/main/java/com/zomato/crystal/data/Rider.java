/*
 * Holds a delivery rider's details, which Gson fills from the JSON keys in the @SerializedName
 * annotations and which Android components pass to each other as a Parcelable. The Parcel
 * constructor and writeToParcel must handle the same fields in the same order and with the same
 * types. CREATOR hands each Parcel to that constructor. Only rating has a setter; every other
 * field is set by Gson or by unparcelling and is then only read through its getter.
 */
package com.zomato.crystal.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The class is also Serializable, so the same object can go through Java serialization; the JSON
 * field names come from the annotations, not from the m-prefixed Java names.
 */
public class Rider implements Parcelable, Serializable {

    @SerializedName("coordinates_valid")
    @Expose
    private long mCoordinatesValid;
    @SerializedName("image")
    @Expose
    private String mImage;
    @SerializedName("latitude")
    @Expose
    private double mLatitude;
    @SerializedName("longitude")
    @Expose
    private double mLongitude;
    @SerializedName("name")
    @Expose
    private String mName;
    @SerializedName("name_display_text")
    @Expose
    private String mNameDisplayText;
    @SerializedName("phone")
    @Expose
    private String mPhone;
    @SerializedName("phone_display_text")
    @Expose
    private String mPhoneDisplayText;
    @SerializedName("status")
    @Expose
    private String mStatus;

    @SerializedName("description")
    @Expose
    private String mDescription;

    @SerializedName("deliveries_display_text")
    @Expose
    private String deliveriesDisplayText;

    @SerializedName("rating")
    @Expose
    private int rating;

    /**
     * Gson can use this no-argument constructor; the coordinates start at 0.0, which is the value
     * double fields would hold anyway.
     */
    public Rider() {
        mLatitude = 0.0;
        mLongitude = 0.0;
    }


    /**
     * Reads a long, a string, two doubles, seven strings and then an int, matching writeToParcel
     * exactly. A new field must go in at the same position in both methods, or every later value
     * is read from the wrong place.
     */
    public Rider(Parcel in) {
        mCoordinatesValid = in.readLong();
        mImage = in.readString();
        mLatitude = in.readDouble();
        mLongitude = in.readDouble();
        mName = in.readString();
        mNameDisplayText = in.readString();
        mPhone = in.readString();
        mPhoneDisplayText = in.readString();
        mStatus = in.readString();
        mDescription = in.readString();
        deliveriesDisplayText = in.readString();
        rating = in.readInt();
    }

    /**
     * Parcel-based APIs use this to rebuild riders; newArray returns a typed array of the
     * requested size with every slot null.
     */
    public static final Creator<Rider> CREATOR = new Creator<Rider>() {
        @Override
        public Rider createFromParcel(Parcel in) {
            return new Rider(in);
        }

        @Override
        public Rider[] newArray(int size) {
            return new Rider[size];
        }
    };

    public long getCoordinatesValid() {
        return mCoordinatesValid;
    }

    public String getDeliveriesDisplayText() {
        return deliveriesDisplayText;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getImage() {
        return mImage;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public String getName() {
        return mName;
    }

    public String getNameDisplayText() {
        return mNameDisplayText;
    }

    public String getPhone() {
        return mPhone;
    }

    public String getPhoneDisplayText() {
        return mPhoneDisplayText;
    }

    public int getRating() {
        return rating;
    }

    public String getStatus() {
        return mStatus;
    }

    /**
     * This is the only setter, so rating is the one field a caller can change after the object is
     * built.
     */
    public void setRating(int rating) {
        this.rating = rating;
    }

    /**
     * Lists the first nine fields that are parcelled.
     */
    @Override
    public String toString() {
        return "Rider{" +
                "mCoordinatesValid=" + mCoordinatesValid +
                ", mImage='" + mImage + '\'' +
                ", mLatitude=" + mLatitude +
                ", mLongitude=" + mLongitude +
                ", mName='" + mName + '\'' +
                ", mNameDisplayText='" + mNameDisplayText + '\'' +
                ", mPhone='" + mPhone + '\'' +
                ", mPhoneDisplayText='" + mPhoneDisplayText + '\'' +
                ", mStatus='" + mStatus + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * The write order is a contract with the Parcel constructor. All twelve fields travel, so
     * description, deliveries text and rating survive unparcelling.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mCoordinatesValid);
        dest.writeString(mImage);
        dest.writeDouble(mLatitude);
        dest.writeDouble(mLongitude);
        dest.writeString(mName);
        dest.writeString(mNameDisplayText);
        dest.writeString(mPhone);
        dest.writeString(mPhoneDisplayText);
        dest.writeString(mStatus);
        dest.writeString(mDescription);
        dest.writeString(deliveriesDisplayText);
        dest.writeInt(rating);
    }
}
