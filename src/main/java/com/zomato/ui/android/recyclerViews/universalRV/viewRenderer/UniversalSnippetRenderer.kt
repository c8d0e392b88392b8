package com.zomato.ui.android.recyclerViews.universalRV.viewRenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.recyclerViews.universalRV.models.UniversalOverlayData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/**
 * Shows a [UniversalOverlayData] row (a loader, shimmer or no-content row of a universal list) in
 * a [NitroOverlay]. When [interaction] is an overlay retry listener, the retry of the no-content
 * row goes to it.
 */
class UniversalSnippetRenderer(
    private val interaction: Any? = null
) : UniversalViewRenderer<UniversalOverlayData, UniversalSnippetRenderer.OverlayViewHolder>(UniversalOverlayData::class.java) {

    class OverlayViewHolder(val overlay: NitroOverlay<UniversalOverlayData>) : RecyclerView.ViewHolder(overlay)

    override fun createViewHolder(parent: ViewGroup): OverlayViewHolder {
        val overlay = NitroOverlay<UniversalOverlayData>(parent.context)
        overlay.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        (interaction as? BaseNitroOverlay.OverlayRetryListener)?.let { overlay.setOverlayClickInterface(it) }
        return OverlayViewHolder(overlay)
    }

    override fun bindView(item: UniversalOverlayData, holder: OverlayViewHolder?) {
        super.bindView(item, holder)
        holder?.overlay?.setItem(item)
    }
}
