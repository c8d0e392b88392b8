package com.library.zomato.ordering.gamesnippet

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView

/**
 * A game snippet whose assets sit in a horizontal strip ([scrollView]); tapping an asset scrolls it
 * into view, with follow-up steps posted on [delayHandler].
 */
class GameSnippetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** The strip holding the game's assets. */
    var scrollView: HorizontalScrollView? = HorizontalScrollView(context).also {
        addView(it, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /** Runs the delayed steps of an asset's scroll. */
    var delayHandler: Handler? = Handler(Looper.getMainLooper())

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        delayHandler?.removeCallbacksAndMessages(null)
    }

    companion object {
        /** Space (px) kept between a scrolled-to asset and the strip's start edge, per side. */
        const val scrollMargin: Int = 16
    }
}
