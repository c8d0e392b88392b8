/*
 * Shows a quick-navigation strip in a recycler list. Here V2QuickNavSectionVH is itself the item
 * view, and it is wrapped in a ViewDataViewHolder. A QuickNavSectionPayload rebinds the existing
 * view in place. The call order is fixed: strip data, strip, fading, navigation bar, order items,
 * then navigation bar data.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.menucart.rv.data.quicknavstrip.V2QuickNavStripData
import com.library.zomato.ordering.menucart.rv.viewholders.V2QuickNavSectionVH
import com.library.zomato.ordering.menucart.rv.viewholders.QuickNavOrderItemView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewDataRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewDataViewHolder

class V2QuickNavStripRenderer(
    var listener: V2QuickNavSectionVH.QuickNavSectionListener? = null
) : ViewDataRenderer<V2QuickNavStripData>(V2QuickNavStripData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The same object is passed as both arguments of the wrapper, and the listener given to
        // this renderer is handed to it.
        val vh = V2QuickNavSectionVH(parent.context, listener = listener)
        return ViewDataViewHolder(vh, vh)
    }

    override fun rebindView(
        item: V2QuickNavStripData,
        viewHolder: RecyclerView.ViewHolder?,
        payloads: List<Any>
    ) {
        // Any holder that is not a ViewDataViewHolder makes this cast throw; a null holder stays
        // null and skips the payload work.
        val realVh = viewHolder as ViewDataViewHolder<*, *>?
        super.rebindView(item, realVh, payloads)

        payloads.forEach { payload ->
            if (payload is V2QuickNavSectionVH.QuickNavSectionPayload) {
                (realVh?.itemView as? V2QuickNavSectionVH)?.apply {
                    // A payload whose strip data is not V2QuickNavStripData sets stripData to
                    // null, and the setup calls below then run with no data.
                    stripData = payload.stripData as? V2QuickNavStripData
                    setupStrip()
                    setupStripFading()
                    setupNavigationBar()

                    // Child views are rebuilt only when their count differs from the number of
                    // order items. For example, 4 items and 4 children update each child in place,
                    // while 5 items and 4 children call setupStripItems. Children that are not
                    // QuickNavOrderItemView are skipped.
                    if ((stripData?.orderItems?.size ?: 0) != (container?.childCount ?: 0)) {
                        setupStripItems()
                    } else {
                        stripData?.orderItems?.forEachIndexed { index, itemData ->
                            (container?.getChildAt(index) as? QuickNavOrderItemView)?.setData(itemData)
                        }
                    }
                    // This runs after the items are set, whichever branch was taken.
                    setupNavigationBarData()
                }
            }
        }
    }
}
