/*
 * Each EditionSpaceData row gets a bare View of zero height from createViewHolder. bindView
 * resolves the row's heightRes to pixels and sets that as the height, so a recycled holder takes
 * each new row's height.
 */
package com.zomato.ui.atomiclib.utils.rv.viewrenderer

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.library.editiontsp.misc.models.EditionSpaceData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/**
 * Renders the spacing rows of a form ([EditionSpaceData]): an empty row as high as the row's
 * dimension resource.
 */
class SpacingViewRenderer : UniversalViewRenderer<EditionSpaceData, SpacingViewRenderer.ViewHolder>(EditionSpaceData::class.java) {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun createViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(View(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
        })

    override fun bindView(item: EditionSpaceData, holder: ViewHolder?) {
        super.bindView(item, holder)
        val view = holder?.itemView ?: return
        // The view's existing params are reused; a fresh full-width, zero-height pair is made only
        // when layoutParams is null.
        view.layoutParams = (view.layoutParams ?: RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)).apply {
            height = view.resources.getDimensionPixelSize(item.heightRes)
        }
    }
}
