/*
 * Lays out a title and a button side by side. setData fills both and rewires the button's click to
 * the given ButtonData each time it is called.
 */
package com.library.zomato.ordering.order.address.v2.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.library.zomato.ordering.menucart.views.ClickActionDispatcher
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * The picked location of the address form with its "change" button; the button goes to
 * [interaction] (through [ClickActionDispatcher] kind 5).
 */
class AddressChangeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    var interaction: Interaction? = null,
) : LinearLayout(context, attrs) {

    interface Interaction {
        fun onChangeButtonClicked(buttonData: ButtonData?)
    }

    /**
     * A width of 0 with weight 1 lets the title take all the space the button leaves, keeping the
     * button at its own width. Added first, the title sits at the start.
     */
    private val titleView = TextView(context).also { addView(it, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)) }
    private val buttonView = TextView(context).also { addView(it) }

    init {
        orientation = HORIZONTAL
    }

    fun setData(title: TextData?, button: ButtonData?) {
        titleView.text = title?.text
        buttonView.text = button?.text
        buttonView.setOnClickListener(ClickActionDispatcher(this, 5, button))
    }
}
