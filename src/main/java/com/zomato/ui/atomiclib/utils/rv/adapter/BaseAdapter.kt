package com.zomato.ui.atomiclib.utils.rv.adapter

import android.content.Context
import android.os.Debug
import android.os.Trace
import android.view.ViewGroup
import android.widget.Space
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.ui.atomiclib.utils.rv.InflatableView
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.UniversalDiffCallback
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.PerformanceAnalysisRegistry
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.PerformanceAnalysisTracker
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.PoolAwareViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import java.lang.reflect.Type

/**
 * The base adapter. You can build your renderers and pass them to
 * this adapter to make it work.
 */
open class BaseAdapter<ITEM : UniversalRvData> : UniversalRvAdapter {

    companion object {
        const val DEFAULT_VIEW_TYPE: Int = 0
    }

    /**
     * renderers and renderedTypes are parallel lists, so index i in one matches index i in the
     * other. That index is the view type, so renderers must never be reordered or removed once
     * holders exist.
     */
    private val renderers: ArrayList<UniversalViewRenderer<ITEM, RecyclerView.ViewHolder>> = ArrayList()
    private val renderedTypes: ArrayList<Type> = ArrayList()

    /** The renderers of this adapter; the index of one is the view type it renders. */
    val viewRenderers: List<UniversalViewRenderer<ITEM, RecyclerView.ViewHolder>>
        get() = renderers

    var recycledViewPool: RecyclerView.RecycledViewPool? = null
    var differ: UniversalDiffCallback<ITEM>? = null

    @Suppress("UNCHECKED_CAST")
    constructor(viewRenderers: List<*>) {
        // Entries that are not UniversalViewRenderer are skipped silently. A duplicate type throws
        // from registerRenderer.
        if (!viewRenderers.isEmpty()) {
            for (renderer in viewRenderers.iterator()) {
                if (renderer is UniversalViewRenderer<*, *>) {
                    registerRenderer(renderer as UniversalViewRenderer<ITEM, RecyclerView.ViewHolder>)
                }
            }
        }
    }

    /**
     * Call this method to get the appropriate view-renderer instance for that item.
     * @param data the view data for which this view renderer is required.
     * @return the view-renderer for the specific view data type.
     */
    fun getRendererForData(data: UniversalRvData): UniversalViewRenderer<ITEM, RecyclerView.ViewHolder> {

        val rendererIndex: Int = getRendererIndex(data.javaClass)

        // Int.MIN_VALUE is not a valid list index, so renderers.get below throws once the message
        // is logged.
        if (rendererIndex == Int.MIN_VALUE) {
            AppUtils.logException(RuntimeException("No View Rendered for this type view!! Class Name ->" + data.javaClass.simpleName))
            val message = "No View Rendered for this type view!! Class Name -> " + data.javaClass.simpleName
            val crashLogger = AppUtils.crashLogger
            if (crashLogger != null) {
                crashLogger.log(message)
            }
        }

        return renderers.get(rendererIndex)
    }

    /**
     * Gets the index of the view renderer in the list of renderers held by the adapter.
     * @param type the view data for which this view renderer is required.
     * @return the index of the view renderer in the list of renderers held by the adapter.
     */
    fun getRendererIndex(type: Type): Int {
        // Here indexOf gives the index of the object if present in the list. If the object isn't present, -1 is returned
        val index = renderedTypes.indexOf(type)
        // Int.MIN_VALUE rather than -1 is the sentinel. r() turns it into a SpaceViewHolder, and
        // bind returns early for those holders, so an unregistered item shows as a blank space
        // instead of throwing.
        return if (index == -1) Int.MIN_VALUE else index
    }

