package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.cart.CartHeaderData
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setTextData

/**
 * The cart's header row (restaurant or delivery header): image, title, two subtitles and a right
 * button, over the data's background color. A tap on the row or on the button goes to
 * [listener]; a header without a click action does not take row taps.
 */
class CartHeaderViewHolder(itemView: View, val listener: Listener? = null) : RecyclerView.ViewHolder(itemView) {

    interface Listener {
        /** The header row with a click action was tapped. */
        fun onCartHeaderClicked(data: CartHeaderData)

        /** The right button of the header was tapped. */
        fun onCartHeaderButtonClicked(data: CartHeaderData, buttonData: ButtonData)
    }

    private val image: ImageView? = itemView.findViewById(R.id.image)
    private val title: TextView? = itemView.findViewById(R.id.title)
    private val subtitle: TextView? = itemView.findViewById(R.id.subtitle)
    private val subtitle2: TextView? = itemView.findViewById(R.id.subtitle2)
    private val rightButton: ZButton? = itemView.findViewById(R.id.right_button)

    /** The header last bound, or null before the first bind. */
    var currentData: CartHeaderData? = null
        private set

    fun bind(data: CartHeaderData) {
        currentData = data
        setTextData(title, data.title)
        title?.maxLines = data.titleMaxLines
        setTextData(subtitle, data.subtitle1)
        setTextData(subtitle2, data.subtitle2)
        setImageData(image, data.image)
        val bg = getColorFromData(itemView.context, data.bgColor)
        if (bg != null) itemView.setBackgroundColor(bg)

        val button = data.rightButton
        rightButton?.setButtonData(button)
        rightButton?.setOnClickListener {
            if (button != null) listener?.onCartHeaderButtonClicked(data, button)
        }

        if (data.clickAction != null) {
            itemView.setOnClickListener { listener?.onCartHeaderClicked(data) }
        } else {
            itemView.setOnClickListener(null)
            itemView.isClickable = false
        }
    }
}
