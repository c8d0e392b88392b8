/*
 * Binds the tip row and keeps the picked tip in the bound data's total, which it changes itself on
 * pill taps and resets before rebinding and telling the interaction. A tip is shown only while the
 * total is a number; NaN means none. The listeners are set once in init and read the latest bound
 * data at tap time.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeCartTip

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.crystal.CartRiderTipOptionView
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartTip.data.CartTipSnippetData
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData

/**
 * Shows a [CartTipSnippetData]: its texts, the tip pills, the tip picked and its buttons. Picking a
 * pill sets the tip, picking it again or the reset button clears it (total NaN); a tap on the row
 * is a tap on its button.
 */
class CartTipSnippetViewHolder(
    itemView: View,
    val interaction: CartTipInteraction?
) : RecyclerView.ViewHolder(itemView), CartRiderTipOptionView.Listener {

    private val title: ZTextView = itemView.findViewById(R.id.cart_tip_title)
    private val subtitle: ZTextView = itemView.findViewById(R.id.cart_tip_subtitle)
    private val totalText: ZTextView = itemView.findViewById(R.id.cart_tip_total)
    private val tipLayout: CartRiderTipOptionView = itemView.findViewById(R.id.cart_tip_pills)
    val actionButton: ZButton = itemView.findViewById(R.id.cart_tip_action_button)
    private val resetButton: ZButton = itemView.findViewById(R.id.cart_tip_reset_button)

    private var data: CartTipSnippetData? = null

    init {
        // A tap on the row replays the button's click, so both send the button's click action.
        itemView.setOnClickListener { actionButton.callOnClick() }
        actionButton.setOnClickListener { interaction?.onCartTipButtonClicked(data?.button?.clickAction) }
        resetButton.setOnClickListener { data?.let { reset(it) } }
        tipLayout.setCartRiderTipOptionViewListener(this)
    }

    fun bindData(data: CartTipSnippetData) {
        // Pills are rebuilt only when the list object changes; rebinding the same data after a
        // pick or reset keeps the existing pill views.
        val pillsChanged = this.data?.tipButtons !== data.tipButtons
        this.data = data
        title.setTextData(data.title)
        subtitle.setTextData(data.subtitle)
        if (pillsChanged) CartRiderTipOptionView.setTipPills(tipLayout, data.tipButtons)
        tipLayout.visibility = if (data.tipButtons.isNullOrEmpty()) View.GONE else View.VISIBLE
        ZButton.setButtonData(actionButton, data.button)
        val hasTip = !data.total.isNaN()
        if (hasTip) {
            totalText.text = "${data.currency.orEmpty()}${formatAmount(data.total)}"
            totalText.visibility = View.VISIBLE
            ZButton.setButtonData(resetButton, data.resetButton)
        } else {
            totalText.visibility = View.GONE
            resetButton.visibility = View.GONE
        }
    }

    /**
     * The total is cleared and the views redrawn before the interaction hears of it, so the
     * listener sees the data without a tip.
     */
    private fun reset(data: CartTipSnippetData) {
        data.total = Double.NaN
        bindData(data)
        interaction?.onResetClick(data)
    }

    override fun onTipPillClicked(item: ZTipPillViewData?) {
        val current = data ?: return
        item ?: return
        // A pill without an amount sets NaN, which hides the total like a reset, yet is still
        // reported as a pick.
        current.total = item.amount ?: Double.NaN
        bindData(current)
        interaction?.onTipAmountClicked(current, item)
    }

    override fun onTipReset() {
        data?.let { reset(it) }
    }

    override fun onPillsContainerUpdated(pillsContainer: View) {}

    /**
     * Whole amounts drop the decimal: 20.0 shows as 20, while 20.5 stays 20.5.
     */
    private fun formatAmount(amount: Double): String =
        if (amount % 1.0 == 0.0) amount.toLong().toString() else amount.toString()
}
