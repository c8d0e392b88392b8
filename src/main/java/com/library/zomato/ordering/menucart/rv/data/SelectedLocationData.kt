package com.library.zomato.ordering.menucart.rv.data

import androidx.annotation.ColorInt
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * The delivery location row of the menu: "[titlePrefix] [title]" with an icon-font glyph before
 * it, and up to two actions (change, and a secondary one). Colors are color ints, 0 meaning the
 * theme's primary text color. [subtitle] and [disclaimer] are shown under the title (hidden when
 * null), on a row of [backgroundColor].
 */
class SelectedLocationData(
    val title: String? = null,
    val titlePrefix: String = "",
    @ColorInt val titleColor: Int = 0,
    val truncateTitle: Boolean = false,
    val titleIconfont: String? = null,
    @ColorInt val titleIconfontColor: Int = 0,
    val primaryAction: String? = null,
    @ColorInt val primaryActionColor: Int = 0,
    val secondaryAction: String? = null,
    val addressSnippetColorConfig: AddressSnippetColorConfig? = null,
    val subtitle: ZTextData? = null,
    val disclaimer: ZTextData? = null,
    @ColorInt val backgroundColor: Int = 0
) : UniversalRvData {

    /**
     * Server colors for the address row, each overriding the row's own color when it resolves:
     * [titleColor] tints the title prefix and the title, the others the background, subtitle,
     * disclaimer, left (location) and right (change) icons, and the action button and its
     * background.
     */
    class AddressSnippetColorConfig(
        @Expose @SerializedName("title_color") val titleColor: ColorData? = null,
        @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
        @Expose @SerializedName("subtitle_color") val subTitleColor: ColorData? = null,
        @Expose @SerializedName("disclaimer_color") val disclaimerColor: ColorData? = null,
        @Expose @SerializedName("left_icon_color") val leftIconColor: ColorData? = null,
        @Expose @SerializedName("right_icon_color") val rightIconColor: ColorData? = null,
        @Expose @SerializedName("action_button_color") val actionButtonColor: ColorData? = null,
        @Expose @SerializedName("action_button_bg_color") val actionButtonBgColor: ColorData? = null
    ) : Serializable
}
