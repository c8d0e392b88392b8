package com.library.zomato.ordering.menucart.views

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The cart button at the foot of a menu page (the combo review page): a message line on top, then
 * the item count and price (the old price struck through, the taxes and a line under the price)
 * at the start and the next-step label at the end. Taps reach the click listener only while
 * [isClickEnabled]; [refreshButtonState] shows that state.
 */
class NitroCartFooterButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val messageView = TextView(context)
    private val countView = TextView(context)
    private val priceView = TextView(context)
    private val oldPriceView = TextView(context)
    private val taxView = TextView(context)
    private val priceFooterView = TextView(context)
    private val nextView = TextView(context)

    var price: String? = null
        set(value) {
            field = value
            setTextOrHide(priceView, value)
        }

    /** Shown struck through beside [price] when it differs from it. */
    var oldItemPrice: String? = null
        set(value) {
            field = value
            setTextOrHide(oldPriceView, value?.takeIf { it != price })
        }

    var tax: String? = null
        set(value) {
            field = value
            setTextOrHide(taxView, value)
        }

    var isClickEnabled: Boolean = true

    init {
        orientation = VERTICAL
        val padding = (12 * resources.displayMetrics.density).toInt()
        messageView.gravity = Gravity.CENTER
        messageView.visibility = View.GONE
        addView(messageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        val bar = LinearLayout(context)
        bar.orientation = HORIZONTAL
        bar.gravity = Gravity.CENTER_VERTICAL
        bar.setPadding(padding, padding, padding, padding)
        bar.setBackgroundColor(Color.parseColor("#E23744"))
        val priceColumn = LinearLayout(context)
        priceColumn.orientation = VERTICAL
        val priceRow = LinearLayout(context)
        priceRow.orientation = HORIZONTAL
        oldPriceView.paintFlags = oldPriceView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        listOf(countView, priceView, oldPriceView, taxView, priceFooterView, nextView).forEach {
            it.setTextColor(Color.WHITE)
        }
        priceView.setPadding(padding / 2, 0, padding / 2, 0)
        priceRow.addView(countView)
        priceRow.addView(priceView)
        priceRow.addView(oldPriceView)
        priceColumn.addView(priceRow)
        priceColumn.addView(taxView)
        priceColumn.addView(priceFooterView)
        bar.addView(priceColumn, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        nextView.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        bar.addView(nextView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(bar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        listOf(taxView, oldPriceView, priceFooterView).forEach { it.visibility = View.GONE }
    }

    /** The count, with [extraText] after it (set off by a dot when [includeDot]); no items hides it. */
    fun setItemCount(count: Int, extraText: String?, includeDot: Boolean) {
        val parts = listOfNotNull(count.takeIf { it > 0 }?.toString(), extraText?.takeIf { it.isNotEmpty() })
        setTextOrHide(countView, parts.joinToString(if (includeDot) " \u2022 " else " "))
    }

    /** The line under the price (how the taxes are shown). */
    fun setNextPriceFooter(text: String?) = setTextOrHide(priceFooterView, text)

    /** The message over the button, green when [positive], red otherwise; empty hides it. */
    fun setMessage(message: String, positive: Boolean) {
        messageView.setTextColor(if (positive) Color.parseColor("#24963F") else Color.parseColor("#E23744"))
        setTextOrHide(messageView, message)
    }

    /** The next-step label at the end of the button. */
    fun setNextMessage(message: String?) {
        nextView.text = message
    }

    /** Shows [isClickEnabled]: a disabled button is dimmed and takes no taps. */
    fun refreshButtonState() {
        isEnabled = isClickEnabled
        alpha = if (isClickEnabled) 1f else 0.5f
    }

    override fun performClick(): Boolean = if (isClickEnabled) super.performClick() else false

    private fun setTextOrHide(view: TextView, text: String?) {
        view.text = text
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
