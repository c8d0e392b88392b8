/*
 * Draws one pill: its text over a white rounded background, with a one-pixel border in the pill's
 * border colour when one resolves, raised by its shadow elevation. setData stores the pill, so the
 * listener set once in init always sends the latest bound data.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typepill

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ViewUtils2

/** Shows a [TextSnippetDataTypePill]; a tap goes to [clickListener] with the pill. */
class TypePillSnippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var clickListener: ClickListener? = null
) : FrameLayout(context, attrs, defStyleAttr) {

    interface ClickListener {
        fun onTypePillClicked(pillData: TextSnippetDataTypePill?)
    }

    /** The pill shown now. */
    var pillData: TextSnippetDataTypePill? = null
        private set

    private val textView = ZTextView(context)

    init {
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener { clickListener?.onTypePillClicked(pillData) }
    }

    fun setData(data: TextSnippetDataTypePill?) {
        pillData = data
        textView.setTextData(data?.textData)
        // A fresh drawable on each bind means no stroke or radius carries over from a previous
        // pill.
        background = GradientDrawable().apply {
            // The radius is used as pixels as given, so 8 gives an 8 px corner.
            cornerRadius = (data?.cornerRadius ?: 0).toFloat()
            setColor(android.graphics.Color.WHITE)
            ViewUtils2.getColorFromData(context, data?.borderColor)?.let { setStroke(1, it) }
        }
        // Null data gives no elevation.
        elevation = data?.shadowElevation ?: 0f
    }
}
