package com.zomato.library.editiontsp.misc.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.zomato.library.editiontsp.misc.models.EditionActionItemData

/**
 * A tappable item of an edition page that stands for one action ([data]); a tap on it is handed to
 * [interaction] with that action.
 */
class EditionActionItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Hears taps on the item. */
    interface Interaction {
        fun onItemClicked(data: EditionActionItemData?)
    }

    var interaction: Interaction? = null

    /** The action the item stands for. */
    var data: EditionActionItemData? = null

    init {
        setOnClickListener { interaction?.onItemClicked(data) }
    }
}
