package com.calvizo.calvizoCommonsKit.base.rv

import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorProvider
import com.zomato.ui.atomiclib.utils.ColorUtils
import com.zomato.ui.lib.organisms.snippets.helper.ScrollHelper

/**
 * Background of each row of a list set up by [BaseRecyclerViewInitializerImpl], drawn behind it by
 * ScrollHelper: the row's own background colour when its data has one, else the helper's default.
 */
class DividerSpacingProvider(
    private val initializer: BaseRecyclerViewInitializerImpl<*>
) : ScrollHelper.ScrollDataProvider {

    override fun getBgColor(position: Int): Int? {
        val data = initializer.adapter.getItem(position) as? BackgroundColorProvider ?: return null
        return ColorUtils.resolve(initializer.activity, data.bgColor)
    }
}
