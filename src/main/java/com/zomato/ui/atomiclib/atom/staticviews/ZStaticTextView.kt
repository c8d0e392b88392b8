/*
 * Wraps a single text child in a frame and chooses its kind once, at construction: a
 * DrawableTextView when the provider from AppUtils.crashLogger has static views enabled, otherwise
 * a ZTextView. bindText is the central path, and setData, textSize, compoundDrawablePadding and
 * setPadding all look up children.firstOrNull() and branch on its type. On the static path each
 * bind builds a new CachedLayout from ZTextData, marks it ready and hands it to the child; on the
 * ZTextView path ViewUtils2 helpers do the binding. After either path the frame mirrors the
 * child's visibility.
 */
package com.zomato.ui.atomiclib.atom.staticviews

import android.content.Context
import android.text.Layout
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.res.ResourcesCompat

import com.application.zomato.R
import com.library.zomato.ordering.utils.AppUtils
import com.library.zomato.ordering.utils.OrderingUtils
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.staticviews.textlayoutbuilder.CachedLayout
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.providers.AtomicLibInitProvider
import com.zomato.ui.atomiclib.utils.ViewUtils2

import androidx.core.view.children
import kotlin.sequences.firstOrNull

@Suppress("unused")
class ZStaticTextView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(ctx) {

    /**
     * Unlike ZStaticIconView, the ZTextView receives defStyleAttr unchanged, so 0 stays 0.
     */
    init {
        val atomicLibInitProvider: AtomicLibInitProvider? = AppUtils.crashLogger
        if (atomicLibInitProvider != null && atomicLibInitProvider.isStaticViewsEnabled()) {
            val child = DrawableTextView(ctx, attrs, defStyleAttr, defStyleRes).also {
                addView(it)
            }
            // The frame has no attrs of its own, so it copies the child's id.
            id = child.id
        } else {
            val child = ZTextView(
                ctx,
                attrs,
                defStyleAttr,
                defStyleRes
            ).also {
                addView(it)
            }
            id = child.id
        }
    }

    /**
     * Reads the child's size, falling back to 0f when the first child is neither view type.
     */
    val textSize: Float
        get() = when (val child = children.firstOrNull()) {
            is DrawableTextView -> {
                child.textSize
            }

            is ZTextView -> {
                child.textSize
            }

            else -> {
                0f
            }
        }

    /**
     * Null when the static DrawableTextView child is in use.
     */
    fun getZTextView(): ZTextView? = children.firstOrNull() as? ZTextView

    /** Shows [data] as [bindText] does, with [minLines] as its default line count; null data hides the view. */
    fun setData(data: ZTextData?, minLines: Int = Int.MIN_VALUE) {
        bindText(data, default = minLines)
    }

    /**
     * The getter returns this stored value, not the child's; setting it forwards to the child only
     * if it is one of the two known types.
     */
    var compoundDrawablePadding: Int = 0
        set(value) {
            field = value
            when (val view = children.firstOrNull()) {
                is DrawableTextView -> view.compoundDrawablePadding = value
                is ZTextView -> view.compoundDrawablePadding = value
            }
        }

    override fun setPadding(
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        // Padding is applied to the child, not the frame; with no child the call does nothing.
        children.firstOrNull()?.setPadding(
            left,
            top,
            right,
            bottom
        )
    }

