package com.zomato.edition.form.schedule.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.edition.form.base.models.FormGetRequestModel

/** Asks for the appointment page of the KYC flow [flowType]. */
class EditionFormScheduleGetRequestModel(
    @SerializedName("flow_type") @Expose
    var flowType: String? = null
) : FormGetRequestModel()
