package com.zomato.edition.form.schedule.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.library.editiontsp.misc.models.FormPostRequestModel

/** Books the KYC appointment: the chosen [date] and [time] slot ids and the [address] id. */
class EditionFormSchedulePostRequestModel(
    @SerializedName("date") @Expose
    var date: String? = null,
    @SerializedName("time") @Expose
    var time: String? = null,
    @SerializedName("address") @Expose
    var address: String? = null,
    @SerializedName("flow_type") @Expose
    var flowType: String? = null
) : FormPostRequestModel()
