package com.library.zomato.ordering.restaurant.viewholder

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.restaurant.data.RestaurantCoreFeatureItemData
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.data.ZTrailingBlockData

/**
 * The core features of a restaurant's info section, with the header's trailing blocks under them;
 * a tap on a feature opens its details through [interaction].
 */
class InfoCoreFeaturesViewHolder(
    private val container: LinearLayout,
    val interaction: Interaction?
) : RecyclerView.ViewHolder(container) {

    interface Interaction {
        fun openInfoCoreFeatures(deeplink: String?)
    }

    private val featuresRow = LinearLayout(container.context)
    private val trailingRow = LinearLayout(container.context).apply { visibility = View.GONE }

    init {
        container.orientation = LinearLayout.VERTICAL
        container.addView(featuresRow)
        container.addView(trailingRow)
    }

    fun bind(items: List<RestaurantCoreFeatureItemData>?) {
        featuresRow.removeAllViews()
        items?.forEach { item ->
            val view = ZTextView(container.context)
            ViewUtils2.applyZTextDataDefaults(view, ZTextData.create(13, item.title))
            view.setOnClickListener { interaction?.openInfoCoreFeatures(item.deeplink) }
            featuresRow.addView(view)
        }
    }

    /** Shows the first [count] of [trailingBlocks]; [isVisible] false (or nothing to show) hides the row. */
    fun updateTrailingBlocks(count: Int, trailingBlocks: ArrayList<ZTrailingBlockData>?, isVisible: Boolean) {
        trailingRow.removeAllViews()
        trailingBlocks?.take(count)?.forEach { block ->
            val view = ZTextView(container.context)
            ViewUtils2.applyZTextDataDefaults(view, ZTextData.create(13, block.titleData))
            trailingRow.addView(view)
        }
        trailingRow.visibility = if (isVisible && trailingRow.childCount > 0) View.VISIBLE else View.GONE
    }
}
