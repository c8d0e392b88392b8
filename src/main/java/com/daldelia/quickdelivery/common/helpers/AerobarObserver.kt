/*
 * Records the aerobar's active flag in a BooleanRef, then either hides the information strip or
 * shows the rule that matches the stored cart total. Built with the same Ref instances as the
 * cart-total and rule-set observers, each of the three sees the latest state the others wrote.
 */
package com.daldelia.quickdelivery.common.helpers

import androidx.lifecycle.Observer
import com.calvizo.calvizoCommonsKit.databinding.LayoutInformationStripBinding
import kotlin.jvm.internal.Ref

class AerobarObserver(
    val binding: LayoutInformationStripBinding,
    val listener: StripUpdateListener?,
    val isAerobarActive: Ref.BooleanRef,
    val isRuleSetPresent: Ref.BooleanRef,
    val totalPrice: Ref.ObjectRef<Float?>
) : Observer<Boolean> {
    override fun onChanged(isActive: Boolean) {
        isAerobarActive.element = isActive
        // An active aerobar always hides the strip, even when a rule set exists. A missing rule
        // set hides it too; the rule set is read from the resolver's LiveData, not passed in.
        if (isActive || !isRuleSetPresent.element) InformationStripHelper.hideStrip(
            binding = binding,
            stripUpdateListener = listener
        )
        else InformationStripHelper.showInformationStrip(
            binding = binding,
            ruleset = InformationRuleSetResolver.findMatchingRuleSet(
                totalPrice.element,
                InformationRuleSetResolver.ruleSetLiveData.value
            ),
            stripUpdateListener = listener
        )
    }
}
