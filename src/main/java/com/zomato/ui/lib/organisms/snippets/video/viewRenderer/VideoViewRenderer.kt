/*
 * Puts VideoSnippetView rows into a RecyclerView for items of class VideoSnippetDataType4. Every
 * view it creates reports taps to the one interaction given to the renderer.
 */
package com.zomato.ui.lib.organisms.snippets.video.viewRenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseRvViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.RendererViewHolder
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetDataType4
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetView

/** Shows video snippets (type 4) in a list; taps go to [interaction]. */
class VideoViewRenderer(
    private val interaction: Interaction? = null,
    spanCount: Int = 0
) : BaseRvViewRenderer<VideoSnippetDataType4, RendererViewHolder<VideoSnippetView>>(
    VideoSnippetDataType4::class.java, spanCount
) {
    /** Told when a video snippet of the list is tapped. */
    interface Interaction : VideoSnippetView.Interaction

    /**
     * A new VideoSnippetView is made for each holder. Filling it with data is left to the view's
     * own setData.
     */
    override fun createViewHolder(parent: ViewGroup): RendererViewHolder<VideoSnippetView> {
        // The same interaction, possibly null, goes to every view. With null, a tap is still
        // tracked by the view but reported to no one.
        val view = VideoSnippetView(parent.context, interaction = interaction)
        // Full width makes the snippet fill the list row. Wrapped height lets the row take the
        // height of the image and the two texts.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return RendererViewHolder(view)
    }
}
