package com.library.zomato.ordering.offerwall.view.promoview3

import android.content.Context
import android.util.AttributeSet
import com.library.zomato.ordering.menucart.rv.viewholders.ViewHolderClickListener
import com.library.zomato.ordering.offerwall.data.PromoSnippetDataType3
import com.library.zomato.ordering.offerwall.view.PromoInteractionListener
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.organisms.snippets.imagetext.common.ImageTextRowView

/**
 * A type-3 promo snippet: image, title and subtitle, with the bottom container's title as a
 * button. A tap runs the bottom container's action, else the promo's, else applies the promo.
 */
class PromoType3SnippetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    var interaction: PromoInteractionListener? = null
) : ImageTextRowView(context, attrs) {

    var snippetData: PromoSnippetDataType3? = null
        private set

    /** What a tap is tracked with (the promo). */
    val trackingData: PromoSnippetDataType3?
        get() = snippetData

    init {
        setOnClickListener(ViewHolderClickListener(this, 20))
        buttonView.setOnClickListener(ViewHolderClickListener(this, 20))
    }

    fun setData(data: PromoSnippetDataType3?) {
        snippetData = data
        val button = data?.bottomContainer?.title?.text?.let { ButtonData().apply { text = it; type = "text" } }
        bindRow(data?.topContainer?.imageData, data?.topContainer?.titleData, data?.topContainer?.subtitleData, button, data?.bottomContainer?.bgColor)
    }

    fun handleClick() {
        val data = snippetData ?: return
        if (data.showLoader == true) return
        val action = data.bottomContainer?.clickAction ?: data.actionItemData
        if (action != null) interaction?.onActionClicked(action) else interaction?.onPromoApplyClicked(data)
    }
}
