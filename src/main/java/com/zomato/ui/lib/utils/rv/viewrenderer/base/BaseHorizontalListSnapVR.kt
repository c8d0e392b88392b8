package com.zomato.ui.lib.utils.rv.viewrenderer.base

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.lib.utils.rv.data.BaseHorizontalSnapRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.BaseHorizontalListSnapViewHolder

/**
 * Renders a snapping horizontal rail ([BaseHorizontalSnapRvData] of type [T]) whose items are drawn
 * by the child [renderers]. A tap on an item of the rail goes to [itemClickListener] with the
 * item's position, [snapListener] hears which item the rail snapped to, and [loadMoreProvider]
 * pages rails that carry a load-more config.
 */
open class BaseHorizontalListSnapVR<T : BaseHorizontalSnapRvData>(
    type: Class<T>,
    protected val renderers: List<*>,
    protected val itemClickListener: ItemClickListener? = null,
    protected val snapListener: BaseHorizontalCarouselVRSnapListener? = null,
    protected val loadMoreProvider: BaseHorizontalListSnapViewHolder.HorizontalLoadMoreProvider? = null
) : UniversalViewRenderer<T, BaseHorizontalListSnapViewHolder>(type) {

    /** Hears taps on the items of a rail. */
    interface ItemClickListener {
        /**
         * The item at [rv_position] of [snapRvData] was tapped; [skb_position] is the rail's own
         * position in the outer list.
         */
        fun onItemClicked(skb_position: Int, rv_position: Int, snapRvData: BaseHorizontalSnapRvData?)
    }

    /** Hears which item a rail settles on after a fling or drag. */
    interface BaseHorizontalCarouselVRSnapListener {
        fun onItemSnapped(snapRvData: BaseHorizontalSnapRvData?, position: Int, item: UniversalRvData?)
    }

    override fun createViewHolder(parent: ViewGroup): BaseHorizontalListSnapViewHolder {
        val recyclerView = RecyclerView(parent.context)
        recyclerView.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val holder = BaseHorizontalListSnapViewHolder(recyclerView, renderers, loadMoreProvider)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                val data = holder.data ?: return
                val layoutManager = recyclerView.layoutManager ?: return
                val snapView = data.snapHelperObject.findSnapView(layoutManager) ?: return
                val position = layoutManager.getPosition(snapView)
                snapListener?.onItemSnapped(data, position, data.horizontalListItems?.getOrNull(position))
            }
        })
        recyclerView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            private val detector = android.view.GestureDetector(
                parent.context,
                object : android.view.GestureDetector.SimpleOnGestureListener() {
                    override fun onSingleTapUp(e: android.view.MotionEvent): Boolean = true
                }
            )

            override fun onInterceptTouchEvent(rv: RecyclerView, e: android.view.MotionEvent): Boolean {
                val listener = itemClickListener ?: return false
                if (!detector.onTouchEvent(e)) return false
                val child = rv.findChildViewUnder(e.x, e.y) ?: return false
                val position = rv.getChildAdapterPosition(child)
                if (position == RecyclerView.NO_POSITION) return false
                listener.onItemClicked(holder.bindingAdapterPosition, position, holder.data)
                return false
            }
        })
        return holder
    }

    override fun bindView(item: T, holder: BaseHorizontalListSnapViewHolder?) {
        super.bindView(item, holder)
        holder?.bind(item)
    }
}
