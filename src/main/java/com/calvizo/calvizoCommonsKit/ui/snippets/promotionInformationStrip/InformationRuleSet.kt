package com.calvizo.calvizoCommonsKit.ui.snippets.promotionInformationStrip

import com.calvizo.calvizoCommonsKit.models.LayoutConfig
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * The information strip's content for an order-value band [lowerMov, upperMov). The top-level
 * object carries the bands in ruleSet; ruleIndex is the matched band, and ruleState tells the strip
 * whether to animate (1) or not (-1).
 */
data class InformationRuleSet(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("image") val image: ImageData? = null,
    @Expose @SerializedName("rule_index") val ruleIndex: Int? = null,
    @Expose @SerializedName("layout_config") val layoutConfig: LayoutConfig? = null,
    @Expose @SerializedName("animation_data") val animationData: AnimationData? = null,
    @Expose @SerializedName("lower_mov") val lowerMov: Float = 0F,
    @Expose @SerializedName("upper_mov") val upperMov: Float = 0F,
    @Expose @SerializedName("rule_set") val ruleSet: List<InformationRuleSet>? = null,
    @Expose @SerializedName("rule_state") var ruleState: Int? = null
) : Serializable
