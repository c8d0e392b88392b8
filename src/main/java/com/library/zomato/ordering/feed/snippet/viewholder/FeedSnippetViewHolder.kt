package com.library.zomato.ordering.feed.snippet.viewholder

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.feed.snippet.model.ImageCollageSnippetData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * The photo collage of a feed post. A tap on the collage opens the post; a tap on photo [index]
 * opens the post at that photo. The click listeners name the tap by index (handleClick,
 * selectItem, updateState, bindState).
 */
class FeedSnippetViewHolder(row: LinearLayout, val listener: Interaction?) : RecyclerView.ViewHolder(row) {

    interface Interaction {
        fun onCollageImageLayoutClicked(postId: String, trackingDataList: List<TrackingData>?)
        fun onCollageImageClicked(photoDetails: List<ZPhotoDetails>, index: Int)
    }

    var data: ImageCollageSnippetData? = null
        private set

    private val photosContainer = LinearLayout(row.context).also {
        it.orientation = LinearLayout.HORIZONTAL
        row.addView(it)
    }

    init {
        row.setOnClickListener(com.calvizo.calvizoCommonsKit.ui.snippets.imageTextType19.ClickDispatcher(this, 21))
    }

    fun bind(data: ImageCollageSnippetData?) {
        this.data = data
        photosContainer.removeAllViews()
        data?.photos?.forEachIndexed { index, _ ->
            val photoView = ZTextView(photosContainer.context)
            photoView.text = (index + 1).toString()
            photoView.setOnClickListener { handleClick(index) }
            photosContainer.addView(photoView)
        }
    }

    /** Photo [index] of the collage was tapped. */
    fun handleClick(index: Int) {
        val allPhotos = data?.photos ?: return
        if (index !in allPhotos.indices || allPhotos[index].photoDetails == null) return
        val photos = allPhotos.mapNotNull { it.photoDetails }
        listener?.onCollageImageClicked(photos, allPhotos.take(index).count { it.photoDetails != null })
    }

    fun selectItem(index: Int) = handleClick(index)

    fun updateState(index: Int) = handleClick(index)

    fun bindState(index: Int) = handleClick(index)

    companion object {
        fun create(parent: ViewGroup, listener: Interaction?) =
            FeedSnippetViewHolder(feedSnippetRow(parent.context), listener)
    }
}
