package com.zomato.library.mediakit.photos.photos.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.android.zmediakit.photos.photos.model.Photo
import com.zomato.chatsdk.activities.ViewClickDispatcher
import com.zomato.gamification.trivia.quiz.DispatchingClickListener
import com.zomato.ui.atomiclib.atom.ZButton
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

    /** The row's call to action (add photos); its tap goes to [interaction]. */
    private val ctaButton = ZButton(context).apply {
        setText(R.string.cta_add_text)
        setOnClickListener(ViewClickDispatcher(this@ZGalleryPhotoRow, ViewClickDispatcher.Z_PHOTO_ROW))
    }

    init {
        orientation = HORIZONTAL
        addView(galleryContainer, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(ctaButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener(DispatchingClickListener(this, 8))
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
