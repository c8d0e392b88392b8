package com.application.zomato.user.drawer.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.views.actionBar.DrawerSectionData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** A card of the drawer with a [title] row on top and its [items] listed under it. */
class DrawerTitleSection(
    @SerializedName("title") @Expose
    val title: TextData? = null,
    @SerializedName("items") @Expose
    private val itemList: List<DrawerItem>? = null
) : DrawerSectionData, Serializable {

    /** The rows of the card; none when the server sends none. */
    val items: List<DrawerItem>
        get() = itemList.orEmpty()
}
