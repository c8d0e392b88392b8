/*
 * Supplies the camera screen's horizontal strip with views for captured items. Each holder wraps a
 * new CameraPreviewItemView built with the shared listener, so removal and tap events from every
 * row reach one handler.
 */
package com.zomato.android.zmediakit.photos.photos.rv.renderers

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.android.zmediakit.photos.photos.model.CameraPreviewItemData
import com.zomato.android.zmediakit.photos.photos.view.CameraPreviewItemView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class CameraPreviewRenderer(val interaction: CameraPreviewItemView.PreviewInteractionListener) :
    BaseViewRenderer<CameraPreviewItemData>(CameraPreviewItemData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val rootView = CameraPreviewItemView(parent.context, interaction = interaction)
        return BaseViewHolder(rootView, rootView)
    }
}
