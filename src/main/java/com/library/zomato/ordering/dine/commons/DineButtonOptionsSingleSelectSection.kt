/*
 * Models a dine page section that offers a set of button options for single selection. It carries
 * a title, a loading title, a background colour and the selected value.
 */
package com.library.zomato.ordering.dine.commons

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * Implements UniversalRvData as well as DinePageSection, so it can also act as list item data. The
 * selectedPos field is filled from the JSON key selected.
 */
data class DineButtonOptionsSingleSelectSection(
    @Expose @SerializedName("type") override val type: String? = null,
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("loading_title") val loadingTitle: TextData? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("options") val options: List<ButtonData>? = null,
    @Expose @SerializedName("selected") val selectedPos: Int? = null,
) : DinePageSection, UniversalRvData, Serializable
