package com.zomato.library.mediakit.photos.photos.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.zomato.android.zmediakit.photos.photos.model.Photo
import com.zomato.zimageloader.ZImageLoader

/**
 * A row of the photo gallery (its photos side by side): a tap on the row goes to [listener], a tap
 * on its call to action (such as "see all") to [interaction].
 */
class ZGalleryPhotoRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** Hears the tap on the row's call to action. */
    interface Interaction {
        fun onCTAClicked()
    }

    /** Hears the tap on the row. */
    interface Listener {
        fun onPhotoRowClicked()
    }

    var interaction: Interaction? = null

    var listener: Listener? = null

    /** The row's photos, side by side; hidden or shown as a whole by [setGalleryContainerVisibility]. */
    private val galleryContainer = LinearLayout(context).apply { orientation = HORIZONTAL }

    init {
        orientation = HORIZONTAL
        addView(galleryContainer, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener { listener?.onPhotoRowClicked() }
    }

    /** Shows ([View.VISIBLE]) or hides the row's photos. */
    fun setGalleryContainerVisibility(visibility: Int) {
        galleryContainer.visibility = visibility
    }

    /** Shows the photos among [data]'s media, in order. */
    fun setData(data: ZGalleryPhotoRowData?) {
        galleryContainer.removeAllViews()
        val size = (64 * resources.displayMetrics.density).toInt()
        val margin = (4 * resources.displayMetrics.density).toInt()
        data?.media?.filterIsInstance<Photo>()?.forEach { photo ->
            val image = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
            photo.imageUri?.takeIf { it.isNotEmpty() }?.let { ZImageLoader.loadImage(it, image) }
            galleryContainer.addView(image, LayoutParams(size, size).apply { setMargins(margin, 0, margin, 0) })
        }
    }
}
