package com.library.zomato.ordering.views.subcartbottomsheet

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData

/** Opens the sheet of a sub-cart (e.g. the ticket picker of an event): the sheet's content. */
data class SubCartBottomSheetData(
    @Expose @SerializedName("bottom_sheet_data")
    val bottomSheetData: GenericBottomSheetData? = null
) : ActionData
