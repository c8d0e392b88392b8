package com.zomato.ui.atomiclib.atom

import com.zomato.ui.atomiclib.data.ColorData
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.ColorUtils

/**
 * The button of the design system. [setButtonData] shows a ButtonData: its text, kind ("solid",
 * "outline", "text"), size, colours and icons; the data's click action is kept in [clickAction]
 * for the click listener the caller sets.
 */
open class ZButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    companion object {
        /** Shows [data] on [button]; see [setButtonData]. */
        @JvmStatic
        @JvmOverloads
        fun setButtonData(button: ZButton?, data: ButtonData?, sidePaddingRes: Int = 0, flags: Int = 0) {
            button?.setButtonData(data, sidePaddingRes)
        }

        /** Same as the static [setButtonData]. */
        @JvmStatic
        @JvmOverloads
        fun applyButtonData(button: ZButton?, data: ButtonData?, sidePaddingRes: Int = 0, flags: Int = 0) =
            setButtonData(button, data, sidePaddingRes, flags)

        /** Same as the static [setButtonData]. */
        @JvmStatic
        fun bindButtonData(button: ZButton?, data: ButtonData?) = setButtonData(button, data)

        /** Same as the static [setButtonData]. */
        @JvmStatic
        fun setData(button: ZButton?, data: ButtonData?) = setButtonData(button, data)

        /** Server names of the button types: solid, outline, text. */
        @JvmField
        val BUTTON_TYPES = listOf(TYPE_SOLID, TYPE_OUTLINE, TYPE_TEXT)

        /** The button types that draw a button that takes taps (solid and outline). */
        @JvmField
        val ACTIVE_BUTTON_TYPES = setOf(TYPE_SOLID, TYPE_OUTLINE)

        /** Server names of the button sizes. */
        @JvmField
        val SMALL_SIZE_TYPES = setOf("small", "extra_small", "tiny")

        @JvmField
        val MEDIUM_SIZE_TYPES = setOf("medium", "normal")

        @JvmField
        val LARGE_SIZE_TYPES = setOf("large", "extra_large")

