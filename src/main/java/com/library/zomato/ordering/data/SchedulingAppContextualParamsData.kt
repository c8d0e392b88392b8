package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The scheduling part of [AppContextualParams]: the data of the slot the user picked, if any. */
data class SchedulingAppContextualParamsData(
    @SerializedName("scheduling_data")
    @Expose
    val schedulingData: Any? = null
) : Serializable
