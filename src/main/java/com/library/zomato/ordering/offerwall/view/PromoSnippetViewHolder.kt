package com.library.zomato.ordering.offerwall.view

import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.menucart.rv.viewholders.OnClickDispatcher
import com.library.zomato.ordering.offerwall.data.PromoSnippetDataType2

/** Holds a type-2 promo row; its know-more button asks [listener] for the promo's details. */
class PromoSnippetViewHolder(
    val view: PromoType2SnippetView,
    val listener: PromoInteractionListener?
) : RecyclerView.ViewHolder(view) {

    var promoData: PromoSnippetDataType2? = null
        private set

    fun bind(data: PromoSnippetDataType2?) {
        promoData = data
        view.interaction = listener
        view.setData(data)
        view.setOnClickListener(OnClickDispatcher(this, 17))
    }
}
