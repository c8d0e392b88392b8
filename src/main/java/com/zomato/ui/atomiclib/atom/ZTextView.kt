package com.zomato.ui.atomiclib.atom

import com.application.zomato.R
import android.content.Context
import android.graphics.Typeface
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ColorUtils

/**
 * The text view of the design system. Its text style ([textViewType]) sets the size and weight;
 * [setTextData] shows a ZTextData (text, colour, icons, lines) or a TextData from the server.
 */
open class ZTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    textViewType: Int = DEFAULT_TYPE
) : AppCompatTextView(context, attrs, defStyleAttr) {

    companion object {
        const val DEFAULT_TYPE = 13

        /** Text size resources by size step (the units digit of a text type). */
        private val TEXT_SIZE_DIMENS = intArrayOf(
            R.dimen.sushi_textsize_050, R.dimen.sushi_textsize_090, R.dimen.sushi_textsize_100,
            R.dimen.sushi_textsize_200, R.dimen.sushi_textsize_300, R.dimen.sushi_textsize_400,
            R.dimen.sushi_textsize_500, R.dimen.sushi_textsize_500, R.dimen.sushi_textsize_900,
            R.dimen.sushi_textsize_900
        )

        /** The dimension resource of the text size of text type [type] (its units digit is the size step). */
        @JvmStatic
        fun getTextSizeDimen(type: Int): Int = TEXT_SIZE_DIMENS[Math.floorMod(type, 10)]

        /** Same as [getTextSizeDimen]. */
        @JvmStatic
        fun getTextSizeRes(type: Int): Int = getTextSizeDimen(type)

        /** The text size in pixels of text type [type]. */
        @JvmStatic
        fun getSizeFromStyle(type: Int, resources: android.content.res.Resources): Float =
            resources.getDimensionPixelSize(getTextSizeDimen(type)).toFloat()

        /** Same as [getTextSizeDimen]. */
        @JvmStatic
        fun getTextSizeDimenRes(type: Int): Int = getTextSizeDimen(type)

        /** [getTextSizeDimen] as a function value, for helpers that resolve text sizes of text types. */
        @JvmField
        val textSizeHelper: (Int) -> Int = { type -> getTextSizeDimen(type) }

        /** Same as [textSizeHelper]. */
        @JvmField
        val textSizeResolver: (Int) -> Int = textSizeHelper
    }

    /** The text style: tens digit the weight, units digit the size step. */
    var textViewType: Int = textViewType
        @JvmName("updateTextViewType")
        set(value) {
            field = value
            applyType(value, null)
        }

    /** The max lines and ellipsize the layout XML gave, kept so a bind can fall back to them. */
    private var styledMaxLines: Int? = null
    private var styledEllipsize: TextUtils.TruncateAt? = null

    init {
        applyType(textViewType, null)
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.ellipsize, android.R.attr.maxLines))
            styledMaxLines = typedArray.getInt(1, -1).takeIf { it > 0 }
            styledEllipsize = when (typedArray.getInt(0, -1)) {
                1 -> TextUtils.TruncateAt.START
                2 -> TextUtils.TruncateAt.MIDDLE
                3 -> TextUtils.TruncateAt.END
                4 -> TextUtils.TruncateAt.MARQUEE
                else -> null
            }
            typedArray.recycle()
        }
    }

    fun getMaxLinesFromStyledAttrs(): Int? = styledMaxLines

    fun getEllipsizeFromStyledAttrs(): TextUtils.TruncateAt? = styledEllipsize

    /**
     * Shows [icon] before the text, keeping the other compound drawables: a Drawable, or the code of
     * an icon-font glyph; null removes the start icon.
     */
    fun setTextDrawableStart(icon: Any?) {
        val drawables = compoundDrawablesRelative
        setCompoundDrawablesRelativeWithIntrinsicBounds(toIconDrawable(icon), drawables[1], drawables[2], drawables[3])
    }

    /** As [setTextDrawableStart], after the text. */
    fun setTextDrawableEnd(icon: Any?) {
        val drawables = compoundDrawablesRelative
        setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], toIconDrawable(icon), drawables[3])
    }

    private fun toIconDrawable(icon: Any?): android.graphics.drawable.Drawable? = when (icon) {
        is android.graphics.drawable.Drawable -> icon
        is CharSequence -> iconDrawable(icon.toString())
        else -> null
    }

    /** A drawable of the glyph of [iconCode] at this view's text size, or null without a glyph. */
    private fun iconDrawable(iconCode: String?): android.graphics.drawable.Drawable? {
        val glyph = ZIconFontTextView.glyphFor(iconCode) ?: return null
        val glyphPaint = android.text.TextPaint(android.graphics.Paint.ANTI_ALIAS_FLAG).apply {
            textSize = this@ZTextView.textSize
            color = currentTextColor
            textAlign = android.graphics.Paint.Align.CENTER
        }
        val size = kotlin.math.ceil(glyphPaint.measureText(glyph).coerceAtLeast(glyphPaint.textSize)).toInt()
        return object : android.graphics.drawable.Drawable() {
            override fun draw(canvas: android.graphics.Canvas) {
                val drawBounds = bounds
                val baseline = drawBounds.exactCenterY() - (glyphPaint.descent() + glyphPaint.ascent()) / 2
                canvas.drawText(glyph, drawBounds.exactCenterX(), baseline, glyphPaint)
            }
            override fun setAlpha(alpha: Int) { glyphPaint.alpha = alpha }
            override fun setColorFilter(colorFilter: android.graphics.ColorFilter?) { glyphPaint.colorFilter = colorFilter }
            override fun setTintList(tint: android.content.res.ColorStateList?) {
                tint?.let { glyphPaint.color = it.defaultColor }
                invalidateSelf()
            }
            @Suppress("OVERRIDE_DEPRECATION")
            override fun getOpacity(): Int = android.graphics.PixelFormat.TRANSLUCENT
            override fun getIntrinsicWidth(): Int = size
            override fun getIntrinsicHeight(): Int = size
        }
    }

    /** Tints the compound drawables (icons) with [color]; null leaves them as they are. */
    fun setCompoundDrawableColor(color: Int?) {
        color ?: return
        compoundDrawablesRelative.forEach { it?.mutate()?.setTint(color) }
    }

    /** The data last shown through the ViewUtils helpers. */
    private var currentTextData: ZTextData? = null

    /** Keeps [data] as the data this view shows. */
    fun setCurrentData(data: ZTextData?) {
        currentTextData = data
    }

    fun setTextViewType(type: Int) {
        textViewType = type
    }

    private fun applyType(type: Int, data: ZTextData?) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, ZTextData.sizeForType(type, data?.font))
        val style = ZTextData.styleForType(type, data?.font)
        setTypeface(data?.typeface ?: Typeface.DEFAULT, style)
    }

    /** Shows [data], or hides the view with [visibilityIfNull] when there is no text. */
    @JvmOverloads
    fun setTextData(data: ZTextData?, visibilityIfNull: Int = View.GONE, hideIfEmpty: Boolean = true, maxLines: Int = 0) {
        if (data == null || (hideIfEmpty && data.text.isNullOrEmpty())) {
            visibility = visibilityIfNull
            return
        }
        visibility = View.VISIBLE
        if (data.type != 0) {
            textViewType = data.type
        }
        applyType(textViewType, data)
        setTextColor(data.getTextColor(context))
        text = if (data.isMarkdownText == 1) Html.fromHtml(data.text.toString(), Html.FROM_HTML_MODE_LEGACY) else data.text
        val lines = if (maxLines != 0) maxLines else data.maxLines.takeIf { it > 0 } ?: styledMaxLines ?: 0
        if (lines > 0) {
            this.maxLines = lines
            ellipsize = data.ellipsize ?: TextUtils.TruncateAt.END
        } else {
            this.maxLines = Int.MAX_VALUE
        }
        if (data.minLines > 0) minLines = data.minLines
        data.letterSpacing?.let { letterSpacing = it }
        data.lineSpacingMultiplier?.let { setLineSpacing(0f, it) }
        gravityFor(data.alignment)?.let { gravity = it }
        if (data.textAlignment != 0) textAlignment = data.textAlignment
        data.bgColor?.let { color -> ColorUtils.resolve(context, color)?.let { setBackgroundColor(it) } }
        if (data.bgColor == null && data.bgColorRes != 0) setBackgroundResource(data.bgColorRes)
        isClickable = data.isClickable || isClickable
    }

    /** Shows a text from the server in this view's own style. */
    fun setTextData(data: TextData?) {
        setTextData(ZTextData.create(type = textViewType, textData = data))
    }

    /** Same as [setTextData]. */
    fun setData(data: ZTextData?) = setTextData(data)

    fun setZTextData(data: ZTextData?) = setTextData(data)

    /** Draws the text in the font weight [weight] (100..1000, 700 bold), keeping the typeface family. */
    fun setTextFontWeight(weight: Int) {
        typeface = android.graphics.Typeface.create(typeface, weight.coerceIn(1, 1000), false)
    }

    private fun gravityFor(alignment: String?): Int? = when (alignment?.lowercase()) {
        "left", "start" -> Gravity.START or Gravity.CENTER_VERTICAL
        "right", "end" -> Gravity.END or Gravity.CENTER_VERTICAL
        "center", "centre" -> Gravity.CENTER
        else -> null
    }
}
