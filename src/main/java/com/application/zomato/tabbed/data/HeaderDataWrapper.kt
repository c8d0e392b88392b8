package com.application.zomato.tabbed.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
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
    val sideBarContainer: SideBarContainer? = null
) : Serializable {

    /** The side bar items, under the name the tabbed home reads them by. */
    val container: SideBarContainer?
        get() = sideBarContainer
}
