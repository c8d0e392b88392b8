package com.library.zomato.ordering.data

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * The cart's "offer available" strip (the first version of [V2CartOfferAvailableStripData]): its
 * [title] on [bgColor], and the [actionData] run when the strip is tapped.
 */
data class CartOfferAvailableStripData(
    override val title: TextData? = null,
    override var bgColor: ColorData? = null,
    override var topRadius: Float? = null,
    override var bottomRadius: Float? = null,
    val actionData: ActionItemData? = null
) : Serializable, BaseCartOfferAvailableStripData
