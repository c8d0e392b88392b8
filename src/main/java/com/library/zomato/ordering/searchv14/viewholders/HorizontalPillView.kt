package com.library.zomato.ordering.searchv14.viewholders

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.searchv14.data.HorizontalPillRvData
import com.library.zomato.ordering.searchv14.renderers.PillRenderer
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

/**
 * The filter pill rail pinned under a search bar: a horizontal list of pills drawn with
 * [PillRenderer]. Pill taps go to the listener given to [setListener]. The first visible pill is
 * kept in [lastScrollPosition], so new data for the same rail opens where the user left it; set
 * it to 0 to start again from the first pill.
 */
class HorizontalPillView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    private val recyclerView = RecyclerView(context)

    var adapter: UniversalAdapter? = UniversalAdapter(listOf(PillRenderer(null)))
        private set

    var lastScrollPosition: Int = 0

    /** The pill the rail is scrolled to; setting it scrolls there (0 goes back to the first pill). */
    var currentIndex: Int
        get() = lastScrollPosition
        set(value) {
            lastScrollPosition = value
            if (value in 0 until (adapter?.itemCount ?: 0)) layoutManager.scrollToPosition(value)
        }

    /** Told when a filter button pill is clicked; handed to every pill the rail shows. */
    var interaction: PillView.Interaction? = null

    init {
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        recyclerView.clipToPadding = false
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val first = layoutManager.findFirstVisibleItemPosition()
                    if (first != RecyclerView.NO_POSITION) lastScrollPosition = first
                }
            }
        })
        recyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: android.view.View) {
                (view as? PillView)?.interaction = interaction
            }

            override fun onChildViewDetachedFromWindow(view: android.view.View) {}
        })
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** Pill taps go to [listener]; the pills on screen are kept. */
    fun setListener(listener: PillView.PillListener?) {
        val items = ArrayList(adapter?.items ?: emptyList())
        val newAdapter = UniversalAdapter(listOf(PillRenderer(listener)))
        newAdapter.setItems(items)
        adapter = newAdapter
        recyclerView.adapter = newAdapter
    }

    /** Shows the pills of [data]; null empties the rail. */
    fun setData(data: HorizontalPillRvData?) {
        if (data == null) {
            adapter?.clearData()
            return
        }
        adapter?.setItems(data.horizontalListItems)
        if (lastScrollPosition in data.horizontalListItems.indices) {
            layoutManager.scrollToPosition(lastScrollPosition)
        }
    }
}
