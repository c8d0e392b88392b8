/*
 * Records in a shared flag whether a rule set exists and, unless the aerobar is active, shows the
 * rule matching the current cart total. Unlike the other two observers, it matches against the
 * value it receives rather than reading the LiveData again.
 */
package com.daldelia.quickdelivery.common.helpers

import androidx.lifecycle.Observer
import com.calvizo.calvizoCommonsKit.databinding.LayoutInformationStripBinding
import com.calvizo.calvizoCommonsKit.ui.snippets.promotionInformationStrip.InformationRuleSet
import kotlin.jvm.internal.Ref

class RuleSetObserver(
    val binding: LayoutInformationStripBinding,
    val listener: StripUpdateListener?,
    val isRuleSetPresent: Ref.BooleanRef,
    val isAerobarActive: Ref.BooleanRef,
    val totalPrice: Ref.ObjectRef<Float?>
) : Observer<InformationRuleSet?> {
        override fun onChanged(ruleSetInfo: InformationRuleSet?) {
            isRuleSetPresent.element = when {
                // A null rule set hides the strip and clears the flag, so the other observers keep
                // it hidden too.
                ruleSetInfo == null -> {
                    InformationStripHelper.hideStrip(
                        binding = binding,
                        stripUpdateListener = listener,
                    )
                    false
                }
                // With the aerobar active the strip is left as it is, but presence is still
                // recorded so the aerobar observer can show the strip once the aerobar turns
                // inactive.
                isAerobarActive.element -> {
                    true
                }
                else -> {
                    InformationStripHelper.showInformationStrip(
                        binding = binding,
                        ruleset = InformationRuleSetResolver.findMatchingRuleSet(totalPrice.element, ruleSetInfo),
                        stripUpdateListener = listener
                    )
                    true
                }
            }
        }
    }
