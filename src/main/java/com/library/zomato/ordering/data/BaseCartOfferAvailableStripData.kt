/*
 * Describes a cart offer strip as a recycler list row, with background colour, top and bottom
 * corner radii and an optional title, on top of the action contract.
 */
package com.library.zomato.ordering.data

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider

interface BaseCartOfferAvailableStripData :
    ActionProvider,
    RadiusProvider,
    UniversalRvData {
    override var bgColor: ColorData?
    override var topRadius: Float?
    override var bottomRadius: Float?
    val title: TextData?
}
