/*
 * Registers V3ImageTextSnippetType18 as the view for V3ImageTextSnippetDataType18 items. The base
 * renderer is given the data class to match, and createViewHolder builds a new view for each
 * holder.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type18

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

/**
 * dimension defaults to 1 and is passed unchanged to BaseViewRenderer.
 */
class V3ImageTextSnippetRenderer @JvmOverloads constructor(dimension: Int = 1) :
    BaseViewRenderer<V3ImageTextSnippetDataType18>(
        V3ImageTextSnippetDataType18::class.java,
        dimension
    ) {

    /**
     * The same view is passed twice, as the item view and as the binder that receives data,
     * because it is both a FrameLayout and a ViewDataBinder.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        val ivText = V3ImageTextSnippetType18(context)
        return BaseViewHolder(ivText, ivText)
    }
}
