package com.library.zomato.ordering.zStories.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

/** The strip above a story collection; a tap on it runs [clickAction]. */
data class ZStoriesTopContainer(
    @Expose
    @SerializedName("click_action")
    val clickAction: ActionItemData? = null
) : Serializable
