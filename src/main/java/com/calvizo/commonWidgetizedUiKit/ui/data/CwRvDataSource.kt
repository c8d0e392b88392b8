package com.calvizo.commonWidgetizedUiKit.ui.data

import com.calvizo.calvizoCommonsKit.base.api.interfaces.ApiResponseWrapper
import com.calvizo.commonWidgetizedUiKit.base.models.snippet.layoutconfig.CwLayoutDetails

/**
 * List items of a widgetized page, with each item's layout config at the same index.
 */
interface CwRvDataSource : ApiResponseWrapper {
    fun getLayoutDetails(): ArrayList<CwLayoutDetails?>
}
