/*
 * Draws a prebuilt text Layout between an optional start drawable and an optional end drawable,
 * and routes taps on clickable spans in that text. onMeasure writes the width spec and gravity
 * into the shared params held by layoutState. It then takes a Layout from the view's saved copy or
 * from CachedLayout.layoutCache, or builds one as a BoringLayout or through TextLayoutFactory, and
 * stores it in textLayout. onDraw and handleClickableEvent place that layout at the same offset:
 * after the start drawable and its padding, at a top chosen by gravity but never above the top
 * padding. textLayout changes only during measuring, so drawing and touch handling use the layout
 * from the last measure pass.
 */
package com.zomato.ui.atomiclib.atom.staticviews

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.BoringLayout
import android.text.Layout
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import com.application.zomato.login.v2.LoginHelper
import com.library.zomato.ordering.utils.ComboTrackingUtils
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.staticviews.textlayoutbuilder.CachedLayout
import com.zomato.ui.atomiclib.atom.staticviews.textlayoutbuilder.TextLayoutFactory
import com.zomato.ui.atomiclib.utils.ViewUtils2
import kotlin.math.max
import kotlin.math.min

open class DrawableTextView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(ctx, attrs, defStyleAttr, defStyleRes) {

    /**
     * Layout that is drawn and hit-tested; set only in onMeasure, and null when there is no
     * layoutState or no usable text.
     */
    private var textLayout: Layout? = null
    /**
     * Holds the build params, the per-view saved layout and the caching switches; onMeasure writes
     * width, measureMode and alignment into its params.
     */
    internal var layoutState: CachedLayout? = null
    /**
     * Any value of zero or below, including this default, turns off the minimum height that
     * onMeasure derives from a line count.
     */
    internal var maxLines: Int = Int.MIN_VALUE
    /**
     * Changes the space reserved beside each present drawable, so the setter remeasures as well as
     * redraws.
     */
    var compoundDrawablePadding: Int = 0
        set(value) {
            field = value
            invalidate()
            requestLayout()
        }
    /**
     * A drawable's intrinsic width is part of the measured width, so setting one remeasures as
     * well as redraws.
     */
    private var mStartDrawable: Drawable? = null
        set(value) {
            field = value
            invalidate()
            requestLayout()
        }
    private var mEndDrawable: Drawable? = null
        set(value) {
            field = value
            invalidate()
            requestLayout()
        }

    /**
     * Matched as an exact combined value in onDraw, onMeasure and handleClickableEvent;
     * combinations not listed there get top placement and unchanged alignment.
     */
    private var gravity = Gravity.TOP or Gravity.START

    /**
     * Padding counts only while the matching drawable exists, so a missing drawable leaves no gap.
     */
    private val endDrawablePadding
        get() =
            if(mEndDrawable==null)
                0
            else
                compoundDrawablePadding

    private val startDrawablePadding
        get() =
            if(mStartDrawable==null)
                0
            else
                compoundDrawablePadding

    /**
     * Reads from the params paint when a layoutState exists, else from a theme text color.
     */
    val textColor: Int
        get() = layoutState?.let { it.params.paint.color } ?: ViewUtils2.getTextPrimaryColor(context)
    /**
     * Without a layoutState, falls back to LoginHelper.getTextSizeInPx with
     * ZTextView.textSizeHelper and 12.
     */
    val textSize: Float
        get() = layoutState?.let { it.params.paint.textSize }
            ?: LoginHelper.getTextSizeInPx(ZTextView.textSizeHelper, 12, context.resources)

    init {
        val array = context.theme.obtainStyledAttributes(
            attrs,
            ComboTrackingUtils.TEXT_VIEW_ATTRS,
            0, 0
        )
        try {
            // Index 0 of the attribute set is read as gravity; when it is absent the value becomes
            // plain TOP, replacing the TOP or START default.
            gravity = array.getInteger(0, Gravity.TOP)
        } finally {
            array.recycle()
        }
    }

