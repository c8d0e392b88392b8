package com.library.zomato.ordering.offerwall.view

import android.content.Context
import android.util.AttributeSet
import com.library.zomato.ordering.menucart.rv.viewholders.ViewHolderClickListener
import com.library.zomato.ordering.offerwall.data.PromoSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.common.ImageTextRowView

/** A type-2 promo: its title and subtitle with the bottom container's right button (apply). */
class PromoType2SnippetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    var interaction: PromoInteractionListener? = null
) : ImageTextRowView(context, attrs) {

    var snippetData: PromoSnippetDataType2? = null
        private set

    init {
        buttonView.setOnClickListener(ViewHolderClickListener(this, 19))
    }

    fun setData(data: PromoSnippetDataType2?) {
        snippetData = data
        bindRow(null, data?.topContainer?.titleData, data?.topContainer?.subtitleData, data?.bottomContainer?.rightButton)
    }

    /** The right button applies the promo, unless it is already being applied. */
    fun handleRightButtonClick() {
        val data = snippetData ?: return
        if (data.showLoader == true) return
        val action = data.bottomContainer?.rightButton?.clickAction
        if (action != null) interaction?.onActionClicked(action) else interaction?.onPromoApplyClicked(data)
    }
}
