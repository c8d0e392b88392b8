package com.library.zomato.ordering.menucart.gold.views

import android.view.View
import com.application.zomato.R
import com.library.zomato.ordering.menucart.gold.data.GoldActionData
import com.library.zomato.ordering.menucart.gold.data.OrderGoldStateData
import com.zomato.ui.atomiclib.atom.ZTextView
import com.library.zomato.ordering.menucart.viewmodels.MenuPageViewModel

/**
 * Owns the gold element shown above the menu's bottom container ([container], the goldFabContainer
 * view of the footer). The menu creates it only when its footer has a gold snackbar container.
 */
class GoldFabHandler(
    val container: View,
    val viewModel: MenuPageViewModel?
) {
    /** [container] under the name the fab binder reads it by. */
    val containerView: View
        get() = container

    /** The fab now shown and the save price its tag text shows for "@@"; null while hidden. */
    var fabData: OrderGoldStateData.FabData? = null
    var savePrice: String? = null

    /** The tag text inside [container]; null when the footer's fab has none. */
    val fabTextView: ZTextView? = container.findViewById<View>(R.id.title) as? ZTextView

    init {
        // A tap hands the fab's action to the menu as the fab's gold action (source 0).
        container.setOnClickListener { fabData?.let { viewModel?.onGoldActionButtonClicked(GoldActionData(it.clickAction, 0)) } }
    }

    /** Shows or hides the fab. */
    fun setFabVisibility(visible: Boolean) {
        container.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