    /**
     * default is a line count with Int.MIN_VALUE meaning none: on the static path a value above 0
     * keeps empty text visible and is set as the child's maxLines, on the ZTextView path it
     * becomes minLines.
     */
    fun bindText(
        data: ZTextData?,
        isMarkdown: Boolean = false,
        default: Int = Int.MIN_VALUE,
        inlineIcons: Boolean = false,
    ) {
        when (val child = children.firstOrNull()) {
            is DrawableTextView -> child.also { view ->
                run {
                    // Hides the child when there is nothing to draw: null data, or empty text with
                    // no positive default. Example: empty text with default 2 passes and is laid
                    // out empty.
                    if (data == null || (data.text.isNullOrEmpty() && default <= 0)) {
                        view.visibility = View.GONE
                        return@run
                    }

                    val hasDefaultMaxLimit = default > 0
                    // A fresh CachedLayout is built on every bind, so each comparison below is
                    // against that new layout's starting params, and each savedLayout = null
                    // discards whatever layout it had built for earlier settings.
                    val cachedLayout = CachedLayout().apply {
                        // Text is set first so later steps, such as the empty check for
                        // allowEmptyText and the inline icon builder, see it.
                        setText(data.text)

                        // Color is written without comparing to the old value, so this step always
                        // marks params changed and drops the saved layout.
                        data.getTextColor(view.context).let { textColor ->
                            params.apply {
                                markChanged()
                                paint.color = textColor
                            }
                            savedLayout = null
                        }

                        view.context.resources.getDimensionPixelOffset(
                            ZTextView.textSizeHelper(data.type ?: 12)
                        ).let {
                            setSize(it)
                        }

                        // maps the text type to a font weight
                        when (((data.type ?: 12) / 10 + 3) * 100) {
                            100 -> ResourcesCompat.getFont(view.context, R.font.okra_thin)
                            200 -> ResourcesCompat.getFont(view.context, R.font.okra_extralight)
                            300 -> ResourcesCompat.getFont(view.context, R.font.okra_light)
                            400 -> ResourcesCompat.getFont(view.context, R.font.okra_regular)
                            500 -> ResourcesCompat.getFont(view.context, R.font.okra_regular)
                            600 -> ResourcesCompat.getFont(view.context, R.font.okra_medium)
                            700 -> ResourcesCompat.getFont(view.context, R.font.okra_semibold)
                            800 -> ResourcesCompat.getFont(view.context, R.font.okra_bold)
                            else -> ResourcesCompat.getFont(view.context, R.font.okra_regular)
                        }.let { typeFace ->
                            if (params.paint.typeface != typeFace) {
                                params.apply {
                                    markChanged()
                                    paint.typeface = typeFace
                                }
                                savedLayout = null
                            }
                        }

                        // A missing or non-positive maxLines means no limit, stored as
                        // Int.MAX_VALUE.
                        data.maxLines?.takeIf {
                            it > 0
                        }.let { dataMaxLines ->
                            (dataMaxLines ?: Int.MAX_VALUE).let { maxLinesValue ->
                                if (params.maxLines != maxLinesValue) {
                                    params.maxLines = maxLinesValue
                                    savedLayout = null
                                }
                            }

                            (if (params.maxLines != Int.MAX_VALUE) {
                                data.ellipsize ?: if (dataMaxLines != null) {
                                    TextUtils.TruncateAt.END
                                } else {
                                    null
                                }
                            } else {
                                null
                            }).let { ellipsizeValue ->
                                if (params.ellipsize != ellipsizeValue) {
                                    params.ellipsize = ellipsizeValue
                                    savedLayout = null
                                }
                            }
                        }

                        // letterSpacing is divided by 10 before it reaches the paint, so 2 becomes
                        // 0.2; null resets it to 0.
                        data.letterSpacing.let {
                            it?.div(10) ?: 0f
                        }.let { letterSpacingValue ->
                            if (params.paint.letterSpacing != letterSpacingValue) {
                                params.apply {
                                    markChanged()
                                    paint.letterSpacing = letterSpacingValue
                                }
                                savedLayout = null
                            }
                        }

                        // A positive default lets empty text still produce a layout; the saved
                        // layout is dropped only when the text is empty.
                        if (params.allowEmptyText != hasDefaultMaxLimit) {
                            params.apply {
                                allowEmptyText = hasDefaultMaxLimit
                            }
                            if (params.text.isEmpty()) {
                                savedLayout = null
                            }
                        }

                        // Clears the stale flag and forces a rebuild.
                        if (params.stale) {
                            params.apply {
                                stale = false
                            }
                            savedLayout = null
                        }

                        // The multiplier is applied only while lineSpacingAdd still holds
                        // Float.MAX_VALUE and only when it differs from the current one; null
                        // leaves it unchanged.
                        data.lineSpacingMultiplier.takeIf {
                            it != null
                        }?.let { multiplierVal ->
                            if (
                                params.lineSpacingAdd == Float.MAX_VALUE
                                && params.lineSpacingMultiplier != multiplierVal
                            ) {
                                params.apply {
                                    lineSpacingMultiplier = multiplierVal
                                }
                                savedLayout = null
                            }
                        }

                        // Null alignment keeps the current value; any string other than center or
                        // opposite maps to ALIGN_NORMAL.
                        if (data.alignment != null) {
                            when (data.alignment) {
                                "center" -> Layout.Alignment.ALIGN_CENTER
                                "opposite" -> Layout.Alignment.ALIGN_OPPOSITE
                                else -> Layout.Alignment.ALIGN_NORMAL
                            }.let {
                                if (params.alignment != it) {
                                    params.apply {
                                        alignment = it
                                    }
                                    savedLayout = null
                                }
                            }
                        }

                        // Markdown replaces the plain text before the inline-icon step, so that
                        // builder wraps the parsed text.
                        if (data.isMarkdownText == 1) {
                            setText(
                                ViewUtils2.parseMarkdownDefaults(
                                    context = view.context,
                                    text = data.text.toString(),
                                    isClickable = data.isClickable,
                                    markdownVersion = data.markdownVersion ?: 1,
                                )
                            )
                        }

                        // Runs even without gradientColorData: the null result clears any shader,
                        // so the layout is always dropped here. The gradient is sized from
                        // params.paint.textSize as set by setSize above.
                        data.gradientColorData?.getGradientForText(
                            context = view.context,
                            text = data.text.toString(),
                            textSize = params.paint.textSize,
                            textGradientData = data,
                        ).let { linearGradient ->
                            params.apply {
                                markChanged()
                                paint.shader = linearGradient
                            }
                            savedLayout = null
                        }

                        // Inline icons are built into the text itself; otherwise they are attached
                        // as drawables on the view further down.
                        if (inlineIcons &&
                            (!data.iconStart.isNullOrEmpty() || !data.iconEnd.isNullOrEmpty())
                        ) {
                            // Colors and sizes are collected in start-then-end order for the icons
                            // present, with size falling back to the text size; an icon made only
                            // of spaces passes the outer test but adds no entry.
                            val textColor = params.paint.color
                            val iconColors = mutableListOf<Int>()
                            val iconSizes = mutableListOf<Float>()

                            // Handle start icon
                            if (!data.iconStart.isNullOrBlank()) {
                                iconColors += data.getIconStartColor(view.context, textColor)
                                iconSizes += data.iconStartSize?.let {
                                    view.context.toPixels(0, ViewUtils2.dpToPx(it))
                                } ?: params.paint.textSize
                            }

                            // Handle end icon
                            if (!data.iconEnd.isNullOrBlank()) {
                                iconColors += data.getIconEndColor(view.context, textColor)
                                iconSizes += data.iconEndSize?.let {
                                    view.context.toPixels(0, ViewUtils2.dpToPx(it))
                                } ?: params.paint.textSize
                            }

                            // params.text here already holds any markdown result, and the built
                            // text replaces it.
                            val updatedText = ViewUtils2.buildPriceText(
                                context = view.context,
                                priceText = params.text,
                                textColor = textColor,
                                iconEndText = data.iconEnd,
                                iconStartText = data.iconStart,
                                textSize = params.paint.textSize,
                                centerAlign = true,
                                iconColors = iconColors.toIntArray(),
                                iconSizes = iconSizes.toFloatArray()
                            )

                            setText(updatedText)
                        }

                        // ready is set only after every param above is final.
                        glyphWarmer = GLYPH_WARMER
                        ready = true
                    }

                    // maxLines takes default directly, so Int.MIN_VALUE reaches the view when no
                    // default is given.
                    view.apply {
                        layoutState = cachedLayout
                        maxLines = default
                        // The content description uses the final text, including markdown and
                        // inline icon changes.
                        contentDescription = cachedLayout.params.text
                        requestLayout()
                        invalidate()
                        // Without inline icons each side gets a drawable when its icon text is
                        // non-empty and null otherwise, which clears a drawable left by an earlier
                        // bind.
                        if (!inlineIcons) {
                            // start icon
                            val iconStart_2 = data.iconStart
                            setTextDrawableStart(
                                if (iconStart_2.isNullOrEmpty()) {
                                    null
                                } else {
                                    OrderingUtils.createTextDrawable(
                                        this,
                                        iconStart_2,
                                        data.iconStartSize,
                                        data.getIconStartColor(context, textColor)
                                    )
                                }
                            )
                            // end icon
                            val iconEnd_2 = data.iconEnd
                            setTextDrawableEnd(
                                if (iconEnd_2.isNullOrEmpty()) {
                                    null
                                } else {
                                    OrderingUtils.createTextDrawable(
                                        this,
                                        iconEnd_2,
                                        data.iconEndSize,
                                        data.getIconEndColor(context, textColor)
                                    )
                                }
                            )
                        }
                        visibility = View.VISIBLE
                    }
                }
                // Runs after both the early exit and the full bind, so the frame's visibility
                // follows the child's.
                visibility = view.visibility
            }
            is ZTextView -> child.also { view ->
                view.minLines = if (default != Int.MIN_VALUE) {
                    default
                } else {
                    0
                }
                // isMarkdown picks the helper; data may be null here and is passed on as is.
                if (isMarkdown) {
                    ViewUtils2.applyMarkdownTextDefaults(view, data)
                } else {
                    ViewUtils2.applyZTextDataDefaults(view, data)
                }
                // The frame copies whatever visibility the helper left on the child.
                visibility = view.visibility
            }
        }
    }
}
