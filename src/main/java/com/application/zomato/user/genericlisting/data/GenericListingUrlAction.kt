package com.application.zomato.user.genericlisting.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import java.io.Serializable

/**
 * An action of a generic listing page that reloads the page from another [url] (for example a
 * filter or a tab of the same listing).
 */
class GenericListingUrlAction(
    @Expose @SerializedName("url") val url: String? = null
) : ActionData, Serializable
