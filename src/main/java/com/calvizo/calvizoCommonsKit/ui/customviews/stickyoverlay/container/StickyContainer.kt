package com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.container

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.interfaces.StickyOverlay
import com.daldelia.quickdelivery.ui.screens.cart.views.CartStickyView
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Holds the sticky row of one side of a sticky overlay: the copy of the list's sticky item that has
 * scrolled out of view. The side's item decoration reports the sticky position on every frame
 * ([showStickyAt]); the container passes changes on to its overlay, which draws the copy, shows
 * itself only while there is an item to show, and tells the attached sticky content about it.
 */
class StickyContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var overlay: StickyOverlay? = null
    private val stickyContents = mutableListOf<CartStickyView>()

    private var shownPosition = -1
    private var shownItem: UniversalRvData? = null

    init {
        // Nothing sticks until the list has scrolled.
        visibility = GONE
    }

    /** The overlay whose sticky row this container holds. */
    fun attachOverlay(overlay: StickyOverlay) {
        this.overlay = overlay
    }

    /** Adds content told about the shown sticky item; it gets the current one straight away. */
    fun attachStickyContent(stickyContent: CartStickyView) {
        if (!stickyContents.contains(stickyContent)) stickyContents.add(stickyContent)
        stickyContent.setData(shownItem)
    }

    /**
     * Shows the sticky copy of the item at adapter [position], or hides the row for -1 (or a
     * position that is not sticky). Repeated calls for the same item do nothing, so the decoration
     * may call this on every frame.
     */
    fun showStickyAt(position: Int) {
        val overlayLocal = overlay ?: return
        val item = if (position >= 0) overlayLocal.stickyPositionsMap[position] else null
        if (position == shownPosition && item === shownItem) return
        shownPosition = position
        shownItem = item
        if (item != null) overlayLocal.onStickyPositionChanged(position)
        else overlayLocal.currentStickyPosition = -1
        isVisible = item != null
        stickyContents.forEach { it.setData(item) }
    }
}
