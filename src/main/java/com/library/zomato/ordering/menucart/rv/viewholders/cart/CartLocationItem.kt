package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.cart.CartLocationData
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setTextData

/**
 * The delivery location strip of the cart footer ([itemView]): left image, the address title with
 * two subtitles, and the "change" button. Child views are looked up by id and are optional; a tap
 * on the button goes to [listener].
 */
class CartLocationItem(val itemView: View, val listener: Listener? = null) {

    interface Listener {
        /** The change button of the location strip was tapped. */
        fun onLocationChangeClicked(data: CartLocationData, buttonData: ButtonData)
    }

    private val image: ImageView? = itemView.findViewById(R.id.left_image)
    private val title: TextView? = itemView.findViewById(R.id.title)
    private val subtitle: TextView? = itemView.findViewById(R.id.subtitle)
    private val subtitle2: TextView? = itemView.findViewById(R.id.subtitle2)
    private val rightButton: ZButton? = itemView.findViewById(R.id.right_button)

    /** The location last bound, or null before the first bind. */
    var currentData: CartLocationData? = null
        private set

    fun bind(data: CartLocationData) {
        currentData = data
        setTextData(title, ZTextData.createTextData(TEXT_TYPE_TITLE, data.title))
        setTextData(subtitle, ZTextData.createTextData(TEXT_TYPE_SUBTITLE, data.subtitle1))
        setTextData(subtitle2, ZTextData.createTextData(TEXT_TYPE_SUBTITLE, data.subtitle2))
        setImageData(image, data.leftImage, null)
        getColorFromData(itemView.context, data.bgColor)?.let { itemView.setBackgroundColor(it) }
        itemView.contentDescription = data.accessibilityText

        val button = data.rightButton
        rightButton?.setButtonData(button)
        rightButton?.setOnClickListener {
            if (button != null) listener?.onLocationChangeClicked(data, button)
        }
    }

    companion object {
        /** Text type of the address title (semibold, 400). */
        private const val TEXT_TYPE_TITLE = 24
        /** Text type of the address lines (regular, 200). */
        private const val TEXT_TYPE_SUBTITLE = 12
    }
}
