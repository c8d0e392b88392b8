package com.library.zomato.ordering.crystalrevolution.data.interactions

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

/** Scroll the page to the item whose id is [id]. */
data class ScrollToItemActionData(
    @SerializedName("id") @Expose val id: String? = null
) : ActionData
