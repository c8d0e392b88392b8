package com.application.zomato.language.sideProfile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Action data that opens a date picker; the picked date is written in [dateFormat]. */
class DatePickerActionData(
    @SerializedName("date_format")
    @Expose
    val dateFormat: String? = null
) : Serializable
