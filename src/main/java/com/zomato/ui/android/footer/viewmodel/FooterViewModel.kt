package com.zomato.ui.android.footer.viewmodel

import com.zomato.ui.android.footer.data.FooterData
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel

/** Binds a [FooterData] row and passes a tap on its link to [interaction]. */
class FooterViewModel(var interaction: FooterInteraction?) : ItemViewModel() {

    var footerData: FooterData? = null
        private set

    override fun setItem(item: Any?) {
        footerData = item as? FooterData
        notifyChange()
    }

    val footerText: String?
        get() = footerData?.footerText

    val linkText: String?
        get() = footerData?.linkText

    fun onFooterClicked() {
        interaction?.onFooterClicked(footerData?.action)
    }

    /** Hears taps on the footer's link. */
    interface FooterInteraction {
        fun onLinkClicked(text: String?)

        fun onFooterClicked(action: String?) = onLinkClicked(action)
    }

    /** Hears a footer action from a list that forwards it. */
    interface Interaction {
        fun onFooterAction(action: String?)

        /** Opens [deeplink] (a footer's link is one); by default it goes the way of [onFooterAction]. */
        fun handleDeeplink(deeplink: String) = onFooterAction(deeplink)
    }
}
