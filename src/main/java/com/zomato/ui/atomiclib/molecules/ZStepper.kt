package com.zomato.ui.atomiclib.molecules

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.stepper.StepperColorConfig
import com.zomato.ui.atomiclib.utils.ColorUtils

/**
 * A stepper: "-", the count and "+". With a count of 0 it shows only "ADD". Taps go to the
 * StepperInterface or StepperListener set; the count itself changes through [setCount], so the
 * screen stays the owner of the number.
 */
open class ZStepper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** Hears the taps on a stepper. */
    interface StepperInterface {
        fun onIncrement()
        fun onDecrement()
        fun onDisabledIncrement() {}
        fun onMaxCountReached() {}

        /** A step up was asked for but could not be applied. */
        fun onIncrementFailed() {}

        /** The count shown has changed, e.g. after a step was applied. */
        fun onValueChanged() {}
    }

    /**
     * Hears the taps on a stepper, and a tap past its most. A listener may instead hear them as a
     * product added or removed: by default a step up is [onProductAdded] and a step down
     * [onProductRemoved].
     */
    interface StepperListener {
        fun onIncrement() = onProductAdded()
        fun onDecrement() = onProductRemoved()
        fun onLimitReached() {}
        fun onProductAdded() {}
        fun onProductRemoved() {}

        /** The plus was tapped while the stepper is disabled. */
        fun onDisabledProductAdded() {}
    }

    /** Sets a stepper up in one go: whether it is [disabled], its [count] and its [maxCount]; [update] applies them. */
    class Config(private val stepper: ZStepper?) {
        var disabled: Boolean = false
        var count: Int = 0
        var maxCount: Int = Int.MAX_VALUE

        fun update() = stepper?.applyState(disabled, count, maxCount)
    }

    /** Sets a stepper up in one go, with its size [stepperVariant]; [build] applies the values. */
    class StateBuilder(private val stepper: ZStepper?) {
        var stepperVariant: Int = SIZE_MEDIUM
        var stepperToBeDisabled: Boolean = false
        var defaultValue: Int = 0
        var maximumValue: Int = Int.MAX_VALUE

        fun build() {
            stepper ?: return
            stepper.setZStepperSizeType(stepperVariant)
            stepper.applyState(stepperToBeDisabled, defaultValue, maximumValue)
        }
    }

    /** Sets a stepper up in one go; [applyInitData] applies the values. */
    class StepperInitModel(private val stepper: ZStepper?) {
        var isDisabled: Boolean = false
        var value: Int = 0
        var maxValue: Int = Int.MAX_VALUE

        fun applyInitData() = stepper?.applyState(isDisabled, value, maxValue)
    }

    /** Applies a whole state: enabled or not, the count and the most it may count to. */
    private fun applyState(disabled: Boolean, count: Int, maxCount: Int) {
        this.maxCount = maxCount
        if (disabled) disable() else enable()
        setCount(count)
    }

    companion object {
        const val SIZE_SMALL = 0
        const val SIZE_MEDIUM = 1
        const val SIZE_LARGE = 2

        const val STATE_ACTIVE = 0
        const val STATE_INACTIVE = 1
    }

    /** The count shown; setting it redraws the stepper and tells the interface when it changed. */
    var count: Int = 0
        @JvmName("updateCount")
        set(value) {
            val old = field
            field = value.coerceAtLeast(0)
            render()
            if (field != old) stepperInterface?.onValueChanged()
        }

    var maxCount: Int = Int.MAX_VALUE
        @JvmName("updateMaxCount")
        set

    /** Text shown in place of the stepper while it is disabled. */
    var disabledText: String? = null

    /** Text shown below the stepper. */
    var bottomText: String? = null

    /** Hides the whole stepper while true. */
    var shouldHide: Boolean = false
        set(value) {
            field = value
            visibility = if (value) View.GONE else View.VISIBLE
        }

    var sizeType: Int = SIZE_MEDIUM
        private set

    private var stepperInterface: StepperInterface? = null
    private var stepperListener: StepperListener? = null
    private var bgColors: Pair<Int, Int?>? = null
    private val density = context.resources.displayMetrics.density
    private val minus = ZTextView(context, textViewType = 44)
    private val countView = ZTextView(context, textViewType = 34)
    private val plus = ZTextView(context, textViewType = 44)

    /**
     * The middle of the stepper ("ADD" at a count of 0, else the count) with the shine that can
     * sweep across it; hidden until an add animation runs.
     */
    inner class AddButton : FrameLayout(context) {
        private val shine = View(context).apply {
            setBackgroundColor(0x66FFFFFF)
            visibility = View.GONE
        }

        init {
            clipChildren = true
            addView(countView, FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            addView(shine, FrameLayout.LayoutParams((12 * density).toInt(), LayoutParams.MATCH_PARENT))
        }

        /** The shine view swept across the add button by the add animation. */
        fun getShine(): View = shine
    }

    /** The add button (the middle of the stepper), for the add animation. */
    val addButtonRef: AddButton by lazy { AddButton() }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        val pad = (8 * density).toInt()
        minus.text = "-"
        plus.text = "+"
        listOf(minus, countView, plus).forEach {
            it.gravity = Gravity.CENTER
            it.setPadding(pad, pad / 2, pad, pad / 2)
            addView(if (it === countView) addButtonRef else it)
        }
        minus.setOnClickListener { decrement() }
        plus.setOnClickListener { increment() }
        countView.setOnClickListener { if (count == 0) increment() }
        setColors(null)
        render()
    }

    fun setStepperInterface(listener: StepperInterface?) {
        stepperInterface = listener
    }

    fun setStepperInterface(listener: StepperListener?) {
        stepperListener = listener
    }

    fun setCount(value: Int) {
        count = value
    }

    /** Whether count changes animate: the pop of [setCount] and the layout change between "ADD" and the full stepper. */
    private var transitionEnabled = true

    /** Turns the stepper's animations on or off; off, the count and layout change at once. */
    fun setTransitionEnabled(enabled: Boolean) {
        transitionEnabled = enabled
        layoutTransition = if (enabled) android.animation.LayoutTransition() else null
        if (!enabled) {
            countView.animate().cancel()
            countView.scaleX = 1f
            countView.scaleY = 1f
        }
    }

    /** Sets the count; with [animate] a changed count pops briefly. */
    fun setCount(value: Int, animate: Boolean) {
        val old = count
        setCount(value)
        if (animate && transitionEnabled && count != old) {
            countView.animate().cancel()
            countView.scaleX = 1.2f
            countView.scaleY = 1.2f
            countView.animate().scaleX(1f).scaleY(1f).setDuration(150L).start()
        }
    }

    /** [STATE_ACTIVE] lets the stepper add; [STATE_INACTIVE] shows it dimmed and turns adds into disabled taps. */
    fun setActiveState(state: Int) {
        if (state == STATE_ACTIVE) enable() else disable()
    }

    fun setMaxCount(value: Int) {
        maxCount = value
    }

    fun enable() {
        isEnabled = true
        render()
    }

    fun disable() {
        isEnabled = false
        render()
    }

    /** Sets the size of the stepper, one of SIZE_SMALL, SIZE_MEDIUM and SIZE_LARGE. */
    fun setZStepperSizeType(type: Int) {
        sizeType = type
        val sp = when (type) {
            SIZE_SMALL -> 12f
            SIZE_LARGE -> 16f
            else -> 14f
        }
        listOf(minus, countView, plus).forEach { it.textSize = sp }
    }

    /** Colours the stepper from [config]; red on white when it gives none. */
    fun setColors(config: StepperColorConfig?) {
        val accent = ColorUtils.resolve(context, config?.textColor) ?: 0xFFEF4F5F.toInt()
        val bg = ColorUtils.resolve(context, config?.bgColor) ?: android.graphics.Color.WHITE
        val border = ColorUtils.resolve(context, config?.borderColor) ?: accent
        bgColors = null
        listOf(minus, countView, plus).forEach { it.setTextColor(accent) }
        background = GradientDrawable().apply {
            cornerRadius = 8 * density
            setColor(bg)
            setStroke((1 * density).toInt().coerceAtLeast(1), border)
        }
    }

    /**
     * Colours the stepper: [textColor] for the count, [borderColor] for the border, [signColor] for
     * "-" and "+", [bgColor] behind them, and [disabledColor] for the whole stepper while disabled.
     */
    @JvmOverloads
    fun setColors(textColor: Int, borderColor: Int, signColor: Int, bgColor: Int, disabledColor: Int? = null) {
        countView.setTextColor(textColor)
        bgColors = bgColor to disabledColor
        minus.setTextColor(signColor)
        plus.setTextColor(signColor)
        background = GradientDrawable().apply {
            cornerRadius = 8 * density
            setColor(if (!isEnabled && disabledColor != null) disabledColor else bgColor)
            setStroke((1 * density).toInt().coerceAtLeast(1), borderColor)
        }
    }

    private fun increment() {
        if (!isEnabled) {
            stepperInterface?.onDisabledIncrement()
            stepperListener?.onDisabledProductAdded()
            return
        }
        if (count >= maxCount) {
            stepperInterface?.onMaxCountReached()
            stepperListener?.onLimitReached()
            return
        }
        stepperInterface?.onIncrement()
        stepperListener?.onIncrement()
    }

    private fun decrement() {
        if (!isEnabled || count <= 0) return
        stepperInterface?.onDecrement()
        stepperListener?.onDecrement()
    }

    private fun render() {
        val empty = count == 0
        minus.visibility = if (empty) View.GONE else View.VISIBLE
        plus.visibility = if (empty) View.GONE else View.VISIBLE
        countView.text = when {
            !isEnabled && !disabledText.isNullOrEmpty() -> disabledText
            empty -> "ADD"
            else -> count.toString()
        }
        alpha = if (isEnabled) 1f else 0.5f
        bgColors?.let { (bg, off) -> (background as? GradientDrawable)?.setColor(if (!isEnabled && off != null) off else bg) }
    }
}
