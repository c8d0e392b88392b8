package com.application.zomato.gold.newgold.cart.views

import android.view.View
import android.widget.ImageButton
import com.application.zomato.zomatoPayV2.statusPage.ZPayDiningStatusFragment
import com.application.zomato.zomatoPayV2.statusPage.data.ZPayDiningStatusPageBottomContainer
import com.calvizo.calvizoCommonsKit.ui.customviews.expandableTextView.CalvizoExpandableTextView

/**
 * Click listener shared by several views; [type] says which view it is set on, [target] is the
 * object it acts on and [payload] what that view carries.
 */
class RatingActionClickListener(private val target: Any?, private val type: Int, private val payload: Any?) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            // The payment status page's bottom button was tapped (target: the page, payload: its
            // bottom container). The tap is tracked and the button's action runs through the page.
            11 -> {
                val fragment = target as ZPayDiningStatusFragment
                val button = (payload as? ZPayDiningStatusPageBottomContainer)?.button
                fragment.viewModel?.trackButtonTap(button)
                fragment.actionHandler?.handleClickAction(button?.clickAction, null)
            }
            // An FAQ card's answer was tapped (target: the row's expand/collapse button, payload:
            // the row's question text). The answer expands or collapses, and the button follows
            // its state.
            14 -> {
                val answer = v as? CalvizoExpandableTextView ?: return
                val button = target as ImageButton
                answer.toggle()
                button.isSelected = answer.isExpanded
                button.rotation = if (answer.isExpanded) 180f else 0f
            }
        }
    }
}
