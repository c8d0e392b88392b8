/*
 * Renders a type-3 promo as a tappable row with image, title, subtitle and bottom background, and
 * hands a tap to interaction. bind must run before a tap has any effect. Unlike the other type-3
 * views, a tap consults only the promo's actionItemData and never the bottom container's click
 * action.
 */
package com.library.zomato.ordering.offerwall.view.promoview3

import android.content.Context
import android.util.AttributeSet
import com.library.zomato.ordering.menucart.rv.viewholders.ClickDispatcher
import com.library.zomato.ordering.offerwall.data.PromoSnippetDataType3
import com.library.zomato.ordering.offerwall.view.PromoInteractionListener
import com.zomato.ui.lib.organisms.snippets.imagetext.common.ImageTextRowView

/** A type-3 promo card (image, title, subtitle); a tap on it applies the promo or runs its action. */
class PromoType3View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    var interaction: PromoInteractionListener? = null
) : ImageTextRowView(context, attrs) {

    var data: PromoSnippetDataType3? = null
        private set

    init {
        setOnClickListener(ClickDispatcher(this, 12))
    }

    fun bind(data: PromoSnippetDataType3?) {
        this.data = data
        bindRow(data?.topContainer?.imageData, data?.topContainer?.titleData, data?.topContainer?.subtitleData, null, data?.bottomContainer?.bgColor)
    }

    /**
     * Nothing happens before bind or while showLoader is true, and null counts as idle. If
     * actionItemData is null, the tap applies the promo.
     */
    fun onPromoClicked() {
        val promo = data ?: return
        if (promo.showLoader == true) return
        val action = promo.actionItemData
        if (action != null) interaction?.onActionClicked(action) else interaction?.onPromoApplyClicked(promo)
    }
}
