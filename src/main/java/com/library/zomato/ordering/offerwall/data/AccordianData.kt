package com.library.zomato.ordering.offerwall.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/** The "know more" toggle of a promo card; [isExpanded] flips on each tap (null means collapsed). */
class AccordianData(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("is_expanded") var isExpanded: Boolean? = null
) : BaseTrackingData()
