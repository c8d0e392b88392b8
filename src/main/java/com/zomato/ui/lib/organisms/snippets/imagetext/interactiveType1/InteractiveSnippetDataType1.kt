package com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.radiobutton.RadioButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Interactive snippet type 1: a coin-toss game card. The user picks heads or tails and taps the
 * button; [image1] / [image2] carry the head and tail animations (their animation image name says
 * which), [imageTranslate] the intro animation, [audioData] the url of the toss sound.
 *
 * The view and the page keep the game state in this object while it is shown: [buttonState]
 * ("not_tossed", "tossing"), [animationPlayed], [wasAnimating], [fallback] (the toss failed),
 * [currentSelection] ("head" / "tail"), [headUrl] / [tailUrl], [shouldCallApi] and
 * [isMediaPrepared]. When the toss ends without a fallback, [successAction] is run.
 */
data class InteractiveSnippetDataType1(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("image1") val image1: ImageData? = null,
    @Expose @SerializedName("image2") val image2: ImageData? = null,
    @Expose @SerializedName("image_translate") val imageTranslate: ImageData? = null,
    @Expose @SerializedName("bg_image") val bgImageData: ImageData? = null,
    @Expose @SerializedName("gradient") val gradientColorData: GradientColorData? = null,
    @Expose @SerializedName("audio_url") val audioData: String? = null,
    @Expose @SerializedName("default_button") var defaultButton: ButtonData? = null,
    @Expose @SerializedName("animate_button") val animateButton: ButtonData? = null,
    @Expose @SerializedName("button_state") var buttonState: String? = null,
    @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null,
    @Expose @SerializedName("success_action") val successAction: ActionItemData? = null,
    @Expose @SerializedName("is_translation_enabled") var isTranslationEnabled: Boolean = false,
    @set:JvmName("setAnimationPlayedValue") var animationPlayed: Boolean = false,
    var wasAnimating: Boolean = false,
    var fallback: Boolean = false,
    var currentSelection: String? = null,
    var headUrl: String? = null,
    var tailUrl: String? = null,
    var shouldCallApi: Boolean? = null,
    var isMediaPrepared: Boolean = false,
    /** The two choices of the toss, "head" and "tail" by their ids. */
    @Expose @SerializedName("radio_button_1") val radioButton1: RadioButtonData? = null,
    @Expose @SerializedName("radio_button_2") val radioButton2: RadioButtonData? = null,
    /**
     * Whole percentages of the intro animation at which its steps run, in order: the coin moves to
     * the middle, slides back, then the title, subtitle and button appear.
     */
    @Expose @SerializedName("progress_list") val progressList: List<Int>? = null,
) : BaseSnippetData(), UniversalRvData {

    /** Marks whether the toss animation has been played (same as setting [animationPlayed]). */
    fun setAnimationPlayed(played: Boolean) {
        animationPlayed = played
    }

    /** Same as [isTranslationEnabled]. */
    var translationEnabled: Boolean
        @JvmName("getTranslationEnabledAlias") get() = isTranslationEnabled
        @JvmName("setTranslationEnabledAlias") set(value) {
            isTranslationEnabled = value
        }
}
