package com.application.zomato.gold.newgold.cart.views

import android.view.View
import android.widget.ImageButton
import com.calvizo.calvizoCommonsKit.ui.customviews.expandableTextView.CalvizoExpandableTextView

/**
 * Click listener shared by several views; [type] says which view it is set on, [target] is the
 * object it acts on and [payload] what that view carries.
 */
class RatingActionClickListener(private val target: Any?, private val type: Int, private val payload: Any?) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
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
