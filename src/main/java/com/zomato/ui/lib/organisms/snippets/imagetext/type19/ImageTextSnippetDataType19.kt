/*
 * Holds the type 19 image-text snippet's content as parsed from JSON by Gson, plus layout and
 * colour values that can be set later in code. Its many interfaces are met by overriding their
 * properties with constructor fields, and getItemSpan is the one method it routes explicitly to an
 * interface default. toString, equals and hashCode are written by hand and each walks the same
 * twenty fields in constructor order. As a result, two instances are equal exactly when all twenty
 * match, and equal instances hash alike.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type19

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionItemProvider
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.rescards.imagebottomcontainer.ImageTagBottomContainer
import com.zomato.ui.lib.organisms.snippets.rescards.RightToggleButtonHolder
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.lib.data.ViewPagerColorProvider

data class ImageTextSnippetDataType19(
    @SerializedName("image")
    @Expose
    override val imageData: ImageData? = null,
    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,
    @SerializedName("subtitle1")
    @Expose
    override val subtitleData: TextData? = null,
    @SerializedName("subtitle2")
    @Expose
    val subtitle2Data: TextData? = null,
    @SerializedName("subtitle3")
    @Expose
    val subtitle3Data: TextData? = null,
    @SerializedName("click_action")
    @Expose
    override val clickAction: ActionItemData? = null,
    @SerializedName("tag")
    @Expose
    val tagData: TagData? = null,
    @SerializedName("bottom_tag")
    @Expose
    val bottomTagData: TagData? = null,
    @SerializedName("right_image")
    @Expose
    val rightImageData: ImageData? = null,
    @SerializedName("left_image")
    @Expose
    val leftImageData: ImageData? = null,
    @SerializedName("rating_snippets")
    @Expose
    val ratingSnippetItemData: List<RatingSnippetItemData>? = null,
    @SerializedName("right_toggle_button")
    @Expose
    override val rightToggleButton: ToggleButtonData? = null,
    @SerializedName("secondary_click_actions")
    @Expose
    override val secondaryClickActions: List<ActionItemData>? = null,
    @SerializedName("leading_tags")
    @Expose
    val leadingTagsContainer: ImageTagBottomContainer? = null,
    @SerializedName("trailing_tags")
    @Expose
    val trailingTagsContainer: ImageTagBottomContainer? = null,
    override var spanLayoutConfig: SpanLayoutConfig? = null,
    @SerializedName("should_show_full_width")
    @Expose
    val shouldShowFullWidth: Boolean? = null,
    @SerializedName("bg_color")
    @Expose
    override var bgColor: ColorData? = null,
    override var defaultGradientColorData: GradientColorData? = null,
    override var defaultBackgroundColorData: ColorData? = null
) : InteractiveBaseSnippetData(), ActionItemProvider, BgColorHolder,
    RvItemHelper, ActionProvider, SpanLayoutProvider, UniversalRvData,
    RightToggleButtonHolder, ViewPagerColorProvider {
    // Sends the call explicitly to SpanLayoutProvider's default body rather than to any other
    // supertype's.
    override fun getItemSpan(position: Int): Int = super<SpanLayoutProvider>.getItemSpan(position)

    // Lists all twenty fields by hand, so a field added to the constructor must also be added
    // here, in equals and in hashCode.
    override fun toString(): String = "ImageTextSnippetDataType19(imageData=$imageData, titleData=$titleData, subtitleData=$subtitleData, subtitle2Data=$subtitle2Data, subtitle3Data=$subtitle3Data, clickAction=$clickAction, tagData=$tagData, bottomTagData=$bottomTagData, rightImageData=$rightImageData, leftImageData=$leftImageData, ratingSnippetItemData=$ratingSnippetItemData, rightToggleButton=$rightToggleButton, secondaryClickActions=$secondaryClickActions, leadingTagsContainer=$leadingTagsContainer, trailingTagsContainer=$trailingTagsContainer, spanLayoutConfig=$spanLayoutConfig, shouldShowFullWidth=$shouldShowFullWidth, bgColor=$bgColor, defaultGradientColorData=$defaultGradientColorData, defaultBackgroundColorData=$defaultBackgroundColorData)"

    // Checks the same twenty fields as hashCode and returns false at the first mismatch. Nullable
    // fields compare with ==, so null matches only null.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Rejects null and any other type, and smart-casts other so its fields can be read below.
        if (other !is ImageTextSnippetDataType19) return false

        if (this.imageData != other.imageData)
            return false
        if (this.titleData != other.titleData)
            return false
        if (this.subtitleData != other.subtitleData)
            return false
        if (this.subtitle2Data != other.subtitle2Data)
            return false
        if (this.subtitle3Data != other.subtitle3Data)
            return false
        if (this.clickAction != other.clickAction)
            return false
        if (this.tagData != other.tagData)
            return false
        if (this.bottomTagData != other.bottomTagData)
            return false
        if (this.rightImageData != other.rightImageData)
            return false
        if (this.leftImageData != other.leftImageData)
            return false
        // Lists are equal when they hold equal elements in the same order, even if they are
        // different list instances.
        if (this.ratingSnippetItemData != other.ratingSnippetItemData)
            return false
        if (this.rightToggleButton != other.rightToggleButton)
            return false
        if (this.secondaryClickActions != other.secondaryClickActions)
            return false
        if (this.leadingTagsContainer != other.leadingTagsContainer)
            return false
        if (this.trailingTagsContainer != other.trailingTagsContainer)
            return false
        // spanLayoutConfig and the colour fields below are var, so two instances can stop being
        // equal once one of them is restyled.
        if (this.spanLayoutConfig != other.spanLayoutConfig)
            return false
        if (this.shouldShowFullWidth != other.shouldShowFullWidth)
            return false
        if (this.bgColor != other.bgColor)
            return false
        if (this.defaultGradientColorData != other.defaultGradientColorData)
            return false
        if (this.defaultBackgroundColorData != other.defaultBackgroundColorData)
            return false
        return true
    }

    // Folds the twenty field hashes with a multiplier of 31 in equals' order, letting Int overflow
    // wrap. Changing spanLayoutConfig, bgColor or a default colour changes the result, so do it
    // only while the instance is not a key in a hash-based collection.
    override fun hashCode(): Int {
        // hashCode on a nullable receiver gives 0 for null, so an instance with every field null
        // hashes to 0.
        var result = imageData.hashCode()
        result = 31 * result + titleData.hashCode()
        result = 31 * result + subtitleData.hashCode()
        result = 31 * result + subtitle2Data.hashCode()
        result = 31 * result + subtitle3Data.hashCode()
        result = 31 * result + clickAction.hashCode()
        result = 31 * result + tagData.hashCode()
        result = 31 * result + bottomTagData.hashCode()
        result = 31 * result + rightImageData.hashCode()
        result = 31 * result + leftImageData.hashCode()
        result = 31 * result + ratingSnippetItemData.hashCode()
        result = 31 * result + rightToggleButton.hashCode()
        result = 31 * result + secondaryClickActions.hashCode()
        result = 31 * result + leadingTagsContainer.hashCode()
        result = 31 * result + trailingTagsContainer.hashCode()
        result = 31 * result + spanLayoutConfig.hashCode()
        result = 31 * result + shouldShowFullWidth.hashCode()
        result = 31 * result + bgColor.hashCode()
        result = 31 * result + defaultGradientColorData.hashCode()
        // Same null-to-0 rule written out. For example, if only defaultBackgroundColorData is set
        // and its hash is 5, the result is 5; hash 5 in defaultGradientColorData alone gives 5 ×
        // 31 = 155.
        result = 31 * result + (defaultBackgroundColorData?.hashCode() ?: 0)
        return result
    }
}