    /**
     * Only redraws: onDraw reads the vertical placement, while onMeasure sets the horizontal
     * alignment derived from gravity.
     */
    fun setGravity(gravity: Int) {
        this.gravity = gravity
        invalidate()
    }

    fun setTextDrawableStart(drawable: Drawable?) {
        mStartDrawable = drawable
    }

    fun setTextDrawableEnd(drawable: Drawable?) {
        mEndDrawable = drawable
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Draw the start drawable.
        mStartDrawable?.apply {
            // Drawable has no height property, so height here is the view's and the drawable is
            // centered in the content area. E.g. view height 100, padding 10 and 10, drawable 24
            // tall gives top 10 + (80 - 24) / 2 = 38.
            canvas.save()
            canvas.translate(
                paddingStart.toFloat(),
                (paddingTop + (height - paddingTop - paddingBottom - intrinsicHeight) / 2).toFloat()
            )
            draw(canvas)
            canvas.restore()
        }

        // Draw the text.
        textLayout?.apply {
            canvas.save()
            // Clips to the padded box, so text larger than the content area is cut off rather than
            // drawn over the padding.
            canvas.clipRect(
                paddingStart, paddingTop, this@DrawableTextView.width - paddingEnd,
                this@DrawableTextView.height - paddingBottom
            )
            // Inside the Layout's apply block, height is the layout's, so the view's size needs
            // the qualified this. E.g. view 100 tall, padding 10 and 10, layout 40 tall: centered
            // top is 10 + (80 - 40) / 2 = 30, and bottom top is 100 - 40 - 10 = 50.
            val currentTextTop: Float = when (gravity) {
                Gravity.CENTER_VERTICAL, Gravity.CENTER,
                Gravity.CENTER_VERTICAL or Gravity.START, Gravity.CENTER_VERTICAL or Gravity.END
                -> (paddingTop + (this@DrawableTextView.height - paddingTop - paddingBottom - height) / 2).toFloat()
                Gravity.BOTTOM, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                Gravity.BOTTOM or Gravity.START, Gravity.BOTTOM or Gravity.END
                -> (this@DrawableTextView.height - height - paddingBottom).toFloat()
                else
                -> paddingTop.toFloat()
            }

            val top: Float
            // Text taller than the content area would start above the padding (a layout 120 tall
            // gives -10 in the example above), so it is pinned to paddingTop and overflows at the
            // bottom instead.
            top = if(currentTextTop < paddingTop) paddingTop.toFloat() else currentTextTop
            // Text starts after the start drawable and its padding, the same offset that
            // handleClickableEvent subtracts.
            val left = (paddingStart + (mStartDrawable?.intrinsicWidth?.toFloat() ?: 0f) + startDrawablePadding)
            canvas.translate(left, top)
            draw(canvas)
            canvas.restore()
        }

        // Draw the end drawable
        mEndDrawable?.apply {
            canvas.save()
            // Right-aligned against the end padding and centered vertically like the start
            // drawable.
            canvas.translate(
                (width - paddingEnd - intrinsicWidth).toFloat(),
                (paddingTop + (height - paddingTop - paddingBottom - intrinsicHeight) / 2).toFloat()
            )
            draw(canvas)
            canvas.restore()
        }
    }

