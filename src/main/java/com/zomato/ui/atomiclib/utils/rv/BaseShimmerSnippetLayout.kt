package com.zomato.ui.atomiclib.utils.rv

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

/**
 * A snippet that shows a placeholder ([getShimmerView]) until its content, [layoutId], is
 * inflated. Subclass properties (layoutId among them) are set only after this constructor, so the
 * content is inflated just after construction, on the next main-thread turn or on attach to a
 * window, whichever comes first; [initViews] then looks up the content's views.
 */
abstract class BaseShimmerSnippetLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** The layout of the snippet's content. */
    abstract val layoutId: Int

    private var shimmerView: View? = null
    private var inflated = false

    /** The placeholder shown until the content is in place; null shows none. */
    open fun getShimmerView(): View? = null

    /** Looks up the views of [view], the content just inflated into this layout. */
    abstract fun initViews(view: View)

    init {
        shimmerView = getShimmerView()?.also { addView(it) }
        post { inflateContent() }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        inflateContent()
    }

    private fun inflateContent() {
        if (inflated) return
        inflated = true
        shimmerView?.let { removeView(it) }
        shimmerView = null
        initViews(LayoutInflater.from(context).inflate(layoutId, this, true))
    }
}
