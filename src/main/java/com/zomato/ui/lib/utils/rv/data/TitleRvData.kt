/*
 * Holds the data for one title row in a recycler list: title and subtitle text, an optional left,
 * top and bottom image, bottom tags, a right icon button, vertical subtitles, a background colour
 * or gradient, corner radii, a border and spacing. Gson fills the annotated fields from their JSON
 * keys, and the other fields are set in code. The overriding properties satisfy the provider
 * interfaces the class implements, so code typed against those interfaces can read its background,
 * spacing, radius, highlight and accessibility values.
 */
package com.zomato.ui.lib.utils.rv.data

import androidx.lifecycle.LiveData

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.HasTagData
import com.zomato.ui.atomiclib.data.interfaces.BgColorProvider
import com.zomato.ui.atomiclib.data.interfaces.TitleDataProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.AccessibilityVoiceOverData
import com.zomato.ui.atomiclib.snippets.SnippetHighlightData
import com.zomato.ui.atomiclib.utils.AccessibleData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.RemoveOffsetProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.HighlightProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RvSnippetProvider
import com.zomato.ui.lib.data.SnippetDataBinder
import com.zomato.ui.lib.data.listing.VerticalSubtitleListingData

data class TitleRvData(
    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,
    @Expose
    @SerializedName("subtitle")
    val subtitleData: TextData? = null,
    @SerializedName("bg_color")
    @Expose
    override var bgColor: ColorData? = null,
    val buttonData: ButtonData? = null,
    @SerializedName("left_image")
    @Expose
    val titleImage: ImageData? = null,
    val isAllCaps: Boolean = false,
    val isTextWrapped: Boolean = false,
    var textData: ZTextData? = null,
    var letterSpacing: Float? = 0f,
    val hideRightButtonLD: LiveData<Boolean>? = null,
    @SerializedName("right_button")
    @Expose
    val rightIconButton: IconData? = null,
    @SerializedName("vertical_subtitles")
    @Expose
    val verticalSubtitles: List<VerticalSubtitleListingData>? = null,
    override var id: String? = null,
    var layoutConfigData: LayoutConfigData? = null,
    override var spacingConfiguration: SpacingConfiguration? = null,
    override var position: Int = Int.MIN_VALUE,
    val buttonTextSpacing: Int? = null,
    @SerializedName("bottom_tags")
    @Expose
    val bottomTags: List<TagData>? = null,
    @SerializedName("top_image")
    @Expose
    val topImage: ImageData? = null,
    @SerializedName("bottom_image")
    @Expose
    val bottomImage: ImageData? = null,
    @SerializedName("accessibility_info")
    @Expose
    override val contentDescription: AccessibilityVoiceOverData? = null,
    var disableSnippetTracking: Boolean = false,
    override var topRadius: Float? = null,
    override var bottomRadius: Float? = null,
    override var highlightData: SnippetHighlightData? = null,
    override var border: Border? = null,
    override var shouldRemoveOffset: Boolean? = null,
    @SerializedName("bg_gradient") @Expose
    override var gradientColorData: GradientColorData? = null
) : HasTagData, UniversalRvData, ActionProvider, BgColorProvider, SpacingConfigurationHolder, TitleDataProvider,
    RadiusProvider, HighlightProvider, AccessibleData, RvSnippetProvider, RemoveOffsetProvider, SnippetDataBinder
