package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.lib.snippets.ZImageTagView

/**
 * Shows the first of a menu item's secondary info tags in [view]; without one the view hides.
 * (Called as
 * MenuCartUIHelper.setSecondaryInfoTags.)
 */
fun MenuCartUIHelper.setSecondaryInfoTags(view: ZImageTagView?, tags: List<TagData>?) {
    view ?: return
    val tag = tags?.firstOrNull()
    if (tag == null) {
        view.visibility = View.GONE
        return
    }
    view.visibility = View.VISIBLE
    view.bindDefaults(tag)
}
