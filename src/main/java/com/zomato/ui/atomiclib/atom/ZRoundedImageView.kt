/*
 * Clips each draw of an image view to a rounded-rect path and can derive its height from its width
 * during measure. It loads the url of an ImageData or a ZImageData with Glide. A change to
 * cornerRadius only redraws, while a change to aspectRatio asks for a new layout. Both
 * setImageData overloads pass the data's positive ratio through setAspectRatio before loading.
 */
package com.zomato.ui.atomiclib.atom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.utils.ColorUtils

/**
 * An image view with rounded corners ([cornerRadius], in pixels) that can keep an [aspectRatio]
 * (width over height) when its height is not fixed, and loads ImageData urls.
 */
open class ZRoundedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * The radius applies to both axes of every corner, and 0 or less draws unclipped. The JvmName
     * keeps the property setter from clashing on the JVM with the explicit setCornerRadius.
     */
    var cornerRadius: Float = 0f
        @JvmName("updateCornerRadius")
        set(value) {
            field = value
            invalidate()
        }

    /** Width over height; 0 keeps the measured size. */
    var aspectRatio: Float = 0f
        @JvmName("updateAspectRatio")
        set(value) {
            field = value
            requestLayout()
        }

    /**
     * Reused together with rect, so onDraw allocates nothing per frame.
     */
    private val clipPath = Path()

    fun setCornerRadius(radius: Float) {
        cornerRadius = radius
    }

    fun setAspectRatio(ratio: Float) {
        aspectRatio = ratio
    }
    private val rect = RectF()

    /** Loads [data], or hides the view with [visibilityIfNull] when it has no url. */
    @JvmOverloads
    fun setImageData(data: ImageData?, placeholderColor: Int? = null, visibilityIfNull: Int = View.GONE) {
        val url = data?.url
        // A null or empty url changes only the visibility.
        if (url.isNullOrEmpty()) {
            visibility = visibilityIfNull
            return
        }
        visibility = View.VISIBLE
        data.aspectRatio?.takeIf { it > 0 }?.let { setAspectRatio(it) }
        // The data's placeholder colour wins over the caller's placeholderColor. With neither,
        // Glide loads without a placeholder.
        val placeholder = ColorUtils.resolve(context, data.placeHolderColor) ?: placeholderColor
        val request = Glide.with(this).load(url)
        (if (placeholder != null) request.placeholder(ColorDrawable(placeholder)) else request).into(this)
    }

    /** Loads [data], or hides the view with [visibilityIfNull] when it has no url. */
    @JvmOverloads
    fun setImageData(data: ZImageData?, placeholderColor: Int? = null, visibilityIfNull: Int = View.GONE) {
        val url = data?.url
        if (url.isNullOrEmpty()) {
            visibility = visibilityIfNull
            return
        }
        visibility = View.VISIBLE
        data.aspectRatio?.takeIf { it > 0 }?.let { setAspectRatio(it) }
        val request = Glide.with(this).load(url)
        // Unlike the ImageData overload, the caller's colour wins here over the data's
        // placeholderColorRes, and a resource id of 0 counts as none.
        if (placeholderColor != null) request.placeholder(ColorDrawable(placeholderColor)).into(this)
        else if (data.placeholderColorRes != 0) request.placeholder(data.placeholderColorRes).into(this)
        else request.into(this)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Applies only when the height is not fixed exactly: width 300 px at ratio 1.5 gives a
        // height of 200 (truncated).
        if (aspectRatio > 0f && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            val width = measuredWidth
            setMeasuredDimension(width, (width / aspectRatio).toInt())
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (cornerRadius > 0f) {
            rect.set(0f, 0f, width.toFloat(), height.toFloat())
            // The path is rebuilt from the current size on each draw, so it follows resizes. Save
            // and restore keep the clip from affecting later drawing.
            clipPath.reset()
            clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW)
            canvas.save()
            canvas.clipPath(clipPath)
            super.onDraw(canvas)
            canvas.restore()
        } else {
            super.onDraw(canvas)
        }
    }
}
