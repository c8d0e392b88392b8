package com.zomato.ui.android.overlay

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.utils.rv.ItemViewHolder

/**
 * A list row showing a loader in a [NitroOverlay] of the given size type. It is an item holder
 * with no view model, so binding an item to it changes nothing.
 */
class OverlayViewHolder(context: Context, sizeType: Int) :
    ItemViewHolder<Any?, Any?>(NitroOverlay<NitroOverlayData>(context, sizeType), null) {

    val overlay: NitroOverlay<NitroOverlayData> = (itemView as NitroOverlay<NitroOverlayData>).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setItem(NitroOverlayData().also {
            it.overlayType = NitroOverlayData.OVERLAY_TYPE_PROGRESS
            it.sizeType = sizeType
        })
    }
}
