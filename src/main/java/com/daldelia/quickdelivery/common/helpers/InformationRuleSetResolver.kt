/*
 * Holds the current information rule set in a process-wide LiveData. With a cart total, it picks
 * the one rule to show and formats its title with the amount left up to that rule's upper bound.
 * The strip observers call the matcher each time the total, the rule set or the aerobar state
 * changes.
 */
package com.daldelia.quickdelivery.common.helpers

import androidx.lifecycle.MutableLiveData
import com.calvizo.calvizoCommonsKit.ui.snippets.promotionInformationStrip.InformationRuleSet
import com.google.gson.Gson
import com.zomato.ui.atomiclib.data.text.TextData

object InformationRuleSetResolver {
    @JvmField
    val ruleSetLiveData: MutableLiveData<InformationRuleSet?> = MutableLiveData()

    /** The rule set in force, under the name the listing reads it by. */
    val informationRuleSet: MutableLiveData<InformationRuleSet?>
        get() = ruleSetLiveData

    @JvmStatic
    fun findMatchingRuleSet(price: Float?, ruleSetInfo: InformationRuleSet?): InformationRuleSet? {
        // With no cart total there is nothing to show, so the method returns null before any rule
        // is read.
        if (price == null) return null

        var index = -1
        // A rule with equal bounds matches only that exact price. Other rules match from lower
        // (inclusive) to upper (exclusive), so 100 to 200 matches 150 but not 200. The index
        // counts each rule tested, so it ends at the matched position, at size-1 when nothing
        // matches, or at -1 when the list is null.
        var currentRuleSet = ruleSetInfo?.ruleSet?.find {
            index++
            return@find if (it.upperMov == it.lowerMov) price == it.lowerMov
            else price >= it.lowerMov && price < it.upperMov
        }

        if (currentRuleSet == null) {
            // When no rule matches, the top-level rule set is used in its place, but only if it
            // has a non-blank title.
            if (ruleSetInfo?.title?.text.isNullOrBlank()) return null
            else currentRuleSet = ruleSetInfo ?: return null
        }

        // Copy of the title, so formatting its text leaves the source rule set untouched
        var texData: TextData? = null
        currentRuleSet.title?.let {
            texData = try {
                val serializedData = Gson().toJson(it, TextData::class.java)
                Gson().fromJson(serializedData, TextData::class.java)
            } catch (ignore: Exception) {
                null
            }
        }

        // The amount is clamped at zero and truncated. An upper bound of 200 and a price of 149.5
        // give 50; a price above the upper bound gives 0.
        val amountRemaining = (currentRuleSet.upperMov - price).coerceAtLeast(0F).toInt()

        texData?.apply {
            // The format string comes from the source title, not the copy. If the copy failed,
            // texData stays null and the result has no title.
            this.text = String.format(currentRuleSet.title?.text ?: "", amountRemaining)
        }

        return InformationRuleSet(
                title = texData,
                image = currentRuleSet.image,
                ruleIndex = index,
                layoutConfig = currentRuleSet.layoutConfig,
                animationData = currentRuleSet.animationData,
                lowerMov = currentRuleSet.lowerMov,
                upperMov = currentRuleSet.upperMov
        )
    }
}
