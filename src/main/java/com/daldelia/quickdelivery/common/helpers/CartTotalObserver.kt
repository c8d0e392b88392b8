/*
 * Recomputes the cart total on every cart list change and stores it in a shared Ref. It then hides
 * or shows the information strip under the same rule the aerobar observer uses, so the strip text
 * tracks the amount in the cart.
 */
package com.daldelia.quickdelivery.common.helpers

import androidx.lifecycle.Observer
import com.calvizo.calvizoCommonsKit.databinding.LayoutInformationStripBinding
import com.daldelia.quickdelivery.service.database.cart.CartDbItem
import kotlin.jvm.internal.Ref

class CartTotalObserver(
    val binding: LayoutInformationStripBinding,
    val listener: StripUpdateListener?,
    val isAerobarActive: Ref.BooleanRef,
    val isRuleSetPresent: Ref.BooleanRef,
    val totalPrice: Ref.ObjectRef<Float?>
) : Observer<List<CartDbItem>> {
    override fun onChanged(cartDbItems: List<CartDbItem>) {
        // A null price counts as 0, and a null quantity multiplies by 0, so such items add
        // nothing. For example, items of 120 x 2 and 50 x null give 240. An empty list gives 0F
        // rather than null, so the resolver still runs.
        totalPrice.element = cartDbItems.fold(0F) { total, item ->
            total + (item.price?.toFloat()?.times(item.quantity ?: 0) ?: 0F)
        }

        when {
            // The total is stored before this check, so a later aerobar or rule-set change uses
            // the fresh total even when the strip stays hidden here.
            isAerobarActive.element || !isRuleSetPresent.element -> InformationStripHelper.hideStrip(
                binding = binding,
                stripUpdateListener = listener
            )
            else -> InformationStripHelper.showInformationStrip(
                binding = binding,
                ruleset = InformationRuleSetResolver.findMatchingRuleSet(
                    totalPrice.element,
                    InformationRuleSetResolver.ruleSetLiveData.value
                ),
                stripUpdateListener = listener
            )
        }
    }
}
