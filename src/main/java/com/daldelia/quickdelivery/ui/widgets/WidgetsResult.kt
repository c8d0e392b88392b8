package com.daldelia.quickdelivery.ui.widgets

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The rows built from a page's widgets, ready for a list: of what the widget transformers gave,
 * the entries that are rows, in order.
 */
class WidgetsResult(widgets: List<*>?) {

    val items: List<UniversalRvData> = widgets.orEmpty().filterIsInstance<UniversalRvData>()
}
