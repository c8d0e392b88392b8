package com.zomato.library.mediakit.photos.photos.snippets.viewholders

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.zomato.android.zmediakit.photos.photos.model.Photo
import com.zomato.chatsdk.chatuikit.rv.viewholders.ClickDispatcher
import com.zomato.zimageloader.ZImageLoader

/**
 * One square tile of a photo grid: the photo's picture; a tap on it goes to [interaction] with the
 * photo and its place in the grid.
 */
class PhotoViewHolder(val imageView: ImageView, val interaction: Interaction?) : RecyclerView.ViewHolder(imageView) {

    interface Interaction {
        fun onPhotoClicked(photo: Photo, position: Int)
    }

    /** The photo shown now. */
    var photo: Photo? = null
        private set

    init {
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.setOnClickListener(ClickDispatcher(this, 13))
    }

    fun bind(photo: Photo?) {
        this.photo = photo
        val uri = photo?.imageUri
        if (uri.isNullOrEmpty()) imageView.setImageDrawable(null) else ZImageLoader.loadImage(uri, imageView)
    }

    /** The tile's place in the grid (its adapter position). */
    fun getPhotoPosition(): Int = bindingAdapterPosition

    companion object {
        /** A tile as wide as high, for a grid of [spanCount] columns in [parent]. */
        @JvmStatic
        fun create(parent: ViewGroup, spanCount: Int, interaction: Interaction?): PhotoViewHolder {
            val size = parent.measuredWidth.takeIf { it > 0 }?.div(spanCount.coerceAtLeast(1))
                ?: ViewGroup.LayoutParams.MATCH_PARENT
            val image = ImageView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(size, size)
            }
            return PhotoViewHolder(image, interaction)
        }
    }
}
