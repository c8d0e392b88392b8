package com.zomato.ui.android.sticky

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalRvAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Pins the latest header row that scrolled past the top of the list into [container]. A row is
 * a header when its data is one of [stickyClasses] (and, when [listType] is given, the decoration
 * accepts it through [isStickyItem]). [hideWhenTopVisible] hides the header while its own row is
 * still on screen at the top.
 */
open class StickyItemDecoration @JvmOverloads constructor(
    protected val container: StickyHeadContainer,
    protected val stickyClasses: List<Class<*>>,
    protected val hideWhenTopVisible: Boolean = false,
    protected val listener: Listener? = null
) : RecyclerView.ItemDecoration() {

    /** Hears a request to bring a row into view (a tap on the pinned header). */
    interface Listener {
        fun scrollToItem(item: UniversalRvData)
    }

    private var stickyEnabled = true

    init {
        listener?.let { l -> container.setDataCallback { item: UniversalRvData -> l.scrollToItem(item) } }
    }

    /** Turns pinning on or off; while off no header is pinned and the container stays hidden. */
    fun setStickyEnabled(enabled: Boolean) {
        stickyEnabled = enabled
        if (!enabled) {
            container.setSticking(false)
            container.visibility = View.INVISIBLE
        }
    }

    protected open fun isStickyItem(item: Any?): Boolean =
        item != null && stickyClasses.any { it.isInstance(item) }

    private fun itemAt(parent: RecyclerView, position: Int): Any? {
        val adapter = parent.adapter as? UniversalRvAdapter ?: return null
        return if (position in 0 until adapter.itemCount) adapter.getItem(position) else null
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        if (!stickyEnabled) return
        val first = parent.getChildAt(0) ?: return
        val firstPosition = parent.getChildAdapterPosition(first)
        if (firstPosition == RecyclerView.NO_POSITION) return

        var headerPosition = -1
        for (position in firstPosition downTo 0) {
            if (isStickyItem(itemAt(parent, position))) {
                headerPosition = position
                break
            }
        }
        if (headerPosition < 0 || (hideWhenTopVisible && headerPosition == firstPosition && first.top >= 0)) {
            container.setSticking(false)
            container.visibility = View.INVISIBLE
            return
        }
        container.notifyDataChange(headerPosition, itemAt(parent, headerPosition) as? UniversalRvData)
        container.visibility = View.VISIBLE
        container.setSticking(true)

        // The next header row pushes the pinned one up as it reaches it.
        var offset = 0
        for (i in 1 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position > headerPosition && isStickyItem(itemAt(parent, position))) {
                if (child.top < container.height) offset = child.top - container.height
                break
            }
        }
        container.scrollChild(offset)
    }
}
