/*
 * Draws a type-3 promo row with the image, title, subtitle and bottom background, but no button,
 * and routes a tap on the whole row to interaction. bind stores the data that handlePromoClick
 * later reads, and trackingData returns that same object.
 */
package com.library.zomato.ordering.offerwall.view.promoview3

import android.content.Context
import android.util.AttributeSet
import com.library.zomato.ordering.menucart.views.ActionClickListener
import com.library.zomato.ordering.offerwall.data.PromoSnippetDataType3
import com.library.zomato.ordering.offerwall.view.PromoInteractionListener
import com.zomato.ui.lib.organisms.snippets.imagetext.common.ImageTextRowView

/** A type-3 promo on the offer wall: a tap runs the promo's action, else applies it. */
class OfferWallPromoView3 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    var interaction: PromoInteractionListener? = null
) : ImageTextRowView(context, attrs) {

    var data: PromoSnippetDataType3? = null
        private set

    val trackingData: PromoSnippetDataType3?
        get() = data

    init {
        setOnClickListener(ActionClickListener(this, 4))
    }

    fun bind(data: PromoSnippetDataType3?) {
        this.data = data
        bindRow(data?.topContainer?.imageData, data?.topContainer?.titleData, data?.topContainer?.subtitleData, null, data?.bottomContainer?.bgColor)
    }

    /**
     * The promo's own action wins over the bottom container's, which is the reverse of
     * PromoType3SnippetView's order. With neither action, the promo is applied. Taps before bind
     * or while showLoader is true are ignored.
     */
    fun handlePromoClick() {
        val promo = data ?: return
        if (promo.showLoader == true) return
        val action = promo.actionItemData ?: promo.bottomContainer?.clickAction
        if (action != null) interaction?.onActionClicked(action) else interaction?.onPromoApplyClicked(promo)
    }
}
