/*
 * Holds a text snippet with a title, left and right title and subtitle pairs, an extra subtitle
 * and a click action, each read by Gson from its named JSON key and null when that key is absent.
 */
package com.zomato.ui.lib.utils.rv.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingRvData

/**
 * Unlike TextSnippetType1Data, it has no colour, radius or identity fields, and data class
 * equality compares only these seven values.
 */
data class TextSnippetType2Data(
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("left_title") val leftTitle: TextData? = null,
    @Expose @SerializedName("left_subtitle") val leftSubtitle: TextData? = null,
    @Expose @SerializedName("subtitle1") val subtitle1: TextData? = null,
    @Expose @SerializedName("right_title") val rightTitle: TextData? = null,
    @Expose @SerializedName("right_subtitle") val rightSubtitle: TextData? = null,
    @Expose @SerializedName("click_action") val actionItemData: ActionItemData? = null,
) : UniversalRvData, SpacingRvData
