package com.zomato.library.editiontsp.reward

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Which rewards page to load: the transactions of [transactionType] around [dateIdentifier]. */
class EditionRewardRequestModel : Serializable {
    @SerializedName("date_identifier")
    @Expose
    var dateIdentifier: String? = null

    @SerializedName("transaction_type")
    @Expose
    var transactionType: String? = null
}
