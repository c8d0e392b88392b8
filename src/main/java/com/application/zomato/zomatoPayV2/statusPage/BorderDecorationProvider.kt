/*
 * Supplies per-position border styling to SnippetBorderDecoration by reading the adapter item at
 * that position from the fragment. Each getter repeats the same lookup: get the item, safe-cast it
 * to BorderDataProvider, then read one field of its border. Items that are not border providers,
 * or that have no border, yield null from every getter except getBorderColor, which falls back to
 * transparent. Width and radius are held in dp and converted to pixels with
 * ViewUtils2.dpToPxSystem. No path effect is ever applied.
 */
package com.application.zomato.zomatoPayV2.statusPage

import android.graphics.PathEffect
import com.application.zomato.R
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.interfaces.BorderDataProvider
import com.zomato.ui.lib.organisms.snippets.helper.SnippetBorderDecoration

class BorderDecorationProvider(
    val fragment: ZPayDiningStatusFragment,
    val recyclerView: ZTouchInterceptRecyclerView
) : SnippetBorderDecoration.BorderProvider {

    override fun getBorderPathEffect(position: Int): PathEffect? = null

    override fun getBorderWidth(position: Int): Float? {
        // The safe cast lets snippets without border data share the list and simply get no width.
        val holder = fragment.adapter.getItem(position) as? BorderDataProvider
        return holder?.border?.width?.let {
            ViewUtils2.dpToPxSystem(it).toFloat()
        }
    }

    override fun getBorderConfig(position: Int): Border.Config? {
        val holder = fragment.adapter.getItem(position) as? BorderDataProvider
        return holder?.border?.config
    }

    override fun getBorderColor(position: Int): Int {
        val holder = fragment.adapter.getItem(position) as? BorderDataProvider
        // Only the first color of the border is used here, and a color that cannot be resolved
        // from the data becomes transparent.
        return ViewUtils2.getColorFromData(recyclerView.context, holder?.border?.colors?.let { ListUtils.getItemSafely(0, it) })
            ?: ResourceHelper.getColor(R.color.color_transparent)
    }

    // Multiple colors are only returned when the border defines more than one
    override fun getBorderColors(position: Int): List<Int>? {
        val holder = fragment.adapter.getItem(position) as? BorderDataProvider
        // mapNotNull drops colors that fail to resolve, so the result can hold fewer entries than
        // the border defines.
        return holder?.border?.colors?.takeIf { it.size > 1 }?.mapNotNull {
            ViewUtils2.getColorFromData(recyclerView.context, it)
        }
    }

    override fun getBorderRadius(position: Int): Float? {
        val holder = fragment.adapter.getItem(position) as? BorderDataProvider
        // The radius goes through the same dp-to-pixel conversion as the width, so both are in
        // pixels when the decoration draws them.
        return holder?.border?.radius?.let {
            ViewUtils2.dpToPxSystem(it).toFloat()
        }
    }
}
