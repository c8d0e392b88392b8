/*
 * Holds the Gson-parsed setup for a search suggestion screen's header: side icons, title, search
 * bar, colors, background image, back button and visibility flags. It is Serializable, so it can
 * be passed by Java serialization, which also needs every nested type to be serializable.
 */
package com.library.zomato.ordering.searchv14.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.android.utils.NavigationIconData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.tab.SearchBarData
import java.io.Serializable

/**
 * All parameters have defaults, so a no-arg constructor exists and absent keys keep them (null, or
 * false for shouldHideHeader), while an explicit JSON null still gives null.
 * shouldShowHeaderOnScroll reads the key should_show_title_on_scroll, and the var fields can be
 * changed after parsing.
 */
data class AutoSuggestionStateProviderData(
    @Expose @SerializedName("left_icons") val leftIcons: List<NavigationIconData>? = null,
    @Expose @SerializedName("right_icons") val rightIcons: List<NavigationIconData>? = null,
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("should_hide_location") val shouldHideLocation: Boolean? = null,
    @Expose @SerializedName("search_bar") val searchBarData: SearchBarData? = null,
    @Expose @SerializedName("bg_color") var bgColor: ColorData? = null,
    @Expose @SerializedName("text_color") var textColor: ColorData? = null,
    @Expose @SerializedName("should_hide_header") val shouldHideHeader: Boolean? = false,
    @Expose @SerializedName("should_hide_underline") val shouldHideUnderline: Boolean? = null,
    @Expose @SerializedName("should_show_title_on_scroll") val shouldShowHeaderOnScroll: Boolean? = null,
    @Expose @SerializedName("bg_image") var bgImageData: ImageData? = null,
    @Expose @SerializedName("left_icon") var leftIcon: IconData? = null,
    @Expose @SerializedName("back_button_config") val backButtonConfig: NavigationIconData? = null
) : Serializable
