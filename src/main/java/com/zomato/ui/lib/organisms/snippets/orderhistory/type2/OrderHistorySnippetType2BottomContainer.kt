/*
 * Gson-mapped model for the bottom block of a type-2 order history snippet, reached through
 * OrderHistorySnippetType2Data.bottomContainer. Every property is nullable and defaults to null,
 * so any key missing from the JSON leaves that property null.
 */
package com.zomato.ui.lib.organisms.snippets.orderhistory.type2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import java.io.Serializable

/**
 * The JSON key "subtitle1" fills subtitleData, while subtitle2 to subtitle4 map to their own
 * properties. titleData and subtitleData override properties declared by BgColorHolder. Java
 * serialization of an instance works only if every nested type is Serializable as well.
 */
data class OrderHistorySnippetType2BottomContainer(
    @Expose @SerializedName("title") override val titleData: TextData? = null,
    @Expose @SerializedName("subtitle1")  override val subtitleData: TextData? = null,
    @SerializedName("subtitle2") @Expose val subtitle2Data: TextData? = null,
    @SerializedName("subtitle3") @Expose val subtitle3Data: TextData? = null,
    @SerializedName("buttons") @Expose val buttons: List<ButtonData>? = null,
    @SerializedName("rating_container") @Expose val ratingContainer: OrderHistoryType2RatingContainer? = null,
    @SerializedName("separator") @Expose val separator: SnippetConfigSeparator? = null,
    @SerializedName("gradient") @Expose val gradientColorData: GradientColorData? = null,
    @SerializedName("subtitle4") @Expose val subTitle4Data: TextData? = null,
    @SerializedName("subtitle4_icon") @Expose val subtitle4IconData: IconData? = null
) : BgColorHolder, Serializable
