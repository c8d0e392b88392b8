/*
 * Keeps its own count. A plus tap raises currentValue by one while it is below the limit (1 for
 * BINARY, else maxValue). A minus tap lowers it while it is above 0. Each such change redraws and
 * then notifies listener. setValue sets the value from outside, clamped at 0, and redraws without
 * notifying. incrementClickListener hears every plus tap, even one the limit blocks, while setData
 * only recolours the signs, text and background.
 */
package com.zomato.ui.atomiclib.molecules

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * A stepper ("-", value, "+") that keeps its own [currentValue]: "+" raises it (up to
 * [maxValue]), "-" lowers it (down to 0), and [listener] hears every change. A BINARY stepper
 * only goes between 0 and 1.
 */
open class ZStepperV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** The colours of a stepper: its value, the signs, the sign backgrounds, its border and fill. */
    data class ZStepperV2Data(
        val textColor: Int,
        val iconColor: Int,
        val iconBgColor: Int,
        val borderColor: Int,
        val bgColor: Int
    )

    enum class StepperType { NORMAL, BINARY }

    /** Hears that the value changed. */
    interface StepperListener {
        fun onStepperChanged()
    }

    /** Hears a tap on "+". */
    interface IncrementClickListener {
        fun onIncrementClicked()
    }

    var stepperType: StepperType = StepperType.NORMAL

    /**
     * Read-only from outside. setValue clamps it at 0, and the minus tap never takes it below 0.
     */
    var currentValue: Int = 0
        private set

    var maxValue: Int = Int.MAX_VALUE

    var listener: StepperListener? = null

    var incrementClickListener: IncrementClickListener? = null

    private val density = context.resources.displayMetrics.density
    private val minus = ZTextView(context, textViewType = 44)
    private val valueView = ZTextView(context, textViewType = 34)
    private val plus = ZTextView(context, textViewType = 44)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        val pad = (8 * density).toInt()
        minus.text = "-"
        plus.text = "+"
        listOf(minus, valueView, plus).forEach {
            it.gravity = Gravity.CENTER
            it.setPadding(pad, pad / 2, pad, pad / 2)
            addView(it)
        }
        plus.setOnClickListener {
            incrementClickListener?.onIncrementClicked()
            // Example: with BINARY, maxValue 5 and value 1, the limit is 1, so the tap only
            // reaches incrementClickListener.
            val limit = if (stepperType == StepperType.BINARY) 1 else maxValue
            if (currentValue < limit) changeBy(1)
        }
        minus.setOnClickListener { if (currentValue > 0) changeBy(-1) }
        render()
    }

    fun setValue(value: Int) {
        currentValue = value.coerceAtLeast(0)
        render()
    }

    fun setData(data: ZStepperV2Data?) {
        // A null data leaves the current colours and background unchanged.
        data ?: return
        valueView.setTextColor(data.textColor)
        minus.setTextColor(data.iconColor)
        plus.setTextColor(data.iconColor)
        minus.setBackgroundColor(data.iconBgColor)
        plus.setBackgroundColor(data.iconBgColor)
        background = GradientDrawable().apply {
            cornerRadius = 8 * density
            setColor(data.bgColor)
            setStroke((1 * density).toInt().coerceAtLeast(1), data.borderColor)
        }
    }

    private fun changeBy(delta: Int) {
        currentValue += delta
        // Redraws before the listener runs, so a listener that reads the view sees the new value.
        render()
        listener?.onStepperChanged()
    }

    private fun render() {
        // At 0 only the minus is hidden and the value reads "ADD"; plus stays visible so the count
        // can rise again.
        minus.visibility = if (currentValue == 0) View.GONE else View.VISIBLE
        valueView.text = if (currentValue == 0) "ADD" else currentValue.toString()
    }
}
