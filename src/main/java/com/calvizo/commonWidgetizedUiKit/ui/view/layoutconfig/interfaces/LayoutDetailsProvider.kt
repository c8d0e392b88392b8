package com.calvizo.commonWidgetizedUiKit.ui.view.layoutconfig.interfaces

import com.calvizo.commonWidgetizedUiKit.base.models.snippet.layoutconfig.CwLayoutDetails

/**
 * Gives the layout details of a widgetized page's items, in the order of the page's list, so that
 * spacing and layout can be worked out per position.
 */
interface LayoutDetailsProvider {
    fun getLayoutDetails(): List<CwLayoutDetails>
}
