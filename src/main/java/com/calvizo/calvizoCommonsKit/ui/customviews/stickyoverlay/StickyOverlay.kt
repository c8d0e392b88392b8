package com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.models.StickyType
import com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.suboverlays.StickyFooterOverlay
import com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.suboverlays.StickyHeaderOverlay
import com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.interfaces.StickyOverlay as SubOverlay

/**
 * The layer laid over a list that holds its sticky header and footer rows. Screens declare it in
 * their layouts next to the list, and keep it shown only while the page has finished rendering.
 * The header overlay (suboverlays.StickyHeaderOverlay) sits at its top and the footer overlay
 * (suboverlays.StickyFooterOverlay) at its bottom; both are created the first time either is asked
 * for.
 */
class StickyOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var headerOverlay: SubOverlay? = null
    private var footerOverlay: SubOverlay? = null

    private fun inflateOverlays() {
        if (headerOverlay == null) headerOverlay = addOverlay(StickyHeaderOverlay(context), Gravity.TOP)
        if (footerOverlay == null) footerOverlay = addOverlay(StickyFooterOverlay(context), Gravity.BOTTOM)
    }

    private fun <T> addOverlay(overlay: T, gravity: Int): SubOverlay where T : View, T : SubOverlay {
        addView(overlay, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity))
        return overlay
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

    fun show() {
        visibility = VISIBLE
    }

    fun hide() {
        visibility = GONE
    }
}