    /**
     * Builds or reuses the text layout before reporting a size, because the measured width comes
     * from the layout's own width.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        // Horizontal padding including the start and end drawables and their paddings.
        val paddingHorizontal = paddingStart +
                paddingEnd +
                (mStartDrawable?.intrinsicWidth?:0) +
                (mEndDrawable?.intrinsicWidth?:0) +
                startDrawablePadding +
                endDrawablePadding

        val paddingVertical = paddingTop + paddingBottom

        layoutState?.apply {
            // Width left for text after paddings and drawables; it can be negative when they
            // exceed widthSize, and the later clamp to zero absorbs that.
            val textWidth = widthSize - paddingHorizontal
            val modeInt = MeasureSpec.getMode(widthMeasureSpec)
            val glyphWarmer = DimensionUtils.glyphWarmer
            // AT_MOST has the bit pattern of Int.MIN_VALUE, so this maps UNSPECIFIED to 0, EXACTLY
            // to 1 and AT_MOST to 2, the codes the desiredWidth switch expects.
            val measureMode = if (modeInt != Int.MIN_VALUE) {
                if (modeInt != MeasureSpec.EXACTLY) 0 else 1
            }
            else {
                2
            }

            val data = params
            // A new width or mode drops the per-view saved layout so that it is rebuilt.
            if (data.width != textWidth || data.measureMode != measureMode) {
                data.width = textWidth
                data.measureMode = measureMode
                savedLayout = null
            }
        }

        val builder = layoutState
        // Alignment is rewritten from gravity only while it is still ALIGN_NORMAL, so once changed
        // it stays the same on later passes; each change clears the saved layout.
        if (builder?.params?.alignment == Layout.Alignment.ALIGN_NORMAL) {
            when (gravity) {
                Gravity.CENTER_HORIZONTAL, Gravity.CENTER, Gravity.CENTER_HORIZONTAL or Gravity.TOP,
                (Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM)
                -> if (builder != null) {
                    val data = builder.params
                    if (data.alignment != Layout.Alignment.ALIGN_CENTER) {
                        data.alignment = Layout.Alignment.ALIGN_CENTER
                        builder.savedLayout = null
                    }
                }

                (Gravity.END), (Gravity.END or Gravity.CENTER_VERTICAL),
                (Gravity.END or Gravity.TOP), (Gravity.END or Gravity.BOTTOM)
                -> if (builder != null) {
                    val data = builder.params
                    if (data.alignment != Layout.Alignment.ALIGN_OPPOSITE) {
                        data.alignment = Layout.Alignment.ALIGN_OPPOSITE
                        builder.savedLayout = null
                    }
                }
            }
        }

        var layout: Layout? = null
        if (builder != null) {
            // The labelled run lets each early return skip to the end with layout left as found:
            // null or the reused layout.
            run buildLayout@{
                val savedLayout = builder.savedLayout
                // The saved layout is reused before the text is checked, so it stands until
                // something clears it.
                if (builder.cacheLayout && savedLayout != null) {
                    layout = savedLayout
                    return@buildLayout
                }
                val params = builder.params
                val text = params.text
                // Null text, or empty text unless allowEmptyText is set, leaves layout null, and
                // the view measures to its paddings only.
                if (text == null || (text.length == 0 && !params.allowEmptyText)) {
                    return@buildLayout
                }
                // Layouts with clickable spans are never cached.
                val hasClickableSpans = builder.cacheLayout && text is Spannable &&
                        text.getSpans(0, text.length - 1, ClickableSpan::class.java).isNotEmpty()
                // -1 marks no caching and is never looked up or stored.
                val cacheKey = if (builder.cacheLayout && !hasClickableSpans) params.hashCode() else -1
                if (builder.cacheLayout && !hasClickableSpans) {
                    // Shared across views and keyed by params.hashCode(), so params with the same
                    // hash get the same Layout object.
                    val cachedLayout = CachedLayout.layoutCache.get(cacheKey)
                    if (cachedLayout != null) {
                        layout = cachedLayout
                        return@buildLayout
                    }
                }

                val layoutMaxLines = params.maxLines
                var metrics: BoringLayout.Metrics? = null
                // BoringLayout is tried only for one-line text; isBoring returns null for text it
                // cannot lay out that way, which sends the text to the general path.
                if (layoutMaxLines == 1) {
                    metrics = try {
                        BoringLayout.isBoring(params.text, params.paint)
                    } catch (e: NullPointerException) {
                        // An NPE from isBoring is rethrown on API 23 and later; on older releases
                        // it is treated as not boring.
                        if (Build.VERSION.SDK_INT >= 23) {
                            throw e
                        }
                        null
                    }
                }

                // E.g. text needing 150.2 px with width 120: mode 0 gives 151, mode 1 gives 120,
                // and mode 2 gives min(151, 120) = 120.
                val desiredWidth = when (params.measureMode) {
                    0 -> Math.ceil(Layout.getDesiredWidth(params.text, params.paint).toDouble()).toInt()
                    1 -> params.width
                    2 -> min(
                        Math.ceil(Layout.getDesiredWidth(params.text, params.paint).toDouble()).toInt(),
                        params.width
                    )
                    else -> throw IllegalStateException("Unexpected measure mode ${params.measureMode}")
                }

                // Line height in px: the font's line spacing from getFontMetricsInt, scaled by
                // spacingMult and rounded.
                val lineHeight = Math.round(params.paint.getFontMetricsInt(null) * params.spacingMult + 0.0f)
                // With maxWidthMode 1, maxWidth counts line heights, so maxWidth 10 and lineHeight
                // 20 cap the width at 200 px; otherwise maxWidth is in pixels.
                var layoutWidth = if (builder.maxWidthMode == 1) {
                    min(desiredWidth, builder.maxWidth * lineHeight)
                } else {
                    min(desiredWidth, builder.maxWidth)
                }
                // Both branches floor at zero, so a negative width from oversized paddings becomes
                // 0.
                layoutWidth = if (builder.minWidthMode == 1) {
                    max(layoutWidth, lineHeight * 0)
                } else {
                    max(layoutWidth, 0)
                }

                val newLayout: Layout
                if (metrics == null) {
                    var madeLayout: Layout
                    // At most two attempts are made. Spanned text that throws
                    // IndexOutOfBoundsException is replaced in params by its plain string, which
                    // drops its spans and clickable targets for later builds. A plain String that
                    // throws is rethrown.
                    while (true) {
                        try {
                            madeLayout = TextLayoutFactory.make(
                                params.text,
                                params.text.length,
                                params.paint,
                                layoutWidth,
                                params.alignment,
                                params.spacingMult,
                                params.includePadding,
                                params.ellipsize,
                                layoutWidth,
                                layoutMaxLines,
                                params.textDirection,
                                params.useFallbackLineSpacing
                            )
                            break
                        } catch (e: IndexOutOfBoundsException) {
                            // Retry with a plain string when the spanned text breaks the layout.
                            val currentText = params.text
                            if (currentText is String) {
                                throw e
                            }
                            params.text = currentText.toString()
                        }
                    }
                    newLayout = madeLayout
                } else {
                    // Uses the metrics from isBoring with no extra line spacing; the same width is
                    // also passed as the ellipsize width.
                    newLayout = BoringLayout.make(
                        params.text, params.paint, layoutWidth, params.alignment, params.spacingMult,
                        0.0f, metrics, params.includePadding, params.ellipsize, layoutWidth
                    )
                }

                // Layouts with clickable spans, or built with caching off, are kept in neither
                // store, so they are rebuilt on each measure.
                if (builder.cacheLayout && !hasClickableSpans) {
                    builder.savedLayout = newLayout
                    CachedLayout.layoutCache.put(cacheKey, newLayout)
                }
                // Set only when a new layout is built, not on a reuse or a cache hit.
                params.layoutBuilt = true
                if (builder.warmText) {
                    // Warming runs only when warmText is set and a layoutWarmer exists.
                    builder.layoutWarmer?.warmLayout(newLayout)
                }
                layout = newLayout
            }
        }

        textLayout = layout

        val textHeight = textLayout?.height?:0
        var height: Int = textHeight + paddingVertical
        // EXACTLY takes the spec height, AT_MOST caps the content height at it, and UNSPECIFIED
        // keeps the content height.
        when (MeasureSpec.getMode(heightMeasureSpec)) {
            MeasureSpec.EXACTLY -> height = heightSize
            MeasureSpec.AT_MOST -> height = min(heightSize, height)
        }
        // maxLines acts as a minimum height applied after the spec, so it can exceed an EXACTLY or
        // AT_MOST height. E.g. a layout 60 px tall over 3 lines averages 20; maxLines 5 with
        // padding 20 gives at least 120. With no layout the divisor is 1 and the minimum is just
        // the padding.
        if (maxLines > 0) {
            val averageLineHeight = textHeight.toFloat() / if (textLayout?.lineCount ?: 0 > 0) textLayout?.lineCount ?: 0 else 1
            val heightForMaxLines = averageLineHeight * maxLines + paddingVertical

            if (height < heightForMaxLines) {
                height = heightForMaxLines.toInt()
            }
        }

        // Width is the layout's width plus horizontal padding and drawables, not the spec width.
        // E.g. a layout 120 wide with 16 + 16 padding and a 24 px start drawable with padding 8
        // gives 184; no layout gives just the paddings.
        setMeasuredDimension((textLayout?.width ?: 0) + paddingHorizontal, height)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // super runs first, so normal View press and click handling still happens; a hit on a
        // clickable span then returns true whatever super returned.
        val result = super.onTouchEvent(event)
        if (event != null) {

            val layout = textLayout

            if (layout != null) {
                val text = layout.text
                // valueOf gives a Spannable, so spans can be queried even when the layout text is
                // a plain CharSequence.
                val stext = SpannableString.valueOf(text)

                val handled = when (event.action) {
                    // Only DOWN and UP are routed to spans; other actions keep super's result.
                    MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP -> handleClickableEvent(stext, layout, event)
                    else -> false
                }
                if (handled) {
                    return true
                }
            }

        }
        return result
    }

    private fun handleClickableEvent(text: Spannable, layout: Layout, event: MotionEvent): Boolean {
        var x = event.x
        var y = event.y.toInt()

        // Undoes the horizontal text offset used in onDraw: start padding, start drawable width
        // and its padding.
        x -= paddingStart + (mStartDrawable?.intrinsicWidth ?: 0) + startDrawablePadding
        // Same gravity rule and paddingTop clamp as onDraw; here height is the view's and
        // layout.height is the text's.
        val textTop = when (gravity) {
            Gravity.CENTER_VERTICAL, Gravity.CENTER,
            Gravity.CENTER_VERTICAL or Gravity.START, Gravity.CENTER_VERTICAL or Gravity.END
            -> paddingTop + (height - paddingTop - paddingBottom - layout.height) / 2
            Gravity.BOTTOM, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
            Gravity.BOTTOM or Gravity.START, Gravity.BOTTOM or Gravity.END
            -> height - layout.height - paddingBottom
            else -> paddingTop
        }
        y -= max(textTop, paddingTop)

        // Scroll offsets are added so the point is in the layout's coordinates when the view is
        // scrolled.
        x += scrollX
        y += scrollY

        // Finds the line under y and the character offset nearest to x on it; getSpans with equal
        // start and end returns the spans covering that offset.
        val line = layout.getLineForVertical(y)
        val off = layout.getOffsetForHorizontal(line, x)

        val link = text.getSpans(off, off, ClickableSpan::class.java)

        if (link.isNotEmpty()) {
            // DOWN selects the first span's range as visual feedback; UP calls its onClick with
            // this view.
            if (event.action == MotionEvent.ACTION_UP) {
                link[0].onClick(this)
            } else {
                Selection.setSelection(text, text.getSpanStart(link[0]), text.getSpanEnd(link[0]))
            }
            return true
        } else {
            // A miss clears any selection and lets onTouchEvent fall back to super's result.
            Selection.removeSelection(text)
            return false
        }
    }
}
