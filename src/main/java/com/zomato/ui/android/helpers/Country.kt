package com.zomato.ui.android.helpers

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A country the user can pick: its id, name, flag image and telephone (ISD) code. */
class Country : Serializable {
    @SerializedName("country_id") @Expose
    var countryId: Int = 0

    @SerializedName("country_name") @Expose
    var countryName: String? = null

    @SerializedName("country_flag_url") @Expose
    var countryFlagUrl: String? = null

    @SerializedName("country_isd_code") @Expose
    var countryIsdCode: Int = 0
}
