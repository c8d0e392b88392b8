/*
 * Bundles a list of action-bar items with layout config, corner radii and a separator flag as one
 * drawer section and recycler row.
 */
package com.library.zomato.ordering.views.actionBar

import androidx.annotation.Keep
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider

/**
 * The radii are vars because they override RadiusProvider.
 */
@Keep
data class ActionItemsBarData(
    val actionItemsData: List<ActionBarItemData>? = null,
    val layoutConfigData: LayoutConfigData? = null,
    override var topRadius: Float? = null,
    override var bottomRadius: Float? = null,
    val shouldShowSeparator: Boolean? = true // defaults to true
) : DrawerSectionData, UniversalRvData, RadiusProvider
