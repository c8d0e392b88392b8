/*
 * Renders one local image or video item into a preview page by inflating a layout that holds both
 * an image view and a video player, then showing only the view that matches the item's media type.
 */
package com.zomato.chatsdk.activities.helpers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.application.zomato.R
import com.zomato.android.zmediakit.video.model.ZBaseVideoData
import com.zomato.chatsdk.chatuikit.data.LocalMediaItemData
import com.zomato.chatsdk.chatuikit.data.LocalMediaType
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.zimageloader.ZImageLoader

class LocalMediaPreviewRenderer: UniversalViewRenderer<LocalMediaItemData, MediaPreviewViewHolder>(LocalMediaItemData::class.java) {
    override fun createViewHolder(parent: ViewGroup): MediaPreviewViewHolder =
        MediaPreviewViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.pager_image_preview_fragment,
                parent,
                false
            )
        )

    override fun bindView(
        data: LocalMediaItemData,
        holder: MediaPreviewViewHolder?
    ) {
        super.bindView(data, holder)
        // A null holder leaves nothing to bind, so the method stops after the base bind.
        holder ?: return
        // Any media type other than IMAGE takes the video branch. Both branches set the visibility
        // of both views because a recycled holder may still show the other view from an earlier
        // item.
        if (data.mediaType == LocalMediaType.IMAGE) {
            ZImageLoader.loadImage(holder.imagePreview, data.uri, 5)
            holder.imagePreview?.visibility = View.VISIBLE
            holder.videoPreview?.visibility = View.GONE
        } else {
            holder.videoPreview?.let {
                val videoData = ZBaseVideoData()
                videoData.url = data.uri
                it.setData(videoData)
            }
            holder.imagePreview?.visibility = View.GONE
            holder.videoPreview?.visibility = View.VISIBLE

        }
    }
}
