package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** A blocker as it comes from the server: its config and the data to show. */
data class BlockerItemData(
    @Expose @SerializedName("config") val blockerConfig: BlockerConfigData? = null,
    @Expose @SerializedName("data") val blockerData: Any? = null
) : Serializable
