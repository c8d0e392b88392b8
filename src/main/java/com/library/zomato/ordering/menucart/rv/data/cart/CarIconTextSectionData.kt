/*
 * Describes one list row with a left icon, text, right icon and a click action, usable as a
 * UniversalRvData item. Background colour, corner radii and id come from the provider interfaces
 * and are vars, so they can be changed after construction.
 */
package com.library.zomato.ordering.menucart.rv.data.cart

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.BgColorProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider

/**
 * The four content fields have no defaults and must be passed explicitly, though each may be null.
 */
data class CarIconTextSectionData(
        val iconData: IconData?,
        val textData: TextData?,
        val clickAction: ActionItemData?,
        val rightIconData: IconData?,
        override var bgColor: ColorData? = null,
        override var topRadius: Float? = null,
        override var bottomRadius: Float? = null,
        override var id: String? = null
) : BaseTrackingData(), UniversalRvData, BgColorProvider, ActionProvider, RadiusProvider
