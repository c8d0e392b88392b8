package com.zomato.ui.atomiclib.atom

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.utils.ColorUtils

/** A small tag: a short text on a rounded coloured background, from TagData or ZTagData. */
open class ZTag @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ZTextView(context, attrs, defStyleAttr, 21) {

    private val density = context.resources.displayMetrics.density

    init {
        gravity = Gravity.CENTER
        val horizontalPadding = (6 * density).toInt()
        val verticalPadding = (2 * density).toInt()
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
    }

    /** Shows [data], or hides the tag when it has no text. */
    fun setZTagData(data: ZTagData?) {
        val tag = data?.tagData
        val text = tag?.tagText?.text
        if (text.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        this.text = text
        setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSpFor(tagSize) ?: if (tag.tagSize == "large") 13f else 11f)
        val textColor = ColorUtils.resolve(context, tag.tagText?.color)
            ?: data.defaultTextColor.takeIf { it != 0 }?.let { ContextCompat.getColor(context, it) }
            ?: android.graphics.Color.WHITE
        setTextColor(textColor)
        val bg = ColorUtils.resolve(context, tag.tagColorData)
            ?: data.defaultTagColor.takeIf { it != 0 }?.let { ContextCompat.getColor(context, it) }
            ?: android.graphics.Color.TRANSPARENT
        val border = ColorUtils.resolve(context, tag.borderColor)
            ?: data.defaultBorderColor.takeIf { it != 0 }?.let { ContextCompat.getColor(context, it) }
        background = GradientDrawable().apply {
            cornerRadius = tag.cornerRadius ?: (4 * density)
            setColor(bg)
            border?.let { setStroke((1 * density).toInt().coerceAtLeast(1), it) }
        }
    }

    fun setTagData(data: TagData?) = setZTagData(ZTagData.create(data))

    /** Shows [data], on the colour resource [defaultTagColor] where the data gives no background colour. */
    fun setTagData(data: TagData?, defaultTagColor: Int) = setZTagData(ZTagData.create(data, defaultTagColor))

    /**
     * Shows [data], falling back to the colour resources [defaultTagColor] (background),
     * [defaultTextColor] and [defaultBorderColor] where the data gives none.
     */
    fun setTagDataWithColors(data: TagData?, defaultTagColor: Int, defaultTextColor: Int, defaultBorderColor: Int) =
        setZTagData(ZTagData.create(data, defaultTagColor, defaultTextColor, defaultBorderColor))

    /**
     * The size preset the tag keeps for later data: [TAG_SIZE_DEFAULT] lets the data decide,
     * [TAG_SIZE_MEDIUM] 11sp, [TAG_SIZE_SMALL] 9sp, [TAG_SIZE_LARGE] 13sp.
     */
    var tagSize: Int = TAG_SIZE_DEFAULT
        private set

    /** Sets the size preset [size] (one of the TAG_SIZE values) and applies it to the shown text. */
    fun setTagSize(size: Int) {
        tagSize = size
        textSizeSpFor(size)?.let { setTextSize(TypedValue.COMPLEX_UNIT_SP, it) }
    }

    private fun textSizeSpFor(size: Int): Float? = when (size) {
        TAG_SIZE_MEDIUM -> 11f
        TAG_SIZE_SMALL -> 9f
        TAG_SIZE_LARGE -> 13f
        else -> null
    }

    companion object {
        const val TAG_SIZE_DEFAULT = 0
        const val TAG_SIZE_MEDIUM = 1
        const val TAG_SIZE_SMALL = 2
        const val TAG_SIZE_LARGE = 3
    }

    /**
     * Shows the server tag [data], falling back to the colour resources [defaultTagColor] behind
     * the text and [defaultTextColor] for it where the data gives none.
     */
    fun setup(data: TagData?, defaultTagColor: Int, defaultTextColor: Int) =
        setZTagData(ZTagData.create(data, defaultTagColor, defaultTextColor))

    /** Shows the server tag [data] with the default look, or hides the tag without text. */
    fun bindDefaults(data: TagData?) = setTagData(data)

    /** Shows the server tag [data] with no fallback colours. */
    fun setZTagData(data: TagData?) = setZTagData(ZTagData.create(data))

    /** Configures the tag from the server tag [data]: its text, colours and visibility. */
    fun setConfig(data: TagData?) = setZTagData(ZTagData.create(data))

    /** Shows [data] and sets the visibility from whether it has text. */
    fun setZTagDataWithVisibility(data: ZTagData?) = setZTagData(data)
}
