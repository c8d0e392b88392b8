/*
 * Creates view holders for WatermarkSnippetData items. Each wraps a new WatermarkSnippetView that
 * serves as both the holder's item view and the DataBindable receiving its data.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.watermark

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.RendererViewHolder

class WatermarkSnippetRenderer :
    BaseViewRenderer<WatermarkSnippetData>(WatermarkSnippetData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val watermarkSnippetView = WatermarkSnippetView(parent.context)
        // A view built in code has no layout params, so these make it span the list's width and
        // take its content's height.
        watermarkSnippetView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return RendererViewHolder<WatermarkSnippetView>(
            watermarkSnippetView,
            watermarkSnippetView
        )
    }
}
