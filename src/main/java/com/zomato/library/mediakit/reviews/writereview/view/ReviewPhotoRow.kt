/*
 * Shows the review's photos as a horizontal strip of square, centre-cropped images. setPhotos
 * swaps in a new photoData and asks the adapter to rebind everything. The adapter reads photoData
 * on each bind and count, so any change to the list must be followed by a notify call on adapter.
 */
package com.zomato.library.mediakit.reviews.writereview.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zomato.android.zmediakit.photos.photos.model.Photo
import com.zomato.zimageloader.ZImageLoader

/**
 * The photos attached to the review, side by side. [photoData] holds them; a photo taken off the
 * review is removed from it and from [adapter] by the page.
 */
class ReviewPhotoRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** The photos the row shows. */
    class PhotoRowData(val photos: ArrayList<Photo> = ArrayList())

    /**
     * Only setPhotos can swap the holder, but the list inside stays mutable for the page.
     */
    var photoData: PhotoRowData = PhotoRowData()
        private set

    val adapter: PhotosAdapter = PhotosAdapter()

    private val recyclerView = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }

    init {
        recyclerView.adapter = adapter
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setPhotos(photos: List<Photo>?) {
        // The list is copied, so later changes to the caller's list do not reach the row; null
        // gives an empty row.
        photoData = PhotoRowData(ArrayList(photos.orEmpty()))
        // The whole list was replaced, so every item is rebound.
        adapter.notifyDataSetChanged()
    }

    inner class PhotosAdapter : RecyclerView.Adapter<PhotosAdapter.Holder>() {
        inner class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            /**
             * 72 dp in pixels, e.g. density 2.0 gives 144 px per side.
             */
            val size = (72 * parent.resources.displayMetrics.density).toInt()
            val image = ImageView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(size, size)
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
            return Holder(image)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            // getOrNull covers a position past the list's end. A missing or empty uri clears the
            // image so a recycled holder does not keep an earlier photo.
            val uri = photoData.photos.getOrNull(position)?.imageUri
            if (uri.isNullOrEmpty()) holder.image.setImageDrawable(null) else ZImageLoader.loadImage(uri, holder.image)
        }

        override fun getItemCount(): Int = photoData.photos.size
    }
}
