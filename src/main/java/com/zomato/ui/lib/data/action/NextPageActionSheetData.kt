package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** Opens the next page of an action sheet with [extraData]. */
data class NextPageActionSheetData(
    @Expose @SerializedName("extra_data") var extraData: Any? = null
) : ActionData, Serializable
