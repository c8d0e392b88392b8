/*
 * Describes the top part of a type-2 promo: title, subtitle, a display-code tag and a know-more
 * button, each optional and filled by Gson from JSON keys.
 */
package com.library.zomato.ordering.offerwall.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Each field defaults to null, so a missing key just leaves that part null.
 */
data class PromoType2TopContainer(
    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,

    @SerializedName("subtitle")
    @Expose
    override val subtitleData: TextData? = null,

    @SerializedName("display_code")
    @Expose
    val displayCode : TagData? = null,

    @SerializedName("know_more")
    @Expose
    val knowMoreButton: ButtonData? = null

) : BgColorHolder, Serializable
