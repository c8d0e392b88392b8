package com.library.zomato.ordering.offerwall.view

import android.content.Context
import android.util.AttributeSet
import com.library.zomato.ordering.menucart.views.ActionClickListener
import com.library.zomato.ordering.offerwall.data.PromoSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.common.ImageTextRowView

/** An offer on the offer wall (a type-2 promo): a tap on the card or its button takes the offer. */
class OfferWallCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    var interaction: PromoInteractionListener? = null
) : ImageTextRowView(context, attrs) {

    var data: PromoSnippetDataType2? = null
        private set

    /** What a tap is tracked with (the offer's button, else the offer). */
    val trackingData: Any?
        get() = data?.bottomContainer?.rightButton ?: data

    init {
        setOnClickListener(ActionClickListener(this, 3))
        buttonView.setOnClickListener(ActionClickListener(this, 3))
    }

    fun bind(data: PromoSnippetDataType2?) {
        this.data = data
        bindRow(null, data?.topContainer?.titleData, data?.topContainer?.subtitleData, data?.bottomContainer?.rightButton)
    }

    fun handleOfferClick() {
        val offer = data ?: return
        if (offer.showLoader == true) return
        val action = offer.bottomContainer?.rightButton?.clickAction
        if (action != null) interaction?.onActionClicked(action) else interaction?.onPromoApplyClicked(offer)
    }
}