        const val TYPE_SOLID = "solid"
        const val TYPE_OUTLINE = "outline"
        const val TYPE_TEXT = "text"
    }

    /** The data shown now, or null before the first [setButtonData]. */
    var currentData: ButtonData? = null
        private set

    /** The action of the data shown now. */
    val clickAction: ActionItemData?
        get() = currentData?.clickAction

    /** Kind of the button now shown ("solid", "outline", "text"). */
    var type: String? = TYPE_SOLID
        private set

    private var buttonColor: Int? = null
    private var accentColor: Int? = null
    private val density = context.resources.displayMetrics.density

    /** Corner radius of the solid and outline backgrounds, in pixels (8dp until set); setting it redraws the background. */
    var cornerRadius: Int = (8 * density).toInt()
        @JvmName("setCornerRadiusPx")
        set(value) {
            field = value
            (background as? GradientDrawable)?.let {
                it.mutate()
                it.cornerRadius = value.toFloat()
            }
        }

    /** The button's kind as a number: 0 solid, 1 outline, 2 text (see [type]); setting it redraws the button in that kind. */
    var buttonType: Int
        get() = when (type) {
            TYPE_OUTLINE -> 1
            TYPE_TEXT -> 2
            else -> 0
        }
        set(value) {
            type = when (value) {
                1 -> TYPE_OUTLINE
                2 -> TYPE_TEXT
                else -> TYPE_SOLID
            }
            applyStyle(type, buttonColor ?: accentColor ?: currentTextColor, null, null)
        }

    /** Colour of the outline of solid and outline buttons (null: the style's own); setting it redraws the outline. */
    var strokeColor: ColorStateList? = null
        set(value) {
            field = value
            applyStroke()
        }

    /** Width of the outline of solid and outline buttons, in pixels (-1: the style's own 1dp); setting it redraws the outline. */
    var strokeWidth: Int = -1
        set(value) {
            field = value
            applyStroke()
        }

    /** The size set last through [setButtonDimension] (0 large, 1 medium, other small); setting it resizes the button. */
    var buttonDimension: Int = 0
        @JvmName("setButtonDimensionValue")
        set(value) {
            field = value
            resize(value)
        }

    private fun applyStroke() {
        val drawable = background as? GradientDrawable ?: return
        val color = strokeColor ?: return
        drawable.mutate()
        drawable.setStroke(if (strokeWidth >= 0) strokeWidth else (1 * density).toInt().coerceAtLeast(1), color)
    }

    /** Sets [cornerRadius] from a dimension resource ([radiusRes]). */
    fun setCornerRadius(radiusRes: Int) {
        cornerRadius = resources.getDimensionPixelSize(radiusRes)
    }

    init {
        isAllCaps = false
        gravity = Gravity.CENTER
    }

    /**
     * Shows [data], or hides the button when there is no text. [sidePaddingRes], when not 0, is a
     * dimension resource for the start and end padding; [hideIfEmpty] false keeps an empty button visible.
     */
    @JvmOverloads
    fun setButtonData(data: ButtonData?, sidePaddingRes: Int = 0, hideIfEmpty: Boolean = true) {
        currentData = data
        if (data == null || (hideIfEmpty && data.text.isNullOrEmpty() && data.prefixIcon == null && data.suffixIcon == null)) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        type = data.type ?: TYPE_SOLID
        text = buildText(data)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, when (data.size?.lowercase()) {
            "small" -> 12f
            "large" -> 16f
            else -> 14f
        })
        if (sidePaddingRes != 0) {
            val side = resources.getDimensionPixelSize(sidePaddingRes)
            setPadding(side, paddingTop, side, paddingBottom)
        }
        val accent = buttonColor ?: ColorUtils.resolve(context, data.bgColor ?: data.color) ?: 0xFFEF4F5F.toInt()
        val textColor = ColorUtils.resolve(context, data.color)
        applyStyle(type, accent, textColor, ColorUtils.resolve(context, data.borderColor))
        isEnabled = data.isActionDisabled != 1
    }

    /**
     * Sizes the button: [dimension] 0 is the large button (16sp text, 48dp tall), 1 the medium one
     * (14sp, 40dp) and any other value the small one (12sp, 32dp).
     */
    fun setButtonDimension(dimension: Int) {
        buttonDimension = dimension
    }

    private fun resize(dimension: Int) {
        val (textSp, heightDp) = when (dimension) {
            0 -> 16f to 48
            1 -> 14f to 40
            else -> 12f to 32
        }
        setTextSize(TypedValue.COMPLEX_UNIT_SP, textSp)
        minHeight = (heightDp * density).toInt()
        minimumHeight = minHeight
    }

    /** Same as [setButtonData], with the side padding resource [sidePaddingRes] given first. */
    fun setButtonData(sidePaddingRes: Int, data: ButtonData?, hideIfEmpty: Boolean) = setButtonData(data, sidePaddingRes, hideIfEmpty)

    /** Same as [setButtonData] with the default padding. */
    fun setData(data: ButtonData?) = setButtonData(data)

    /** Same as [setButtonData]: shows [data] with the side padding resource [sidePaddingRes] (0: the button's own). */
    @JvmOverloads
    fun setButton(data: ButtonData?, sidePaddingRes: Int = 0) = setButtonData(data, sidePaddingRes)

    /** Shows [data] with start and end padding of the dimension resource [sidePaddingRes] (0: the button's own). */
    fun setData(data: ButtonData?, sidePaddingRes: Int) = setButtonData(data, sidePaddingRes)

    /** Shows [data] with start and end padding from the dimension resource [dimen]. */
    fun setButtonDataWithDimen(data: ButtonData?, dimen: Int) = setButtonData(data, dimen)

    /** Shows [data] with start and end padding from the dimension resource [sidePaddingRes]. */
    fun bindButtonData(data: ButtonData?, sidePaddingRes: Int = 0) = setButtonData(data, sidePaddingRes)

    /** Sets the button up from [data] with start and end padding from the dimension resource [sidePaddingRes]. */
    fun setupButton(data: ButtonData?, sidePaddingRes: Int) = setButtonData(data, sidePaddingRes)

    /** Shows [primaryText] as the button's text. */
    fun setButtonPrimaryText(primaryText: String?) {
        text = primaryText
    }

    /** Fills the button with [color], whatever the data says. */
    fun setButtonColor(color: Int) {
        buttonColor = color
        applyStyle(type, color, null, null)
    }

    /** Fills the button with the colour [colorData] names; null (or an unknown colour) keeps the current one. */
    fun setButtonColorData(colorData: ColorData?) {
        ColorUtils.resolve(context, colorData)?.let { setButtonColor(it) }
    }

    /** Space between the text and its icons, in pixels. */
    fun setIconPadding(padding: Int) {
        compoundDrawablePadding = padding
    }

    private fun buildText(data: ButtonData): CharSequence {
        val prefix = ZIconFontTextView.glyphFor(data.prefixIcon?.code)
        val suffix = ZIconFontTextView.glyphFor(data.suffixIcon?.code)
        val builder = StringBuilder()
        if (prefix != null) builder.append(prefix).append(' ')
        builder.append(data.text.orEmpty())
        if (suffix != null) builder.append(' ').append(suffix)
        return builder.toString()
    }

    private fun applyStyle(type: String?, accent: Int, textColor: Int?, borderColor: Int?) {
        accentColor = accent
        val radius = cornerRadius.toFloat()
        when (type) {
            TYPE_TEXT -> {
                background = null
                setTextColor(textColor ?: accent)
            }
            TYPE_OUTLINE -> {
                background = GradientDrawable().apply {
                    cornerRadius = radius
                    setColor(android.graphics.Color.TRANSPARENT)
                    setStroke((1 * density).toInt().coerceAtLeast(1), borderColor ?: accent)
                }
                setTextColor(textColor ?: accent)
            }
            else -> {
                background = GradientDrawable().apply {
                    cornerRadius = radius
                    setColor(accent)
                    borderColor?.let { setStroke((1 * density).toInt().coerceAtLeast(1), it) }
                }
                setTextColor(if (textColor != null && textColor != accent) textColor else android.graphics.Color.WHITE)
            }
        }
        applyStroke()
    }

    /** Draws the text in the font weight [weight] (100..1000, 700 bold), keeping the typeface family. */
    fun setTextFontWeight(weight: Int) {
        typeface = android.graphics.Typeface.create(typeface, weight.coerceIn(1, 1000), false)
    }

    /** Whether a tap on the button may act: the pages enable it only once its input is complete. */
    fun canProceed(): Boolean = isEnabled
}
