package com.daldelia.quickdelivery.ui.widgets

import com.calvizo.calvizoCommonsKit.base.api.interfaces.ApiResponseData

/**
 * A fetched widget page turned into the items (snippet data) that show it, in page order.
 */
class WidgetListData(val items: ArrayList<Any>) : ApiResponseData

/** [WidgetListData] under the name the listing pages use. */
typealias WidgetCollection = WidgetListData
