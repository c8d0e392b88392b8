package com.application.zomato.tabbed.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The side bar items beside the drawer header, in display order.
 */
class SideBarContainer(
    @SerializedName("items")
    @Expose
    val items: List<SideBarItem>? = null
) : Serializable {

    /** The items, under the name the drawer header mapper reads them by. */
    val sideBarItems: List<SideBarItem>?
        get() = items
}
