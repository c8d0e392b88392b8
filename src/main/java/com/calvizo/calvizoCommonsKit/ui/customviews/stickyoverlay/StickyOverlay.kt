package com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.models.StickyType
import com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.interfaces.StickyOverlay as SubOverlay

/**
 * The layer laid over a list that holds its sticky header and footer rows. Screens declare it in
 * their layouts next to the list, and keep it shown only while the page has finished rendering.
 * The header overlay (suboverlays.StickyHeaderOverlay) sits at its top and the footer overlay
 * (suboverlays.StickyFooterOverlay) at its bottom; both are created, the way a layout would inflate
 * them, the first time either is asked for.
 */
class StickyOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var headerOverlay: SubOverlay? = null
    private var footerOverlay: SubOverlay? = null

    private fun inflateOverlays() {
        if (headerOverlay == null) headerOverlay = createOverlay(HEADER_OVERLAY_CLASS, Gravity.TOP)
        if (footerOverlay == null) footerOverlay = createOverlay(FOOTER_OVERLAY_CLASS, Gravity.BOTTOM)
    }

    private fun createOverlay(className: String, gravity: Int): SubOverlay {
        val view = LayoutInflater.from(context).createView(context, className, null, null)
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity))
        return view as SubOverlay
    }

    fun getHeaderOverlay(): SubOverlay {
        inflateOverlays()
        return headerOverlay!!
    }

    fun getFooterOverlay(): SubOverlay {
        inflateOverlays()
        return footerOverlay!!
    }

    fun getOverlay(type: StickyType): SubOverlay = when (type) {
        StickyType.HEADER -> getHeaderOverlay()
        StickyType.FOOTER -> getFooterOverlay()
    }

    /** The overlay holding the sticky rows of [type]; the same as [getOverlay]. */
    fun getStickyContainer(type: StickyType): SubOverlay = getOverlay(type)

    companion object {
        private const val HEADER_OVERLAY_CLASS =
            "com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.suboverlays.StickyHeaderOverlay"
        private const val FOOTER_OVERLAY_CLASS =
            "com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.suboverlays.StickyFooterOverlay"
    }

    fun show() {
        visibility = VISIBLE
    }

    fun hide() {
        visibility = GONE
    }
}
