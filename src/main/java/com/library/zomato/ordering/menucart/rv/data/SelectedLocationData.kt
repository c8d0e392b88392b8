package com.library.zomato.ordering.menucart.rv.data

import androidx.annotation.ColorInt
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * The delivery location row of the menu: "[titlePrefix] [title]" with an icon-font glyph before
 * it, and up to two actions (change, and a secondary one). Colors are color ints, 0 meaning the
 * theme's primary text color.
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
    val addressSnippetColorConfig: AddressSnippetColorConfig? = null
) : UniversalRvData {

    /** Server colors for the address row; [titleColor] tints the title prefix. */
    class AddressSnippetColorConfig(
        @Expose @SerializedName("title_color") val titleColor: ColorData? = null
    ) : Serializable
}
