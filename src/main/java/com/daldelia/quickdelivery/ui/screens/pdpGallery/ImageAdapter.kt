/*
 * Supplies the large pages of the gallery pager, one per URL, each inflated from the page layout
 * and filled by passing its URL, wrapped in ImageData, to the shared image loader. The list is
 * fixed when the adapter is built, so the item count never changes.
 */
package com.daldelia.quickdelivery.ui.screens.pdpGallery

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.ViewUtils2

class ImageAdapter(private val imageUrls: List<String>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return imageUrls.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates ImageViewHolder instances.
        with(holder as ImageViewHolder) {
            ViewUtils2.loadImageDefaults(holder.image, ImageData(imageUrls[position]), null, null, 30)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.pdp_image_layout, parent, false)
        return ImageViewHolder(view)
    }

    inner class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ZRoundedImageView = itemView.findViewById(R.id.image)
    }
}
