package com.zomato.ui.atomiclib.molecules

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * A stepper ("-", count, "+") that shows an "ADD" button while its count is 0. Taps go to
 * [stepperInterface]; the count changes only through [setCount], so the screen owns the number.
 * Its colours follow the zero or non-zero [ColorConfig] as the count moves.
 */
open class ZStepperV3 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Hears the taps on the stepper. */
    interface StepperInterface {
        fun onIncrement() {}
        fun onDecrement() {}
        fun onDisabledIncrement() {}
        fun onMaxLimitReached() {}
        fun onStepperClicked() {}
    }

    /** Hears a tap on the stepper as a whole. */
    interface StepperTapListener {
        fun onStepperTap()
    }

    /** How the stepper counts: NORMAL counts up and down, BINARY only between 0 and 1. */
    enum class StepperType { NORMAL, BINARY }

    /** Whether the stepper takes taps. */
    enum class StepperActiveState { ENABLED, DISABLED }

    /** Colours: the count text, the "-"/"+" signs, the sign backgrounds, the border and the fill. */
    data class ColorConfig(
        val textColor: Int,
        val iconColor: Int,
        val iconBgColor: Int,
        val borderColor: Int,
        val bgColor: Int
    )

    var count: Int = 0
        private set

    var maxCount: Int = Int.MAX_VALUE

    var stepperInterface: StepperInterface? = null

    /** The same listener as [stepperInterface]. */
    val interaction: StepperInterface?
        get() = stepperInterface

    var listener: StepperTapListener? = null

    var stepperType: StepperType = StepperType.NORMAL

    var stepperActiveState: StepperActiveState = StepperActiveState.ENABLED
        set(value) {
            field = value
            render()
        }

    /** A view shown in place of the "ADD" button while the count is 0 (null uses the built-in one). */
    var addButtonView: View? = null
        set(value) {
            field = value
            render()
        }

    private var zeroColors: ColorConfig? = null
    private var nonZeroColors: ColorConfig? = null
    private var tapEnabled = true
    private val density = context.resources.displayMetrics.density
    private val minus = ZTextView(context, textViewType = 44)
    private val countView = ZTextView(context, textViewType = 34)
    private val plus = ZTextView(context, textViewType = 44)

    /** The "-", count and "+" in one centred row. */
    private val row = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER
    }

    init {
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        val pad = (8 * density).toInt()
        minus.text = "-"
        plus.text = "+"
        listOf(minus, countView, plus).forEach {
            it.gravity = Gravity.CENTER
            it.setPadding(pad, pad / 2, pad, pad / 2)
            row.addView(it)
        }
        minus.setOnClickListener { decrement() }
        plus.setOnClickListener { increment() }
        countView.setOnClickListener { if (count == 0) increment() else onTapped() }
        render()
    }

    /** Lets the stepper take taps on its whole area, reporting them to the listeners. */
    fun setEnabledTapConfig() {
        tapEnabled = true
        setOnClickListener { onTapped() }
    }

    fun setEnabledZeroColorConfig(config: ColorConfig) {
        zeroColors = config
        render()
    }

    fun setEnabledNonZeroColorConfig(config: ColorConfig) {
        nonZeroColors = config
        render()
    }

    fun setCount(value: Int) {
        count = value.coerceAtLeast(0)
        render()
    }

    private fun onTapped() {
        if (!tapEnabled) return
        stepperInterface?.onStepperClicked()
        if (stepperType != StepperType.BINARY || count != 0) listener?.onStepperTap()
    }

    private fun increment() {
        if (stepperActiveState == StepperActiveState.DISABLED) {
            stepperInterface?.onDisabledIncrement()
            return
        }
        if (count >= maxCount || (stepperType == StepperType.BINARY && count >= 1)) {
            stepperInterface?.onMaxLimitReached()
            return
        }
        stepperInterface?.onIncrement()
    }

    private fun decrement() {
        if (stepperActiveState == StepperActiveState.DISABLED || count <= 0) return
        stepperInterface?.onDecrement()
    }

    private fun render() {
        val empty = count == 0
        val custom = addButtonView
        minus.visibility = if (empty) View.GONE else View.VISIBLE
        plus.visibility = if (empty) View.GONE else View.VISIBLE
        countView.text = if (empty) "ADD" else count.toString()
        countView.visibility = if (empty && custom != null) View.GONE else View.VISIBLE
        custom?.visibility = if (empty) View.VISIBLE else View.GONE
        val colors = (if (empty) zeroColors else nonZeroColors) ?: return
        countView.setTextColor(colors.textColor)
        minus.setTextColor(colors.iconColor)
        plus.setTextColor(colors.iconColor)
        minus.setBackgroundColor(colors.iconBgColor)
        plus.setBackgroundColor(colors.iconBgColor)
        background = GradientDrawable().apply {
            cornerRadius = 8 * density
            setColor(colors.bgColor)
            setStroke((1 * density).toInt().coerceAtLeast(1), colors.borderColor)
        }
        alpha = if (stepperActiveState == StepperActiveState.ENABLED) 1f else 0.5f
        if (colors.bgColor == Color.TRANSPARENT) background = null
    }
}
