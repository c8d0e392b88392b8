package com.application.zomato.pro.common.snippets.assistedBuying

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZIconFontTextView

/**
 * The assisted-buying pill: a rounded [container] holding an [iconView]. The container's width is
 * animated when the pill expands or collapses, and the icon's colour is animated with it.
 */
class AssistedBuyingSnippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** The pill itself; its layout width is what the expand/collapse animation changes. */
    val container: LinearLayout = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    /** The pill's leading icon; its text colour follows the pill's colour animation. */
    val iconView: ZIconFontTextView = ZIconFontTextView(context)

    init {
        container.addView(
            iconView,
            LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        )
        addView(container, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }
}
