/*
 * Holds the content for one image-and-text snippet: titles, images, a button, two timers, colours,
 * a gradient and a background animation, each filled from the JSON key named in its SerializedName
 * annotation. The class exposes these values through the provider and holder interfaces it
 * implements; the properties that satisfy them are marked override. Hand-written toString, equals
 * and hashCode all visit the same 21 constructor properties in declaration order, so a property
 * added to the constructor must be added to all three.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type53

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionItemProvider
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.interfaces.GradientColorDataHolder
import com.zomato.ui.atomiclib.data.interfaces.ImageTextDataProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.lib.data.TimerData

/**
 * The JSON key "bg_color" fills snippetBgColor, not bgColor; bgColor has no annotations and no
 * default, so every constructor call must pass it. shouldCenterRightImage defaults to false rather
 * than null. snippetBgColor, id, shouldAnimate and bgColor are var, so changing them after the
 * object is used as a hash key changes its hashCode.
 */
data class V2ImageTextSnippetDataType53(
    @Expose @SerializedName("title") override val titleData: TextData? = null,
    @Expose @SerializedName("subtitle1") override val subtitleData: TextData? = null,
    @Expose @SerializedName("subtitle2") override val subtitle2Data: TextData? = null,
    @Expose @SerializedName("subtitle3") val subtitle3Data: TextData? = null,
    @Expose @SerializedName("image") override val imageData: ImageData? = null,
    @Expose @SerializedName("bg_image") val bgImageData: ImageData? = null,
    @Expose @SerializedName("button") val buttonData: ButtonData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("bg_color") var snippetBgColor: ColorData? = null,
    @Expose @SerializedName("left_timer") val leftTimer: TimerData? = null,
    @Expose @SerializedName("right_timer") val rightTimer: TimerData? = null,
    @Expose @SerializedName("border_color") val borderColor: ColorData? = null,
    @Expose @SerializedName("corner_radius") val cornerRadius: Int? = null,
    @Expose @SerializedName("gradient") val gradientColorData: GradientColorData? = null,
    @Expose @SerializedName("bg_animation") val bgAnimation: AnimationData? = null,
    @Expose @SerializedName("id") var id: String? = null,
    @Expose @SerializedName("should_animate") var shouldAnimate: Boolean? = null,
    @Expose @SerializedName("should_center_right_image") val shouldCenterRightImage: Boolean? = false,
    override var bgColor: ColorData?,
    @Expose @SerializedName("subtitle1_gradient_data") val subtitle1GradientColorData: GradientColorData? = null,
    @Expose @SerializedName("tilted_bg_color") val tiltedBgColor: ColorData? = null
) : BaseSnippetData(), GradientColorDataHolder, ActionItemProvider, ClickActionProvider, UniversalRvData, RvItemHelper, ImageTextDataProvider, ActionProvider {
    override fun toString(): String {
        // Lists every property as name=value in declaration order; nested values print through
        // their own toString.
        return "V2ImageTextSnippetDataType53(" +
                "titleData=$titleData, " +
                "subtitleData=$subtitleData, " +
                "subtitle2Data=$subtitle2Data, " +
                "subtitle3Data=$subtitle3Data, " +
                "imageData=$imageData, " +
                "bgImageData=$bgImageData, " +
                "buttonData=$buttonData, " +
                "clickAction=$clickAction, " +
                "snippetBgColor=$snippetBgColor, " +
                "leftTimer=$leftTimer, " +
                "rightTimer=$rightTimer, " +
                "borderColor=$borderColor, " +
                "cornerRadius=$cornerRadius, " +
                "gradientColorData=$gradientColorData, " +
                "bgAnimation=$bgAnimation, " +
                "id=$id, " +
                "shouldAnimate=$shouldAnimate, " +
                "shouldCenterRightImage=$shouldCenterRightImage, " +
                "bgColor=$bgColor, " +
                "subtitle1GradientColorData=$subtitle1GradientColorData, " +
                "tiltedBgColor=$tiltedBgColor)"
    }

    // Compares only the 21 constructor properties, so any state held in BaseSnippetData takes no
    // part in equality.
    override fun equals(other: Any?): Boolean {
        // Same reference is equal without checking any property.
        if (this === other) return true
        // The class is final, so the type check also rules out subclasses, and the smart cast lets
        // the lines below read other's properties.
        if (other !is V2ImageTextSnippetDataType53) return false
        // Each comparison uses Kotlin ==, which treats two nulls as equal and otherwise calls the
        // property type's equals; the first mismatch returns false.
        if (titleData != other.titleData) return false
        if (subtitleData != other.subtitleData) return false
        if (subtitle2Data != other.subtitle2Data) return false
        if (subtitle3Data != other.subtitle3Data) return false
        if (imageData != other.imageData) return false
        if (bgImageData != other.bgImageData) return false
        if (buttonData != other.buttonData) return false
        if (clickAction != other.clickAction) return false
        if (snippetBgColor != other.snippetBgColor) return false
        if (leftTimer != other.leftTimer) return false
        if (rightTimer != other.rightTimer) return false
        if (borderColor != other.borderColor) return false
        if (cornerRadius != other.cornerRadius) return false
        if (gradientColorData != other.gradientColorData) return false
        if (bgAnimation != other.bgAnimation) return false
        if (id != other.id) return false
        if (shouldAnimate != other.shouldAnimate) return false
        // A JSON-built object that leaves out this key keeps the default false, while one created
        // with an explicit null differs from it here.
        if (shouldCenterRightImage != other.shouldCenterRightImage) return false
        if (bgColor != other.bgColor) return false
        if (subtitle1GradientColorData != other.subtitle1GradientColorData) return false
        if (tiltedBgColor != other.tiltedBgColor) return false
        // Reached only when all 21 properties match.
        return true
    }

    // Uses exactly the properties equals compares, so equal objects always get equal hashes.
    override fun hashCode(): Int {
        // A null property counts as 0, both here and on each line below.
        var result = titleData?.hashCode() ?: 0
        // Each step multiplies the running value by 31 and adds the next hash; for example title
        // hash 2 and subtitle hash 3 give 31 * 2 + 3 = 65 at this point.
        result = 31 * result + (subtitleData?.hashCode() ?: 0)
        result = 31 * result + (subtitle2Data?.hashCode() ?: 0)
        result = 31 * result + (subtitle3Data?.hashCode() ?: 0)
        result = 31 * result + (imageData?.hashCode() ?: 0)
        result = 31 * result + (bgImageData?.hashCode() ?: 0)
        result = 31 * result + (buttonData?.hashCode() ?: 0)
        result = 31 * result + (clickAction?.hashCode() ?: 0)
        result = 31 * result + (snippetBgColor?.hashCode() ?: 0)
        result = 31 * result + (leftTimer?.hashCode() ?: 0)
        result = 31 * result + (rightTimer?.hashCode() ?: 0)
        result = 31 * result + (borderColor?.hashCode() ?: 0)
        // Int? hashes to its own value, so a corner radius of 8 adds 8 here.
        result = 31 * result + (cornerRadius?.hashCode() ?: 0)
        result = 31 * result + (gradientColorData?.hashCode() ?: 0)
        result = 31 * result + (bgAnimation?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (shouldAnimate?.hashCode() ?: 0)
        // For Boolean? the hash is the Boolean's own hash, while null adds 0.
        result = 31 * result + (shouldCenterRightImage?.hashCode() ?: 0)
        result = 31 * result + (bgColor?.hashCode() ?: 0)
        result = 31 * result + (subtitle1GradientColorData?.hashCode() ?: 0)
        result = 31 * result + (tiltedBgColor?.hashCode() ?: 0)
        // Int arithmetic wraps on overflow without error, so after 20 multiplications by 31 the
        // result can be any Int, negative included.
        return result
    }
}
