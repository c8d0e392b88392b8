/*
 * Adapts section headers to the list. The data wrapper gives the header data a list item type, and
 * each holder is built with the shared listener and bound with the whole wrapper.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.lib.utils.rv.data.SectionHeaderData
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.SectionHeaderViewHolder

/** Renders [Data] items as section headers; button taps go to [listener]. */
class SectionHeaderVR(
    private val listener: SectionHeaderViewHolder.SectionHeaderListener? = null
) : UniversalViewRenderer<SectionHeaderVR.Data, SectionHeaderViewHolder>(Data::class.java) {

    /** List item wrapping a [SectionHeaderData]. */
    data class Data(val data: SectionHeaderData) : UniversalRvData

    override fun createViewHolder(parent: ViewGroup): SectionHeaderViewHolder =
        SectionHeaderViewHolder(parent, listener)

    override fun bindView(item: Data, holder: SectionHeaderViewHolder?) {
        super.bindView(item, holder)
        // The holder receives the wrapper rather than the inner header data, and a null holder
        // skips the bind.
        holder?.bind(item)
    }
}
