/*
 * Fills the thumbnail strip with one tile per URL, each loaded through the shared image loader.
 * The tile at selectedPosition gets a green border and every other tile a grey one. The adapter
 * only reports taps through its listener and never changes selectedPosition itself. The page
 * change callback sets that value and notifies the old and new positions, so only those two tiles
 * rebind.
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

class ThumbnailAdapter(val imageUrls: List<String>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var listener: OnThumbnailClickListener? = null
    /**
     * -1 matches no position, so no tile is highlighted until a page is selected.
     */
    var selectedPosition: Int = -1

    interface OnThumbnailClickListener {
        fun onThumbnailClick(index: Int)
    }

    override fun getItemCount(): Int {
        return imageUrls.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as ThumbnailViewHolder) {
            itemView.setOnClickListener {
                // Reads adapterPosition at click time instead of capturing the bound position, so
                // the index stays right if the tile has moved without being rebound.
                listener?.onThumbnailClick(adapterPosition)
            }
            ViewUtils2.loadImageDefaults(holder.image, ImageData(imageUrls[position]), null, null, 30)
            if (selectedPosition == position) {
                image.setBackgroundResource(R.drawable.qd_rounded_green_border)
            } else {
                image.setBackgroundResource(R.drawable.qd_rounded_grey_border)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.pdp_image_view_layout, parent, false)
        return ThumbnailViewHolder(view)
    }

    inner class ThumbnailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val image: ZRoundedImageView = itemView.findViewById(R.id.bottom_image)
    }
}
