/*
 * Holds the image and video views of a preview page and passes scroll-driven play and pause calls
 * to the video player; neither call does anything when the layout has no video view.
 */
package com.zomato.chatsdk.activities.helpers

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.android.zmediakit.video.view.ZomatoVideoPlayerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ScrollStateAware

class MediaPreviewViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ScrollStateAware {
    val imagePreview: ImageView? = itemView.findViewById(R.id.image_preview)
    var videoPreview: ZomatoVideoPlayerView? = itemView.findViewById(R.id.video_preview)

    override fun play() {
        videoPreview?.play()
    }

    override fun pause() {
        videoPreview?.pause()
    }
}
