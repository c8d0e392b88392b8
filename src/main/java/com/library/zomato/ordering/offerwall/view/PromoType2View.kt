/*
 * Shows a type-2 promo as a text row with the bottom container's right button, and passes taps to
 * the page's listener. The card and its button use the same dispatcher, and bind must run first,
 * because onPromoClicked reads the data that bind stores.
 */
package com.library.zomato.ordering.offerwall.view

import android.content.Context
import android.util.AttributeSet
import com.library.zomato.ordering.menucart.rv.viewholders.ClickDispatcher
import com.library.zomato.ordering.offerwall.data.PromoSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.common.ImageTextRowView

/** A type-2 promo card; a tap on it applies the promo. */
class PromoType2View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    var interaction: PromoInteractionListener? = null
) : ImageTextRowView(context, attrs) {

    var data: PromoSnippetDataType2? = null
        private set

    init {
        setOnClickListener(ClickDispatcher(this, 11))
        buttonView.setOnClickListener(ClickDispatcher(this, 11))
    }

    fun bind(data: PromoSnippetDataType2?) {
        this.data = data
        bindRow(null, data?.topContainer?.titleData, data?.topContainer?.subtitleData, data?.bottomContainer?.rightButton)
    }

    /**
     * Taps are dropped before bind and while showLoader is true, where null counts as idle. A
     * promo that is already being applied is therefore not applied twice. This view always applies
     * the promo and never checks a click action.
     */
    fun onPromoClicked() {
        val promo = data ?: return
        if (promo.showLoader == true) return
        interaction?.onPromoApplyClicked(promo)
    }
}
