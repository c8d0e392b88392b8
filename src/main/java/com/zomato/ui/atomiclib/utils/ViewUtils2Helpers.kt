package com.zomato.ui.atomiclib.utils

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.zimageloader.ZImageLoader

/**
 * The view helpers of the design system, under the name most screens use; see ViewUtilsCommon.
 * The members declared here are static too, for the Java views and bindings that call them.
 */
object ViewUtils2 : ViewUtilsCommon() {

    /** Adds [listener] to the scroll listeners of [recyclerView]. */
    @JvmStatic
    fun attachScrollListener(recyclerView: RecyclerView?, listener: RecyclerView.OnScrollListener) {
        recyclerView?.addOnScrollListener(listener)
    }

    /** Runs [onComplete] once [recyclerView] finishes its next layout pass (see [RvLayoutCallbackHelper]). */
    @JvmStatic
    fun onLayoutComplete(recyclerView: RecyclerView, onComplete: () -> Unit) {
        RvLayoutCallbackHelper(recyclerView).apply {
            listener = object : RvLayoutCallbackHelper.Listener {
                override fun onLayoutCompleted() = onComplete()
            }
        }.observe()
    }

    /**
     * The placeholder colour an image load into [imageView] shows until the image covers it: [placeholderColor]
     * resolved with the view's context, or null (no placeholder) without one.
     */
    @JvmStatic
    fun buildImageLoadParams(placeholderColor: ColorData?, imageView: ImageView?): Int? {
        val context = imageView?.context ?: return null
        return placeholderColor?.let { getColorFromData(context, it) }
    }

    /**
     * Spaces the rows of [recyclerView] by the spacing each row's data carries (a SpacingConfiguration
     * or SpacingConfigurationHolder item of its UniversalRvAdapter). The decoration is added once; a list
     * without a layout manager gets the one [layoutManagerProvider] gives.
     */
    @JvmStatic
    fun setupItemDecoration(recyclerView: RecyclerView, layoutManagerProvider: () -> RecyclerView.LayoutManager?) {
        if (recyclerView.layoutManager == null) layoutManagerProvider()?.let { recyclerView.layoutManager = it }
        for (i in 0 until recyclerView.itemDecorationCount) {
            if (recyclerView.getItemDecorationAt(i) is ItemDataSpacingDecoration) return
        }
        recyclerView.addItemDecoration(ItemDataSpacingDecoration())
    }

