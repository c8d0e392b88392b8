package com.zomato.loginkit.model

import android.os.Parcel
import android.os.Parcelable

/** An email login with its one-time code; passed to the login screen in an intent. */
class LoginData(val username: String, val otp: String) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readString().orEmpty(), parcel.readString().orEmpty())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(username)
        parcel.writeString(otp)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LoginData> {
        override fun createFromParcel(parcel: Parcel): LoginData = LoginData(parcel)
        override fun newArray(size: Int): Array<LoginData?> = arrayOfNulls(size)
    }
}
