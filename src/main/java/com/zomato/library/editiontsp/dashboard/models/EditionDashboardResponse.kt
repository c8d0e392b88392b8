package com.zomato.library.editiontsp.dashboard.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.library.editiontsp.misc.models.EditionAlertDialogData
import com.zomato.library.editiontsp.misc.models.EditionGenericListResponse

/**
 * One page of the card dashboard: the list page and where the next page of transactions starts
 * ([startSequence], [startDate], [startFile] of [transactionType] in month [dateID]), and the
 * alert the dashboard shows over the page ([customAlert]), if any.
 */
class EditionDashboardResponse : EditionGenericListResponse() {

    @Expose @SerializedName("has_more")
    var isMoreAvailable: Boolean? = null

    @Expose @SerializedName("start_sequence")
    var startSequence: String? = null

    @Expose @SerializedName("start_date")
    var startDate: String? = null

    @Expose @SerializedName("start_file")
    var startFile: String? = null

    @Expose @SerializedName("transaction_type")
    var transactionType: String? = null

    @Expose @SerializedName("date_id")
    var dateID: String? = null

    @Expose @SerializedName("custom_alert")
    var customAlert: EditionAlertDialogData? = null
}
