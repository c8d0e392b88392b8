package com.library.zomato.ordering.offerwall.view.promoview3

import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.menucart.rv.viewholders.OnClickDispatcher
import com.library.zomato.ordering.menucart.rv.viewholders.ViewHolderClickListener
import com.library.zomato.ordering.offerwall.data.PromoSnippetDataType3
import com.library.zomato.ordering.offerwall.view.PromoInteractionListener

/** Holds a type-3 promo row; a tap on an accordion promo expands or collapses it through [listener]. */
class PromoType3ViewHolder(
    val view: PromoType3SnippetView,
    val listener: PromoInteractionListener?
) : RecyclerView.ViewHolder(view) {

    var promoData: PromoSnippetDataType3? = null
        private set

    fun bind(data: PromoSnippetDataType3?) {
        promoData = data
        view.interaction = listener
        view.setData(data)
        if (data?.topContainer?.accordianData != null) {
            view.setOnClickListener(OnClickDispatcher(this, 19))
        } else {
            // A plain promo gets back the view's own tap: its action, else apply.
            view.setOnClickListener(ViewHolderClickListener(view, 20))
        }
    }
}