    /**
     * Sets the list of data that goes along with this adapter.
     * When shouldIgnoreNullList is set, an empty list is ignored.
     */
    fun setItems(list2: List<ITEM>, shouldIgnoreNullList: Boolean) {

        // Without the flag, an empty list is applied like any other.
        if (shouldIgnoreNullList && list2.isEmpty()) {
            return
        }

        val differ = differ
        if (differ != null) {

            // The diff must be computed against the old items before they are cleared. Updates are
            // dispatched only after items holds the new list, so callbacks see the new contents.
            @Suppress("UNCHECKED_CAST") differ.setItems(items as ArrayList<ITEM>, list2)
            val diffResult = DiffUtil.calculateDiff(differ)

            //Update the existing list with the new list
            items.clear()
            items.addAll(list2)
            diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(this))
        } else {
            updateItems(list2)
        }
    }

    /**
     * Registers the renderer against the specific data type
     */
    fun registerRenderer(renderer: UniversalViewRenderer<ITEM, RecyclerView.ViewHolder>) {

        val rendererType = renderer.getType()

        // A second renderer for the same type throws, and the lists are left unchanged.
        if (renderedTypes.contains(rendererType)) {
            throw RuntimeException("ViewRenderer already registered for this type: $rendererType")
        }

        // Both lists are appended together so that their indices stay aligned.
        renderedTypes.add(rendererType)
        renderers.add(renderer)
    }

    /**
     * @param position the position of the item whose view type is needed.
     * @return the index of the renderer registered for the item's type.
     *
     * Do NOT override this method!
     */
    final override fun getItemViewType(position: Int): Int {
        val data = getItem(position) as UniversalRvData
        return getRendererIndex(data.javaClass)
    }

    /**
     * Binds the item at the given position. A non-empty payload list is handed to the renderer
     * for a granular rebind, otherwise the whole view is bound.
     * @param holder   the random view holder instance passed by the recyclerview.
     * @param position the position whose next item is to be bound at the holder.
     * @param payloads list of payloads that might be used to update different views
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Placeholders have no renderer, and looking one up would throw.
        if (holder is SpaceViewHolder) {
            return
        }
        val data = getItem(position) as ITEM

        val renderer = getRendererForData(data)
        // The payload path skips the tracing and time tracking below.
        if (!payloads.isEmpty()) {
            renderer.rebindView(data, holder, payloads)
        } else {
            // performance tracker
            val viewHolderHashCode = data.hashCode()
            val tag: String? = data.javaClass.simpleName

            val config = renderer.getPerformanceAnalysisTrackerConfig()
            if (config.enableBindTrace) {
                // Each beginSection is paired with an endSection further down, under the same
                // config flag. Both the flag and the name must be kept in step.
                Trace.beginSection(if (config.bindTraceName != null) config.bindTraceName else tag.orEmpty())
            }
            if (config.enableBindMethodTracing) {
                Debug.startMethodTracing(if (config.bindMethodTracingName != null) config.bindMethodTracingName else tag)
            }
            val performanceAnalysisTracker =
                PerformanceAnalysisTracker(config.enableTimeTracking, config.bindTrackerTag)
            if (performanceAnalysisTracker.enabled) {
                performanceAnalysisTracker.startTime = System.currentTimeMillis()
                PerformanceAnalysisRegistry.trackers.put(viewHolderHashCode, performanceAnalysisTracker)
            }

            val view = holder.itemView
            // If the view is not inflated yet, the bind is queued in pendingBindings. In that case
            // endTracking and the trace end below measure only the queueing.
            if (view is InflatableView) {
                // bind right away if the view is inflated, else once it is
                val callback: InflatableView.() -> Unit = { renderer.bindView(data, holder) }
                if (view.isInflated) {
                    callback.invoke(view)
                } else {
                    view.pendingBindings.add(callback)
                }
            } else {
                renderer.bindView(data, holder)
            }
            PerformanceAnalysisRegistry.endTracking(viewHolderHashCode, tag)
            if (config.enableBindTrace) {
                Trace.endSection()
            }
            if (config.enableBindMethodTracing) {
                Debug.stopMethodTracing()
            }
        }
    }

    /**
     * Binding is done in the payload variant above.
     * @param holder   the random view holder instance passed by the recyclerview.
     * @param position the position whose next item is to be bound at the holder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // leave it empty for sub-classes to override
    }

    /**
     * Call this method to create a new instance of view holder associated with the given viewTypeId param.
     * @param parent   the real ViewGroup into which the view would be added.
     * @param viewType the type of view that would be added.
     * @return return an object of type viewHolder after initialising it with a view.
     */
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        if (viewType == Int.MIN_VALUE) {
            return SpaceViewHolder(parent.context)
        }

        // The pool is handed to pool-aware renderers before they create a holder.
        val renderer = renderers[viewType].also { if (it is PoolAwareViewRenderer) it.recycledViewPool = recycledViewPool }
        // The create tracker is keyed by the renderer's hashCode, not by an item.
        val viewHolderHashCode = renderer.hashCode()
        val tag: String? = renderer.javaClass.simpleName

        val config = renderer.getPerformanceAnalysisTrackerConfig()
        if (config.enableCreateTrace) {
            Trace.beginSection(if (config.createTraceName != null) config.createTraceName else tag.orEmpty())
        }
        if (config.enableCreateMethodTracing) {
            Debug.startMethodTracing(if (config.createMethodTracingName != null) config.createMethodTracingName else tag)
        }
        val performanceAnalysisTracker =
            PerformanceAnalysisTracker(config.enableTimeTracking, config.createTrackerTag)
        if (performanceAnalysisTracker.enabled) {
            performanceAnalysisTracker.startTime = System.currentTimeMillis()
            PerformanceAnalysisRegistry.trackers.put(viewHolderHashCode, performanceAnalysisTracker)
        }

        val holder = renderer.createViewHolder(parent)
        PerformanceAnalysisRegistry.endTracking(viewHolderHashCode, tag)

        if (config.enableCreateTrace) {
            Trace.endSection()
        }
        if (config.enableCreateMethodTracing) {
            Debug.stopMethodTracing()
        }
        return holder
    }

    final override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // A placeholder's itemViewType is Int.MIN_VALUE, which cannot index renderers.
        if (holder is SpaceViewHolder) {
            return
        }

        val renderer = renderers.get(holder.itemViewType)
        renderer.recyclerViewHolder(holder)

    }

    /**
     * Custom implementation for making the renderer to blend into space of the RecyclerView, instead of inflating empty views.
     */
    class SpaceViewHolder(context: Context) : RecyclerView.ViewHolder(Space(context)) {
        init {
            itemView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }
}
