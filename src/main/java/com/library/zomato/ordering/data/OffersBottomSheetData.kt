package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import java.io.Serializable

/** Action data of the menu's offers button: the ids of the offers its bottom sheet lists. */
class OffersBottomSheetData(
    @Expose
    @SerializedName("offer_ids")
    val offerIdList: List<String>? = null
) : ActionData, Serializable
