/*
 * Each row is itself a horizontal RecyclerView whose ImagesAdapter is built from the row's image
 * list. The renderer keeps every carousel list it creates in a weak set and scrolls them all to
 * position 0 on each ON_RESUME. Binding the same data object again keeps the adapter and scroll
 * position. Taps are reported only when interaction implements Interaction.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.ZLifecycleObserver
import com.zomato.ui.atomiclib.utils.loadImageData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.lib.utils.rv.data.ImageCarouselData
import java.util.Collections
import java.util.WeakHashMap

/**
 * Renders [ImageCarouselData] as a row of full-width images swiped one page at a time; a tap on an
 * image goes to [interaction]. Going back to the screen ([lifecycleObserver] resumes) shows the
 * first image again.
 */
class ImageCarouselViewRenderer(
    private val lifecycleObserver: ZLifecycleObserver? = null,
    private val interaction: Any? = null
) : UniversalViewRenderer<ImageCarouselData, ImageCarouselViewRenderer.ViewHolder>(ImageCarouselData::class.java) {

    /**
     * Weak keys let lists that are no longer referenced be collected without being removed by
     * hand.
     */
    private val carouselLists: MutableSet<RecyclerView> = Collections.newSetFromMap(WeakHashMap())

    init {
        // Registered once per renderer; the scroll loop runs over a copy of the set.
        lifecycleObserver?.register { event ->
            if (event == Lifecycle.Event.ON_RESUME) carouselLists.toList().forEach { it.scrollToPosition(0) }
        }
    }

    /** Hears taps on a carousel image ([position] in its list). */
    interface Interaction {
        fun onImageCarouselClicked(data: ImageCarouselData, position: Int)
    }

    /**
     * Inner, so its init can add the list to the renderer's set.
     */
    inner class ViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(RecyclerView(parent.context)) {
        val list = itemView as RecyclerView
        var data: ImageCarouselData? = null

        init {
            list.layoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
            list.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
            )
            PagerSnapHelper().attachToRecyclerView(list)
            carouselLists.add(list)
        }
    }

    private inner class ImageHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    private inner class ImagesAdapter(val data: ImageCarouselData) : RecyclerView.Adapter<ImageHolder>() {
        /**
         * A null image list gives an empty carousel.
         */
        val images: List<ImageData> = data.images.orEmpty()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ImageHolder(ImageView(parent.context).apply {
            adjustViewBounds = true
            scaleType = ImageView.ScaleType.CENTER_CROP
            // Each image takes the carousel's measured width so that one fills the page. Before
            // layout the width is 0, so MATCH_PARENT is used instead.
            layoutParams = RecyclerView.LayoutParams(parent.width.takeIf { it > 0 } ?: RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT)
        })

        override fun getItemCount() = images.size

        override fun onBindViewHolder(holder: ImageHolder, position: Int) {
            holder.image.loadImageData(images[position], null)
            holder.image.setOnClickListener {
                (interaction as? Interaction)?.onImageCarouselClicked(data, holder.bindingAdapterPosition)
            }
        }
    }

    /**
     * Turns off the base scale animation for carousel rows.
     */
    override fun shouldAddScaleAnimation(): Boolean = false

    override fun createViewHolder(parent: ViewGroup) = ViewHolder(parent)

    override fun bindView(item: ImageCarouselData, holder: ViewHolder?) {
        super.bindView(item, holder)
        holder ?: return
        // The check is by reference. The same object keeps the current adapter and scroll, but a
        // different object, even with equal content, gets a new adapter.
        if (holder.data === item) return
        holder.data = item
        holder.list.adapter = ImagesAdapter(item)
    }
}
