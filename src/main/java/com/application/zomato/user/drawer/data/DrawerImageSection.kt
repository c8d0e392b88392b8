package com.application.zomato.user.drawer.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.views.actionBar.DrawerSectionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import java.io.Serializable

/** A banner image in the drawer, optionally set off from the section above by a separator. */
class DrawerImageSection(
    @SerializedName("image") @Expose
    val image: ImageData? = null,
    @SerializedName("click_action") @Expose
    val clickAction: ActionItemData? = null,
    @SerializedName("aspect_ratio") @Expose
    val aspectRatio: Float? = null,
    @SerializedName("show_separator") @Expose
    val showSeparator: Boolean? = null
) : DrawerSectionData, Serializable
