package com.daldelia.quickdelivery.ui

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.zomato.ui.atomiclib.data.ColorData

/**
 * Turns one server widget into the list items (snippet data) that show it. A widget whose data is
 * missing still yields the items its transformer always builds.
 */
interface WidgetTransformer {

    fun toSnippets(model: WidgetModel<BaseWidgetData>): List<Any>

    companion object {
        /**
         * The background colour of a widget's items: the colour its layout config asks for, or
         * white when it asks for none.
         */
        @JvmStatic
        fun resolveBgColor(bgColor: ColorData?): ColorData = bgColor ?: ColorData("white", "500")
    }
}
