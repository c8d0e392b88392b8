/*
 * Wraps an ErrorType1Data in a list item type and leaves all drawing to ErrorType1ViewHolder. Each
 * new holder is given the renderer's listener.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.lib.utils.rv.ErrorType1ViewHolder
import com.zomato.ui.lib.utils.rv.data.ErrorType1Data

/** Renders [ErrorType1RVData] rows as error rows; retry taps go to [listener]. */
class ErrorType1Renderer(
    private val listener: ErrorType1ViewHolder.Listener? = null
) : UniversalViewRenderer<ErrorType1Renderer.ErrorType1RVData, ErrorType1ViewHolder>(ErrorType1RVData::class.java) {

    /** List item wrapping an [ErrorType1Data]. */
    data class ErrorType1RVData(val errorData: ErrorType1Data) : UniversalRvData

    /**
     * Every holder this renderer creates shares the same listener, which may be null.
     */
    override fun createViewHolder(parent: ViewGroup): ErrorType1ViewHolder = ErrorType1ViewHolder(parent, listener)

    override fun bindView(item: ErrorType1RVData, holder: ErrorType1ViewHolder?) {
        super.bindView(item, holder)
        // Passes the whole wrapper, not just errorData, to the holder; a null holder is skipped.
        holder?.bind(item)
    }
}
