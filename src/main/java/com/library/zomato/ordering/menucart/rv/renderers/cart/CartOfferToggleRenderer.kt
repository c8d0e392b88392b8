package com.library.zomato.ordering.menucart.rv.renderers.cart

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.data.CartOfferAvailableStripData
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.atomiclib.utils.setTextData

/**
 * Renders the cart's "offer available" strip ([CartOfferAvailableStripData]): its title on its
 * background colour; a tap hands the strip's action to [listener].
 */
class CartOfferToggleRenderer(private val listener: Listener?) :
    UniversalViewRenderer<CartOfferAvailableStripData, CartOfferToggleRenderer.ViewHolder>(
        CartOfferAvailableStripData::class.java
    ) {

    /** Told when the strip is tapped; [actionData] is the strip's action, or null. */
    interface Listener {
        fun onOfferStripClicked(actionData: ActionItemData?)
    }

    class ViewHolder(val titleView: ZTextView, listener: Listener?) : RecyclerView.ViewHolder(titleView) {
        /** The strip last bound; null before the first bind. */
        var data: CartOfferAvailableStripData? = null

        init {
            titleView.setOnClickListener { data?.let { listener?.onOfferStripClicked(it.actionData) } }
        }

        fun bind(item: CartOfferAvailableStripData) {
            data = item
            setTextData(titleView, ZTextData.createTextData(TEXT_TYPE_STRIP, item.title))
            titleView.setBackgroundColor(getColorFromData(titleView.context, item.bgColor) ?: 0)
        }
    }

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        val context = parent.context
        val sidePadding = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_page_side)
        val verticalPadding = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_mini)
        val titleView = ZTextView(context).apply {
            setPadding(sidePadding, verticalPadding, sidePadding, verticalPadding)
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return ViewHolder(titleView, listener)
    }

    override fun bindView(item: CartOfferAvailableStripData, holder: ViewHolder?) {
        super.bindView(item, holder)
        holder?.bind(item)
    }

    companion object {
        /** Text type of the strip's title (semibold, 200). */
        private const val TEXT_TYPE_STRIP = 22
    }
}
