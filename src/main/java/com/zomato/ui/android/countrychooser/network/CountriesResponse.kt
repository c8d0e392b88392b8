package com.zomato.ui.android.countrychooser.network

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.android.helpers.Country

/** The countries API's answer: "success" and the list of countries. */
class CountriesResponse {
    @SerializedName("status") @Expose
    var status: String? = null

    @SerializedName("countries") @Expose
    var countries: ArrayList<Country>? = null
}
