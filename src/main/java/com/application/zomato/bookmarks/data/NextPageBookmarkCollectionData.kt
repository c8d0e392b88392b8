package com.application.zomato.bookmarks.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

/** Opens the save-collection sheet with data to be fetched first, asked for with [postbackParams]. */
class NextPageBookmarkCollectionData(
    @Expose @SerializedName("postback_params") val postbackParams: String? = null
) : ActionData
