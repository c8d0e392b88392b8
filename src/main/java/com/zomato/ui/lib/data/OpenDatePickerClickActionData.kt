/*
 * Carries start and end dates for an ActionData. Both arrive from JSON as strings, and nothing
 * here parses, validates or orders them.
 */
package com.zomato.ui.lib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

data class OpenDatePickerClickActionData (
    @SerializedName("start_date")
    @Expose
    val startDate: String? = null,

    @SerializedName("end_date")
    @Expose
    val endDate: String? = null

) : ActionData {
    override fun toString(): String {
        return "OpenDatePickerClickActionData(startDate=" +
                "$startDate, endDate=" +
                "$endDate)"
    }
}
