/*
 * Reads the photos, the start page and the count from the launch intent, then builds a black
 * full-screen pager with a white counter centred at the top. The adapter holds the null-filtered
 * photo list and loads one image per page. The page callback updates the counter on each
 * selection. The first counter text is set directly after the start page is chosen.
 */
package com.application.zomato.gallery

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.zomato.ui.android.baseClasses.BaseActivity
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails
import com.zomato.zimageloader.ZImageLoader

/**
 * Full-screen photos, one a page, swiped through: the photos come in the "photos" extra (a list of
 * [ZPhotoDetails]), the first page shown is "position", and the counter reads "n / total" against
 * "total_photo_count" (the list's size when the extra is missing). Launches that pass only photo
 * ids ("photo_id_array", "photo_id") show the photos the "photos" extra carries, if any.
 */
class ZGallery : BaseActivity() {

    /**
     * The intent extras the gallery reads; callers put values under these keys.
     */
    companion object {
        const val KEY_PHOTOS = "photos"
        const val KEY_POSITION = "position"
        const val KEY_TOTAL_PHOTO_COUNT = "total_photo_count"
        const val KEY_SOURCE = "source"
        const val KEY_RESTAURANT_ID = "restaurant_id"
    }

    /** Where the gallery was opened from ("restaurant_page", "feed_adapter", ...), for tracking. */
    var source: String? = null

    /**
     * Stays 0 when the extra is missing or the intent is null.
     */
    var restaurantId: Int = 0

    var photos: List<ZPhotoDetails> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        source = intent?.getStringExtra(KEY_SOURCE)
        restaurantId = intent?.getIntExtra(KEY_RESTAURANT_ID, 0) ?: 0
        // A missing extra, or one that is not a list, gives an empty list; null entries are
        // dropped.
        @Suppress("UNCHECKED_CAST")
        photos = (intent?.getSerializableExtra(KEY_PHOTOS) as? List<ZPhotoDetails?>)?.filterNotNull().orEmpty()
        // A missing, zero or negative count falls back to the list's size: with 12 photos, 40
        // shows "1 / 40" while 0 shows "1 / 12".
        val total = intent?.getIntExtra(KEY_TOTAL_PHOTO_COUNT, photos.size)?.takeIf { it > 0 } ?: photos.size

        val root = FrameLayout(this).apply { setBackgroundColor(Color.BLACK) }
        val pager = ViewPager2(this)
        pager.adapter = PhotoAdapter(photos)
        root.addView(pager, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val counter = TextView(this).apply { setTextColor(Color.WHITE) }
        root.addView(counter, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.CENTER_HORIZONTAL))
        setContentView(root)

        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Page index 0 of 5 photos reads "1 / 5"; a zero total leaves the counter blank.
                counter.text = if (total > 0) "${position + 1} / $total" else ""
            }
        })
        val position = intent?.getIntExtra(KEY_POSITION, 0) ?: 0
        // An out-of-range position (7 with 5 photos, or a negative one) leaves the pager on page
        // 0; false jumps without a scroll animation.
        if (position in photos.indices) pager.setCurrentItem(position, false)
        // Set here so the counter shows the first page; with no photos it stays blank even if a
        // count was passed.
        counter.text = if (total > 0 && photos.isNotEmpty()) "${pager.currentItem + 1} / $total" else ""
    }

    private class PhotoAdapter(private val photos: List<ZPhotoDetails>) : RecyclerView.Adapter<PhotoAdapter.PhotoHolder>() {

        class PhotoHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoHolder {
            val imageView = ImageView(parent.context)
            imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            /**
             * Scales each photo to fit inside the page without cropping.
             */
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            return PhotoHolder(imageView)
        }

        override fun onBindViewHolder(holder: PhotoHolder, position: Int) {
            val photo = photos[position]
            holder.imageView.contentDescription = photo.caption
            // Falls back to the thumbnail url when the photo has no full url.
            ZImageLoader.loadImage(photo.url ?: photo.thumbUrl, holder.imageView)
        }

        override fun getItemCount(): Int = photos.size
    }
}
