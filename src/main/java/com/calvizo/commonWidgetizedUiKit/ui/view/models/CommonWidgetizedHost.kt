package com.calvizo.commonWidgetizedUiKit.ui.view.models

import com.calvizo.commonWidgetizedUiKit.base.models.page.response.success.pagelevel.CwPageLevelToolBarConfig

/**
 * The activity a widgetized page fragment attaches to. The page tells it how to draw the toolbar.
 */
interface CommonWidgetizedHost {
    fun setToolbarConfig(config: CwPageLevelToolBarConfig?)
}
