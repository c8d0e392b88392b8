/*
 * Holds a row's title text view, a rounded prefix image and its container frame, all looked up
 * once at construction for the adapter to fill.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.appsflyer.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView

class TitleImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val titleView: ZTextView = itemView.findViewById(R.id.title)
    val prefixImage: ZRoundedImageView = itemView.findViewById(com.application.zomato.R.id.prefix_image)
    val imageContainer: FrameLayout = itemView.findViewById(com.application.zomato.R.id.image_container)
}
