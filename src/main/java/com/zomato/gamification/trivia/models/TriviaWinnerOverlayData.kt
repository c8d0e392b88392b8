package com.zomato.gamification.trivia.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type18.V3ImageTextSnippetDataType18
import java.io.Serializable

/**
 * The overlay shown to a trivia winner: a gradient background, the trophy image with a winner
 * animation, the won amount ticking through its values, a title, a subtitle, a button and the
 * snippet at the top ([topContainer]). Every key is optional.
 */
data class TriviaWinnerOverlayData(
    @SerializedName("bg_gradient")
    @Expose
    val gradientColorData: GradientColorData? = null,
    @SerializedName("image_config")
    @Expose
    val imageConfigData: TriviaWinnerImageConfigData? = null,
    @SerializedName("winner_animation")
    @Expose
    val winnerAnimationData: AnimationData? = null,
    @SerializedName("amount_config")
    @Expose
    val amountConfig: TriviaResultWinnerOverlayAmountConfig? = null,
    @SerializedName("title")
    @Expose
    val titleData: TextData? = null,
    @SerializedName("subtitle")
    @Expose
    val subTitleData: TextData? = null,
    @SerializedName("bottom_button")
    @Expose
    val bottomButton: ButtonData? = null,
    @SerializedName("top_container")
    @Expose
    val topContainer: V3ImageTextSnippetDataType18? = null,
) : Serializable