    /** The spacing a row's own data gives (see [setupItemDecoration]). */
    private class ItemDataSpacingDecoration : com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider(
        object : com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider.SpacingConfigurationProvider {
            override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView) =
                ((parent.adapter as? com.zomato.ui.atomiclib.utils.rv.adapter.UniversalRvAdapter)?.getItem(position)
                    as? com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration)
        }
    )

    /**
     * Runs [action] on [view] once it has been laid out: at once when it already has a size,
     * otherwise after its next layout pass.
     */
    @JvmStatic
    fun doOnView(view: View, action: Runnable) {
        if (view.isLaidOut && !view.isLayoutRequested) {
            action.run()
            return
        }
        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                v.removeOnLayoutChangeListener(this)
                action.run()
            }
        })
    }

    /**
     * Runs [action] with [view] once it has been laid out (at once when it already is, else after
     * its next layout pass); nothing happens for a null view.
     */
    @JvmStatic
    fun doOnLayout(view: View?, action: (View) -> Unit) {
        view ?: return
        doOnView(view) { action(view) }
    }

    @JvmStatic
    fun getColorFromData(context: Context, colorData: ColorData?): Int? = ColorUtils.resolve(context, colorData)

    /** The colour the theme attribute [attr] holds in [context]. */
    @JvmStatic
    fun getThemeColor(attr: Int, context: Context): Int = themeColor(attr, context)

    /** The theme's accent colour. */
    @JvmStatic
    fun getAccentColor(context: Context): Int = themeColor(android.R.attr.colorAccent, context)

    /**
     * Fills [view] with [backgroundColor] rounded by the eight [cornerRadii], stroked [strokeWidth]
     * wide in [strokeColor], with a ripple of [rippleEffectColor] on touch.
     */
    @JvmStatic
    fun applyRippleRoundedBackground(view: View?, backgroundColor: Int, cornerRadii: FloatArray, strokeColor: Int, rippleEffectColor: Int, strokeWidth: Int) {
        view ?: return
        val content = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(backgroundColor)
            this.cornerRadii = cornerRadii
            setStroke(strokeWidth, strokeColor)
        }
        view.background = createRippleDrawable(rippleEffectColor, content, cornerRadii, cornerRadii)
    }

    /** As [applyRippleRoundedBackground], but the fill is [strokeColor] too: a solid button. */
    @JvmStatic
    fun applyRippleStrokeBackground(view: View?, backgroundColor: Int, cornerRadii: FloatArray?, strokeColor: Int, rippleEffectColor: Int, strokeWidth: Int) {
        view ?: return
        val content = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(backgroundColor)
            this.cornerRadii = cornerRadii
            setStroke(strokeWidth, strokeColor)
            setColor(strokeColor)
        }
        view.background = createRippleDrawable(rippleEffectColor, content, cornerRadii, cornerRadii)
    }

    /** A ripple of [rippleEffectColor] over [content], masked by a rect rounded by [outerRadii] (inner [innerRadii]). */
    @JvmStatic
    fun createRippleDrawable(rippleEffectColor: Int, content: Drawable?, innerRadii: FloatArray?, outerRadii: FloatArray?): RippleDrawable =
        RippleDrawable(ColorStateList.valueOf(rippleEffectColor), content, ShapeDrawable(RoundRectShape(outerRadii, null, innerRadii)))

    /** A rounded stroked background; the stroke is dashed when both [dashGap] and [dashWidth] are given. */
    @JvmStatic
    fun applyStrokedBackground(view: View?, bgColor: Int, cornerRadius: Number, strokeColor: Int, strokeWidth: Number, dashGap: Number?, dashWidth: Number?) {
        view ?: return
        view.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(bgColor)
            if (cornerRadius.toFloat() > 0f) this.cornerRadius = cornerRadius.toFloat()
            if (dashGap != null && dashWidth != null) {
                setStroke(strokeWidth.toInt(), strokeColor, dashWidth.toFloat(), dashGap.toFloat())
            } else {
                setStroke(strokeWidth.toInt(), strokeColor)
            }
        }
    }

    /** Shows [data] on [textView] as applyZTextData does; a non-empty [id] is shown in place of the text. */
    @JvmStatic
    fun applyZTextData(textView: TextView?, data: ZTextData?, visibilityIfNull: Int, id: CharSequence?) {
        applyZTextDataDefaults(textView, data, visibilityIfNull)
        if (!id.isNullOrEmpty() && textView?.visibility == View.VISIBLE) textView.text = id
    }

    /** Shows [textData] as text type [type] (default when null), coloured from the theme attribute [textColorAttr] unless it has its own colour. */
    @JvmStatic
    fun setTextData(textView: TextView?, textData: TextData?, textColorAttr: Int, type: Int?) =
        applyZTextDataDefaults(textView, ZTextData.create(type = type ?: 0, textData = textData, textColorAttr = textColorAttr))

    /** Loads [imageData] into [imageView] at [aspectRatio] with [scaleType]; [listener] hears the load when given. */
    @JvmStatic
    fun setImageData(
        imageView: ImageView?,
        imageData: ImageData?,
        placeholder: Int?,
        aspectRatio: Float?,
        listener: ZImageLoader.ImageLoadListener?,
        scaleType: ImageView.ScaleType?
    ) {
        scaleType?.let { imageView?.scaleType = it }
        if (listener != null) {
            if (aspectRatio != null && aspectRatio > 0f) (imageView as? com.zomato.ui.atomiclib.atom.ZRoundedImageView)?.setAspectRatio(aspectRatio)
            setImageData(imageView, imageData, placeholder, listener, 0)
        } else setImageData(imageView, imageData, placeholder, aspectRatio)
    }

    /** [dp] in pixels, unrounded (for radii and other float sizes). */
    @JvmStatic
    fun dpToPx(dp: Float): Float = dp * android.content.res.Resources.getSystem().displayMetrics.density

    /** Loads the ready image [imageData] into [imageView]; [placeholder] shows behind it, sized at [aspectRatio] when given. */
    @JvmStatic
    fun setImageData(imageView: ImageView?, imageData: ZImageData?, placeholder: Int?, aspectRatio: Float?) {
        if (aspectRatio != null && aspectRatio > 0f) (imageView as? com.zomato.ui.atomiclib.atom.ZRoundedImageView)?.setAspectRatio(aspectRatio)
        setImageData(imageView, imageData, placeholder)
    }

    /**
     * Sets up [button]: [text] between the [prefixIcon] and [suffixIcon] glyphs (icon font codes),
     * in [textColor] at [textSize] pixels, bold when [boldText], its corners rounded by
     * [cornerRadii] (one radius for all corners, or eight values).
     */
    @JvmStatic
    fun setupButton(
        button: TextView?,
        text: String?,
        textColor: Int,
        prefixIcon: String?,
        suffixIcon: String?,
        textSize: Float,
        boldText: Boolean,
        cornerRadii: FloatArray
    ) {
        button ?: return
        val prefix = com.zomato.ui.atomiclib.atom.ZIconFontTextView.glyphFor(prefixIcon)
        val suffix = com.zomato.ui.atomiclib.atom.ZIconFontTextView.glyphFor(suffixIcon)
        button.text = StringBuilder().apply {
            if (prefix != null) append(prefix).append(' ')
            append(text.orEmpty())
            if (suffix != null) append(' ').append(suffix)
        }.toString()
        button.setTextColor(textColor)
        button.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, textSize)
        button.setTypeface(button.typeface, if (boldText) android.graphics.Typeface.BOLD else android.graphics.Typeface.NORMAL)
        val background = button.background?.mutate() as? GradientDrawable
        when {
            cornerRadii.isEmpty() -> Unit
            background != null && cornerRadii.size == 8 -> background.cornerRadii = cornerRadii
            background != null -> background.cornerRadius = cornerRadii[0]
            else -> {
                val radius = cornerRadii[0]
                button.outlineProvider = object : android.view.ViewOutlineProvider() {
                    override fun getOutline(view: View, outline: android.graphics.Outline) {
                        outline.setRoundRect(0, 0, view.width, view.height, radius)
                    }
                }
                button.clipToOutline = true
            }
        }
    }

    /** Static form of the View.setViewMargins extension; [defaultsMask] marks the margins left out (passed as null). */
    @JvmStatic
    fun setViewMargins(view: View?, start: Int?, top: Int?, end: Int?, bottom: Int?, defaultsMask: Int) =
        view.setViewMargins(start, top, end, bottom)

    /** Same as [applyMarkdownText]: [textData] on [textView], read as markdown unless [isSkipMarkdown]. */
    @JvmStatic
    fun setTextData(
        textView: ZTextView?,
        textData: ZTextData?,
        defaultVisibilityValue: Int,
        isSkipMarkdown: Boolean,
        markdownVersion: Int?,
        markdownClickCallback: MarkdownClickCallback?
    ) = applyMarkdownText(textView, textData, defaultVisibilityValue, isSkipMarkdown, markdownVersion, markdownClickCallback)

    /** Static form of the ZTextView.applyMarkdownText extension, for callers that go through the object. */
    @JvmStatic
    fun applyMarkdownText(
        textView: ZTextView?,
        textData: ZTextData?,
        defaultVisibilityValue: Int,
        isSkipMarkdown: Boolean,
        markdownVersion: Int?,
        markdownClickCallback: MarkdownClickCallback?
    ) = textView.applyMarkdownText(textData, defaultVisibilityValue, isSkipMarkdown, markdownVersion, markdownClickCallback)
}
