package com.library.zomato.ordering.menucart.gold.views

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.menucart.gold.data.GoldActionData
import com.library.zomato.ordering.menucart.gold.data.GoldCardRVData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/**
 * Renders the cart's gold (membership purchase) card ([GoldCardRVData]) as a [GoldCardView]; a
 * tap on the card or its button goes to [goldCartHelper] as a gold action from the cart.
 */
class GoldPurchaseRenderer(private val goldCartHelper: GoldCartHelper?) :
    UniversalViewRenderer<GoldCardRVData, GoldPurchaseRenderer.ViewHolder>(GoldCardRVData::class.java) {

    class ViewHolder(val cardView: GoldCardView) : RecyclerView.ViewHolder(cardView)

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        val cardView = GoldCardView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            interaction = object : GoldCardView.Interaction {
                override fun onGoldCardActionClicked(clickAction: ActionItemData?) {
                    goldCartHelper?.onGoldActionButtonClicked(GoldActionData(clickAction, SOURCE_CART_CARD))
                }
            }
        }
        return ViewHolder(cardView)
    }

    override fun bindView(item: GoldCardRVData, holder: ViewHolder?) {
        super.bindView(item, holder)
        val cardView = holder?.cardView ?: return
        cardView.goldStateData = item.data
        getColorFromData(cardView.context, item.bgColor)?.let { cardView.setBackgroundColor(it) }
    }

    companion object {
        /** GoldActionData.source of a tap on the cart's gold card. */
        const val SOURCE_CART_CARD = 2
    }
}
