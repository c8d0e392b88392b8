/*
 * Answers ScrollHelper's per-position style queries for the order summary list. Each query reads
 * the item at that position from the fragment adapter's current list, so the answer follows
 * whatever the adapter holds when asked. Corner radii come from RadiusProvider items, and
 * background colour comes from ActionProvider items resolved through the fragment's context; every
 * other query returns null.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui

import com.library.zomato.ordering.utils.ListUtils
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.data.SnippetDataBinder
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationProvider
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.helper.ScrollHelper

class GiftCardOrderSummaryStyleProvider(val fragment: GiftCardOrderSummaryFragment) : ScrollHelper.ItemStyleProvider {
    override fun getTopRadius(position: Int): Float? {
        val item = ListUtils.getItemAt(position, fragment.adapter?.items)
        // An item that is not a RadiusProvider gives a null radius; getBottomRadius below uses the
        // same rule.
        return (item as? RadiusProvider)?.topRadius
    }

    override fun getBottomRadius(position: Int): Float? {
        val item = ListUtils.getItemAt(position, fragment.adapter?.items)
        return (item as? RadiusProvider)?.bottomRadius
    }

    override fun getDecorationProvider(position: Int): DecorationProvider? = null

    override fun getShadowRadius(position: Int): Float? = null

    override fun getBackgroundColor(position: Int): Int? {
        // getItemAt runs only when the adapter and its item list both exist; otherwise item stays
        // null.
        val item = fragment.adapter?.items?.run { ListUtils.getItemAt(position, this) }
        val provider = item as? ActionProvider
        // A colour is returned only for an ActionProvider with a non-null bgColor while the
        // fragment has a context; if any of these is missing, the result is null.
        return provider?.bgColor?.let {
            // Crystal snippets get no background colour here
            val data = if (item is CrystalSnippetDataType1) null else it
            fragment.context?.run {
                data?.let { safeData -> ViewUtils2.getColorFromData(this, safeData) }
            }
        }
    }

    override fun getTagColor(position: Int): Int? = null

    override fun getTag(position: Int): String? = null

    override fun getDataBinder(position: Int): SnippetDataBinder? = null

    override fun getCornerRadius(position: Int): CornerRadiusData? = null
}
