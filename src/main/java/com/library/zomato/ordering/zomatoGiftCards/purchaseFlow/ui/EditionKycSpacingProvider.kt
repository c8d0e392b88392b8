package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui

import androidx.fragment.app.Fragment
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.organisms.snippets.helper.ScrollHelper

/**
 * The backgrounds drawn behind the gift card landing page's rows: a row's own background colour
 * (when it carries one) with its own corner radii.
 */
class EditionKycSpacingProvider(
    private val adapter: UniversalAdapter,
    private val fragment: Fragment
) : ScrollHelper.ItemStyleProvider {

    override fun getTopRadius(position: Int): Float? = (adapter.getItem(position) as? RadiusProvider)?.topRadius

    override fun getBottomRadius(position: Int): Float? = (adapter.getItem(position) as? RadiusProvider)?.bottomRadius

    override fun getBackgroundColor(position: Int): Int? {
        val colorData = (adapter.getItem(position) as? ActionProvider)?.bgColor ?: return null
        val context = fragment.context ?: return null
        return ViewUtils2.getColorFromData(context, colorData)
    }
}
