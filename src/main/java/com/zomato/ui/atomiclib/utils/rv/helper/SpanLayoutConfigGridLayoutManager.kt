package com.zomato.ui.atomiclib.utils.rv.helper

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.data.config.LayoutConfigDataProvider
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalRvAdapter

/**
 * A grid of [spanCount] columns where each item takes the span its data asks for: a
 * SpanLayoutProvider item takes [SpanLayoutProvider.getItemSpan], any other item a full row. The
 * item at a position comes from the given SpanItemSource.
 */
open class SpanLayoutConfigGridLayoutManager @JvmOverloads constructor(
    context: Context?,
    spanCount: Int = DEFAULT_SPAN_COUNT,
    spanItemSource: SpanItemSource? = null,
    orientation: Int = RecyclerView.VERTICAL,
    spanLayoutConfigProvider: SpanItemSource? = null,
    itemSource: SpanItemSource? = null,
    spanLayoutConfig: SpanItemSource? = null,
    spanLayoutProvider: SpanItemSource? = null,
    itemProvider: SpanItemSource? = null,
    itemViewTypeConfigProvider: SpanItemSource? = null,
    spanCountProvider: SpanItemSource? = null,
    isLayoutConfigDataProvider: SpanItemSource? = null,
    provider: SpanItemSource? = null,
    spanSizeLookup: SpanItemSource? = null,
    callback: SpanItemSource? = null,
    spanSizeProvider: SpanItemSource? = null,
    itemSpanProvider: SpanItemSource? = null,
    /**
     * Gives the span config of an item that lays itself out ([LayoutConfigDataProvider]); used for
     * the items of the attached list's adapter when no item source is given.
     */
    private val spanLayoutConfigGetter: ((LayoutConfigDataProvider?) -> SpanLayoutConfig?)? = null
) : GridLayoutManager(context, spanCount, orientation, false) {

    /** Gives the data of the item at a position. */
    interface SpanItemSource {
        fun getItemAtPosition(position: Int): Any?
    }

    /** Gives the data of the item at a position. */
    interface ItemProvider : SpanItemSource

    /** Gives the data of the item at a position, from the list's adapter. */
    interface AdapterItemProvider : SpanItemSource

    companion object {
        /** Divisible by 1, 2, 3, 4 and 6, so rows of that many items fit exactly. */
        const val DEFAULT_SPAN_COUNT = 12
    }

    private val source: SpanItemSource? =
        spanItemSource ?: spanLayoutConfigProvider ?: itemSource ?: spanLayoutConfig ?: spanLayoutProvider
            ?: itemProvider ?: itemViewTypeConfigProvider ?: spanCountProvider ?: isLayoutConfigDataProvider ?: provider ?: spanSizeLookup ?: callback
            ?: spanSizeProvider ?: itemSpanProvider

    /** The list this manager lays out, while attached. */
    private var attachedRecyclerView: RecyclerView? = null

    /**
     * Whether the children are recycled into the pool when the list is detached from the window
     * (so a shared pool can reuse them); the same as [setRecycleChildrenOnDetach].
     */
    var z: Boolean
        get() = recycleChildrenOnDetach
        set(value) {
            recycleChildrenOnDetach = value
        }

    init {
        setSpanSizeLookup(object : SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val getter = spanLayoutConfigGetter
                val span = if (source == null && getter != null) {
                    val item = (attachedRecyclerView?.adapter as? UniversalRvAdapter)?.getItemAt(position)
                    getter(item as? LayoutConfigDataProvider)?.layoutSectionCount?.takeIf { it > 0 }
                        ?.let { getSpanCount() / it } ?: getSpanCount()
                } else {
                    val item = source?.getItemAtPosition(position)
                    (item as? SpanLayoutProvider)?.getItemSpan(getSpanCount()) ?: getSpanCount()
                }
                return span.coerceIn(1, getSpanCount())
            }
        })
    }

    override fun onAttachedToWindow(view: RecyclerView?) {
        super.onAttachedToWindow(view)
        attachedRecyclerView = view
    }

    override fun onDetachedFromWindow(view: RecyclerView?, recycler: RecyclerView.Recycler?) {
        super.onDetachedFromWindow(view, recycler)
        attachedRecyclerView = null
    }
}
