/*
 * A RecyclerView holder for the header row of the thank-you page, which sizes its image to a fixed
 * share of the screen height.
 */
package com.application.zomato.red.thankyoupage.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.zomato.ui.android.utils.ViewUtils

class GoldThankYouHeaderViewHolder(viewGroup : ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(viewGroup.context).inflate(R.layout.layout_gold_thank_you_header, viewGroup, false)
) {

    val headerImage = itemView as? ImageView

    init {
        // Multiplying before dividing keeps the integer maths from truncating 35/100 to 0; for
        // example, a screen 2000 pixels high gives 700. The height is set only when the inflated
        // root is an ImageView.
        headerImage?.layoutParams?.height = ViewUtils.getScreenHeight() * 35/100
    }
}
