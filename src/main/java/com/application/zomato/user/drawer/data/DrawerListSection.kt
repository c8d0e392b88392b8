package com.application.zomato.user.drawer.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.views.actionBar.DrawerSectionData
import java.io.Serializable

/** Drawer rows without a title, each shown as a card of its own. */
class DrawerListSection(
    @SerializedName("items") @Expose
    private val itemList: List<DrawerItem>? = null
) : DrawerSectionData, Serializable {

    val items: List<DrawerItem>
        get() = itemList.orEmpty()
}
