/*
 * Handles taps on the right toggle of a V2ImageTextSnippetType1View. It flips the toggle's
 * selection, records the new state for analytics and reports it to the view's SnippetInteraction.
 * It does nothing when the view has no data or no toggle.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2_type1

import android.view.View
import com.zomato.ui.atomiclib.utils.DebouncedClickListener
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction
import kotlin.jvm.internal.t

class V2ImageTextType1ToggleClickListener(
    val holder: V2ImageTextSnippetType1View
): DebouncedClickListener() {
    override fun onClick(v: View) {
        val data = holder.currentData ?: return
        val toggleData = data.rightToggleButton ?: return

        val interaction = holder.interaction as? SnippetInteraction
        val uniqueId = toggleData.uniqueId
        toggleData.apply {
            isSelected = !isSelected
            // After the flip, a selected toggle is disabled and an unselected one is enabled.
            isEnabled = !isSelected
            val map = mutableMapOf<String, Int>()
            t.h?.apply {
                map[getTrackingKey()] = if (toggleData.isSelected) 1 else 0
                analyticsTracker()?.apply {
                    trackAnalyticsToggle(toggleData, map)
                }
            }
        }
        // A missing uniqueId is reported as an empty string.
        interaction?.onToggleInteracted(toggleData, uniqueId ?: "")
    }
}
