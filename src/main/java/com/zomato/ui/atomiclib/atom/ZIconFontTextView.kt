package com.zomato.ui.atomiclib.atom

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.utils.ColorUtils

/**
 * A text view that draws one glyph of the icon font. Icon codes come as hex code points
 * ("E880"), which [glyphFor] turns into the character to show.
 */
open class ZIconFontTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        gravity = Gravity.CENTER
        includeFontPadding = false
    }

    /** When true, the icon dims to half while it is pressed. */
    var touchFeedbackEnabled: Boolean = false

    /**
     * The icon's own colour: the one its data gave it (else the colour it was inflated with).
     * Press feedback that tints the icon puts this colour back afterwards.
     */
    var defaultTextColor: Int = currentTextColor

    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        if (touchFeedbackEnabled) alpha = if (pressed) 0.5f else 1f
    }

    /**
     * Draws a soft dark shadow under the glyph when [shadow] (so a light icon stays visible over
     * images); without it the shadow is transparent.
     */
    fun setShadowOnIconfont(shadow: Boolean) {
        val color = androidx.core.content.ContextCompat.getColor(
            context, if (shadow) com.application.zomato.R.color.text_shadow else com.application.zomato.R.color.color_transparent
        )
        setShadowLayer(2f, 1f, 1f, color)
    }

    /** Shows the glyph of [iconData] in its colour (or [defaultColor]), or hides the view with [visibilityIfNull]. */
    @JvmOverloads
    fun setIconData(iconData: IconData?, defaultColor: Int? = null, visibilityIfNull: Int = View.GONE) {
        val glyph = glyphFor(iconData?.code)
        if (glyph == null) {
            visibility = visibilityIfNull
            return
        }
        visibility = View.VISIBLE
        text = glyph
        (ColorUtils.resolve(context, iconData?.color) ?: defaultColor)?.let {
            defaultTextColor = it
            setTextColor(it)
        }
        iconData?.fontSize?.takeIf { it > 0 }?.let {
            if (it >= 0x01000000) setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(it))
            else setTextSize(TypedValue.COMPLEX_UNIT_SP, it.toFloat())
        }
    }

    /** Shows the glyph of [data], or hides the view with [visibilityIfNull]. */
    @JvmOverloads
    fun setZIconData(data: ZIconData?, visibilityIfNull: Int = View.GONE) {
        val glyph = glyphFor(data?.icon)
        if (data == null || glyph == null) {
            visibility = visibilityIfNull
            return
        }
        visibility = View.VISIBLE
        text = glyph
        defaultTextColor = data.getColor(context)
        setTextColor(defaultTextColor)
        if (data.fontSize >= 0x01000000) setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(data.fontSize))
        else if (data.fontSize > 0) setTextSize(TypedValue.COMPLEX_UNIT_SP, data.fontSize.toFloat())
    }

    companion object {
        /** The character for an icon code: a hex code point ("E880") or the glyph itself. */
        @JvmStatic
        fun glyphFor(code: String?): String? {
            if (code.isNullOrBlank()) return null
            val trimmed = code.trim().removePrefix("\\u").removePrefix("0x").removePrefix("&#x").removeSuffix(";")
            val point = trimmed.toIntOrNull(16)
            return if (point != null && trimmed.length >= 4) String(Character.toChars(point)) else code
        }
    }
}
