/*
 * Shows the credit limit image of a dashboard row; bind stores the data, sets the image, makes the
 * view clickable only when the image carries a click action, and hides the view when the data is
 * null.
 */
package com.zomato.library.editiontsp.dashboard.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.library.editiontsp.misc.models.EditionCreditLimitData
import com.zomato.ui.atomiclib.atom.ZRoundedImageView

/** The credit limit image of the edition card dashboard; a tap on it goes to [Listener]. */
class EditionCreditLimitViewHolder(
    private val imageView: ZRoundedImageView,
    private val listener: Listener?,
) : RecyclerView.ViewHolder(imageView) {

    interface Listener {
        fun onCreditLimitImageClicked(item: EditionCreditLimitData?)
    }

    /**
     * The click listener reads this at tap time, so a tap reports the data from the latest bind.
     */
    private var item: EditionCreditLimitData? = null

    init {
        imageView.setOnClickListener { listener?.onCreditLimitImageClicked(item) }
    }

    fun bind(data: EditionCreditLimitData?) {
        item = data
        imageView.setImageData(data?.imageData)
        imageView.isClickable = data?.imageData?.clickAction != null
        if (data == null) imageView.visibility = View.GONE
    }
}
