/*
 * Describes a list snippet read from JSON by Gson: a generic list of row items, plus the header,
 * footer, title, buttons, tags, images, colours and layouts around them. Each JSON key is mapped
 * through @SerializedName, and the class is also BaseTrackingData and the radius, highlight,
 * border and identification provider for its list. Item type T must be both UniversalRvData and
 * RvItemHelper, so every row fits the same recycler view helpers. A hand-written toString replaces
 * the one Kotlin would generate for the data class.
 */
package com.zomato.ui.lib.organisms.snippets.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.IdentificationData
import com.zomato.ui.atomiclib.data.IdentificationDataProvider
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.snippets.SnippetHighlightData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.atomiclib.utils.rv.interfaces.BorderProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.HighlightProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.data.listing.VerticalSubtitleListingData
import com.zomato.ui.lib.organisms.snippets.imagetext.typeListAction.ZHorizontalListActionData

data class SnippetItemListResponse<T>(
    @Expose
    @SerializedName(value = "id", alternate = ["identifier"])
    val id: String? = null,
    @Expose
    @SerializedName("items")
    val itemList: List<T>? = null,
    @Expose
    @SerializedName("header")
    val header: SnippetHeaderData? = null,
    @Expose
    @SerializedName("footer")
    val footer: SnippetFooterData? = null,
    @Expose
    @SerializedName("title")
    val titleData: TextData? = null,
    @Expose
    @SerializedName("subtitle")
    val subtitleData: TextData? = null,
    @Expose
    @SerializedName("right_button")
    val rightButton: ButtonData? = null,
    @Expose
    @SerializedName("right_icon")
    val rightIcon: IconData? = null,
    @Expose
    @SerializedName("image")
    val titleImage: ImageData? = null,
    @Expose
    @SerializedName("bg_color")
    val bgColor: ColorData? = null,
    @Expose
    @SerializedName(value = "bg_gradient", alternate = ["gradient"])
    val bgGradient: GradientColorData? = null,
    @Expose
    @SerializedName("separator")
    val separator: SnippetConfigSeparator? = null,
    @Expose
    @SerializedName("bg_layout")
    val bgLayout: SnippetLayoutData? = null,
    @Expose
    @SerializedName("footer_bg_layout")
    val footerLayout: SnippetLayoutData? = null,
    @Expose
    @SerializedName("list_action")
    val listAction: ZHorizontalListActionData? = null,
    @Expose
    @SerializedName("disable_title_letter_spacing")
    val letterSpacingDisabled: Boolean? = true,
    @Expose
    @SerializedName("bottom_button")
    val bottomButton: ButtonData? = null,
    @Expose
    @SerializedName("bottom_tag")
    val bottomTag: TagData? = null,
    @Expose
    @SerializedName("vertical_subtitles")
    val verticalSubtitles: List<VerticalSubtitleListingData>? = null,
    @Expose
    @SerializedName("max_count")
    val maxCount: Int? = null,
    @Expose
    @SerializedName("active_position")
    val activePosition: Int? = null,
    @Expose
    @SerializedName("is_checkable")
    val checkable: Boolean? = false,
    @Expose
    @SerializedName("bottom_right_tag")
    val bottomRightTag: TagData? = null,
    @Expose
    @SerializedName("bottom_tags")
    val bottomTags: List<TagData>? = null,
    @Expose
    @SerializedName("retained_position_item_id")
    var retainedPositionId: String? = null,
    @Expose
    @SerializedName("top_image")
    val topImage: ImageData? = null,
    @Expose
    @SerializedName("bottom_image")
    val bottomImage: ImageData? = null,
    @Expose
    @SerializedName("bottom_text")
    val bottomText: TextData? = null,
    @Expose
    @SerializedName("section")
    val sectionData: SectionData? = null,
    override var topRadius: Float? = null,
    override var bottomRadius: Float? = null,
    override var highlightData: SnippetHighlightData? = null,
    override var border: Border? = null,
    @Expose
    @SerializedName("identity")
    override var identificationData: IdentificationData? = null
) : BaseTrackingData(), RadiusProvider, HighlightProvider, BorderProvider, IdentificationDataProvider
        where T : UniversalRvData?, T : RvItemHelper? {
    // Builds the text by hand, one label and value per constructor property. A property added to
    // the constructor will not appear here unless it is also appended below. Nothing from
    // BaseTrackingData is printed.
    override fun toString(): String {
        val sb = StringBuilder()
        // Values follow declaration order. A null property prints as "null" through
        // StringBuilder.append. Nested objects print through their own toString, and itemList
        // prints as a bracketed list of its items.
        sb.append("SnippetItemListResponse(id=").append(id)
            .append(", itemList=").append(itemList)
            .append(", header=").append(header)
            .append(", footer=").append(footer)
            .append(", titleData=").append(titleData)
            .append(", subtitleData=").append(subtitleData)
            .append(", rightButton=").append(rightButton)
            .append(", rightIcon=").append(rightIcon)
            .append(", titleImage=").append(titleImage)
            .append(", bgColor=").append(bgColor)
            .append(", bgGradient=").append(bgGradient)
            .append(", separator=").append(separator)
            .append(", bgLayout=").append(bgLayout)
            .append(", footerLayout=").append(footerLayout)
            .append(", listAction=").append(listAction)
            .append(", letterSpacingDisabled=").append(letterSpacingDisabled)
            .append(", bottomButton=").append(bottomButton)
            .append(", bottomTag=").append(bottomTag)
            .append(", verticalSubtitles=").append(verticalSubtitles)
            .append(", maxCount=").append(maxCount)
            .append(", activePosition=").append(activePosition)
            .append(", checkable=").append(checkable)
            .append(", bottomRightTag=").append(bottomRightTag)
            .append(", bottomTags=").append(bottomTags)
            .append(", retainedPositionId=").append(retainedPositionId)
            .append(", topImage=").append(topImage)
            .append(", bottomImage=").append(bottomImage)
            .append(", bottomText=").append(bottomText)
            .append(", sectionData=").append(sectionData)
            .append(", topRadius=").append(topRadius)
            .append(", bottomRadius=").append(bottomRadius)
            .append(", highlightData=").append(highlightData)
            .append(", border=").append(border)
            .append(", identificationData=").append(identificationData)
        // Closes the parenthesis opened after the class name, giving the same outer shape as a
        // generated data class toString.
        return sb.append(")").toString()
    }
}
