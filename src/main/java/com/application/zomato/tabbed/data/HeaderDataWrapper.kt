package com.application.zomato.tabbed.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * What the drawer header shows: the header itself and the side bar items beside it.
 */
class HeaderDataWrapper(
    @SerializedName("header")
    @Expose
    val headerData: HeaderData? = null,
    @SerializedName("side_bar")
    @Expose
    val sideBarContainer: SideBarContainer? = null,
    @SerializedName("navigation_header")
    @Expose
    val navigationHeaderData: NavigationHeaderData? = null
) : Serializable {

    /** The home toolbar's title and the buttons at its right. */
    class NavigationHeaderData(
        @SerializedName("title")
        @Expose
        val titleData: TextData? = null,
        @SerializedName("right_buttons")
        @Expose
        val rightButtons: List<ButtonData>? = null
    ) : Serializable

    /** The side bar items, under the name the home header mappers read them by. */
    val sideBarData: SideBarContainer?
        get() = sideBarContainer

    /** The side bar items, under the name the tabbed home reads them by. */
    val container: SideBarContainer?
        get() = sideBarContainer
}
