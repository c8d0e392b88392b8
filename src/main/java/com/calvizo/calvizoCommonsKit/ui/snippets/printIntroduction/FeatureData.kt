package com.calvizo.calvizoCommonsKit.ui.snippets.printIntroduction

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * One feature of the print service's introduction: its text, and the "know more" sheet its link
 * opens.
 */
data class FeatureData(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("bottom_sheet_know_more") val bottomSheetKnowMore: BottomSheetKnowMoreData? = null
) : Serializable
