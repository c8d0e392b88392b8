package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** Adds an event to the calendar; [successAPIData] is called once it has been added. */
data class AddToCalendarData(
    @Expose @SerializedName("title") val title: String? = null,
    @Expose @SerializedName("subtitle") val subTitle: String? = null,
    @Expose @SerializedName("email") val email: String? = null,
    @Expose @SerializedName("note") val note: String? = null,
    @Expose @SerializedName("start_date") val startDate: String? = null,
    @Expose @SerializedName("end_date") val endDate: String? = null,
    @Expose @SerializedName("application_not_found_message") val applicationNotFoundMessage: String? = null,
    @Expose @SerializedName("success_api_data") val successAPIData: ActionItemData? = null
) : ActionData, Serializable
