/*
 * A RecyclerView holder for the content row of the thank-you page. It inflates
 * layout_gold_thank_you_content and looks up its image, text and button views once, so that
 * binding code can fill them without searching the layout again. The handler passed in is kept as
 * an optional listener for that binding code.
 */
package com.application.zomato.red.thankyoupage.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.application.zomato.red.thankyoupage.GoldThankYouActionListener
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZCircularImageView
import com.zomato.ui.atomiclib.atom.ZTextView

class GoldThankYouContentViewHolder(
    viewGroup: ViewGroup,
    val handler: GoldThankYouActionListener? = null
) : RecyclerView.ViewHolder(
    LayoutInflater.from(viewGroup.context).inflate(R.layout.layout_gold_thank_you_content, viewGroup, false)
) {
    /**
     * Each lookup runs once, during construction, and is stored in a non-null property, so the
     * inflated layout must contain every one of these ids or building the holder throws.
     */
    val profileImage: ZCircularImageView = itemView.findViewById(R.id.profileImage)
    val labelText: ZTextView = itemView.findViewById(R.id.labelText)
    val titleText: ZTextView = itemView.findViewById(R.id.titleText)
    val membershipText: ZTextView = itemView.findViewById(R.id.membershipText)
    val validityText: ZTextView = itemView.findViewById(R.id.validityText)
    val footerText: ZTextView = itemView.findViewById(R.id.footerText)
    val primaryButton: ZButton = itemView.findViewById(R.id.button)
    val secondaryButton: ZButton = itemView.findViewById(R.id.button2)

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
