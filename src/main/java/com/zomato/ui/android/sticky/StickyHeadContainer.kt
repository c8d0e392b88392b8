package com.zomato.ui.android.sticky

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The pinned header drawn over a list. A sticky item decoration shows it while a header row of
 * the list has scrolled past the top, tells the [DataCallback] which row it stands for, and
 * pushes it up when the next header row arrives. A tap on it hands that row to the item callback.
 */
open class StickyHeadContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var dataCallback: DataCallback? = null
    private var itemCallback: ((UniversalRvData) -> Unit)? = null

    /** Adapter position of the row the header stands for, or -1. */
    var stickyPosition: Int = -1
        private set

    /** The row the header stands for. */
    var stickyItem: UniversalRvData? = null
        private set

    var isSticking: Boolean = false
        private set

    init {
        setOnClickListener { stickyItem?.let { item -> itemCallback?.invoke(item) } }
    }

    fun setDataCallback(callback: DataCallback?) {
        dataCallback = callback
    }

    /** [callback] gets the pinned row when the header is tapped. */
    fun setDataCallback(callback: (UniversalRvData) -> Unit) {
        itemCallback = callback
    }

    /** Pins the header to the row at [position]; the callback hears about a changed row only. */
    fun notifyDataChange(position: Int, item: UniversalRvData?) {
        stickyItem = item
        if (position != stickyPosition) {
            stickyPosition = position
            dataCallback?.onDataChange(position)
        }
    }

    fun setSticking(sticking: Boolean) {
        if (sticking != isSticking) {
            isSticking = sticking
            if (!sticking) stickyPosition = -1
            dataCallback?.onStickyStateChange(sticking)
        }
    }

    /** Moves the header up by [offset] pixels while the next header row pushes it out. */
    fun scrollChild(offset: Int) {
        translationY = offset.toFloat()
    }

    /** Hears which row the header stands for and whether it is showing. */
    fun interface DataCallback {
        fun onDataChange(stickPosition: Int)

        fun onStickyStateChange(isSticking: Boolean) {}
    }

    /** A [DataCallback] kept by a screen to follow the sticky state. */
    interface StickyStateListener : DataCallback

    /** A [DataCallback] for a cart's section headers. */
    interface StickyHeaderListener : DataCallback

    /** Hears the position of the row the header stands for. */
    interface StickyHeadListener {
        fun onStickyHeadPositionChanged(position: Int)
    }

    /** Hears changes of a page's sticky header; implement the calls that matter. */
    interface StickyListener {
        fun onStickyHeaderChanged(i: Int) {}

        fun onStickyStateChanged(baseTabs: Boolean) {}

        fun updateHeaderStyle(z: Boolean) {}

        fun onScrollPositionChanged(i: Int) {}
    }
}
