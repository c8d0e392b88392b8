/*
 * Gives the cart page's capsule snippet and scroll helper callbacks that route to the fragment and
 * its cartPageInteractor. Refresh requests either go straight to the page or, for refreshIfIdle,
 * run only when the interactor reports neither busy nor payment pending. Of the per-position
 * queries, only getBackgroundColor reads the adapter's items and getCurrencyFilter delegates to
 * the interactor; the others return null.
 */
package com.application.zomato.zomatoPayV2.cartPage.view

import android.text.InputFilter
import com.application.zomato.zomatoPayV2.cartPage.view.snippet.capsuleSnippet.ZomatoPayV2CapsuleData
import com.application.zomato.zomatoPayV2.cartPage.view.snippet.capsuleSnippet.ZomatoPayV2CapsuleSnippet
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationProvider
import com.zomato.ui.lib.data.SnippetDataBinder
import com.zomato.ui.lib.organisms.snippets.helper.ScrollHelper
import java.text.DecimalFormat

class CartCallbacks(val fragment: ZomatoPayV2CartFragment) : 
    ZomatoPayV2CapsuleSnippet.Interaction, ScrollHelper.ItemProvider {
    /**
     * Asks the interactor to refresh and then reloads the page, whereas reloadCart only calls
     * refreshPage.
     */
    override fun refreshCart() {
        fragment.cartPageInteractor?.refreshCart()
        fragment.reloadPage()
    }

    override fun onCapsuleAction(clickAction: String?, data: ZomatoPayV2CapsuleData?) {
        fragment.cartPageInteractor?.onCapsuleAction(clickAction, data)
    }

    // Refreshes only when no request or payment is in progress.
    override fun refreshIfIdle() {
        // Comparing with != true treats a null interactor as idle, so the page is still refreshed
        // when no interactor is attached.
        if (fragment.cartPageInteractor?.isBusy() != true && 
            fragment.cartPageInteractor?.isPaymentPending() != true) {
            fragment.refreshPage()
        }
    }

    override fun reloadCart() {
        fragment.refreshPage()
    }

    override fun getItemFloat(position: Int): Float? {
        return null
    }

    override fun getItemIntValue(position: Int): Int? {
        return null
    }

    override fun getItemText(position: Int): String? {
        return null
    }

    override fun getItemData(position: Int): SnippetDataBinder? {
        return null
    }

    override fun getBackgroundColor(position: Int): Int? {
        // Only an item implementing ActionProvider with a non-null bgColor yields a color,
        // resolved against the fragment's context.
        val item = ListUtils.getItem(position, fragment.cartAdapter.items)
        if (item is ActionProvider) {
            val actionProvider = item
            val colorData: ColorData? = actionProvider.bgColor
            if (colorData != null) {
                val context = fragment.getContext()
                // Without an attached context the color cannot be resolved, so null is returned.
                if (context != null) {
                    return ViewUtils2.getColorFromData(context, colorData)
                }
                return null
            }
        }
        return null
    }

    override fun getItemExtra(position: Int): DecorationProvider? {
        return null
    }

    override fun getCornerRadius(position: Int): CornerRadiusData? {
        return null
    }

    override fun getItemDimension(position: Int): Float? {
        return null
    }

    override fun getItemSpacing(position: Int): Float? {
        return null
    }

    override fun getCurrencyFilter(position: Int, currencyFormatter: DecimalFormat): InputFilter? {
        // Returns null when no interactor is attached.
        return fragment.cartPageInteractor?.getCurrencyFilter(position, currencyFormatter)
    }
}
