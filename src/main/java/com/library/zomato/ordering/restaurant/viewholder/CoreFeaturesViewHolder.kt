/*
 * Builds a row of tappable text labels inside the given LinearLayout, one for each core feature.
 * The host that implements Interaction receives the deeplink of the tapped feature.
 */
package com.library.zomato.ordering.restaurant.viewholder

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.restaurant.data.RestaurantCoreFeatureItemData
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2

/** The row of a restaurant's core features; a tap on one opens its details sheet through [interaction]. */
class CoreFeaturesViewHolder(
    private val container: LinearLayout,
    val interaction: Interaction
) : RecyclerView.ViewHolder(container) {

    interface Interaction {
        fun openCoreFeaturesBottomSheetWrapperOnActivity(deeplink: String?)
    }

    fun bind(items: List<RestaurantCoreFeatureItemData>?) {
        // Clearing first stops a rebind on a recycled holder from stacking new labels on top of
        // the previous restaurant's labels.
        container.removeAllViews()
        items?.forEach { item ->
            val view = ZTextView(container.context)
            ViewUtils2.applyZTextDataDefaults(view, ZTextData.create(13, item.title))
            // The deeplink may be null, and it is passed on without a check.
            view.setOnClickListener { interaction.openCoreFeaturesBottomSheetWrapperOnActivity(item.deeplink) }
            container.addView(view)
        }
    }
}
