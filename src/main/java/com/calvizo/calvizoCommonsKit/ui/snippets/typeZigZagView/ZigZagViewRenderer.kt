/*
 * Ties ZigZagData to a RecyclerView view type (default 1) and builds each holder around a fresh
 * ZigZagSnippetView.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeZigZagView

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewHolder

class ZigZagViewRenderer(
    type: Int = 1
) : BaseViewRenderer<ZigZagData>(ZigZagData::class.java, type) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = ZigZagSnippetView(parent.context)
        // The same view is passed as both holder arguments.
        return SnippetViewHolder(view, view)
    }
}
