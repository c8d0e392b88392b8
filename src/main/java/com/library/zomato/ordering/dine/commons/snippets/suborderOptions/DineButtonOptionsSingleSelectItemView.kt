/*
 * Shows one option button of a single-select row, together with its index in the row and whether
 * it is picked. setData fills the button and marks the picked one selected and fully opaque; the
 * others are shown at 0.6 alpha. The button's click listener is a CartViewClickDispatcher built
 * with this view and is set once at construction.
 */
package com.library.zomato.ordering.dine.commons.snippets.suborderOptions

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.daldelia.quickdelivery.ui.screens.cart.views.CartViewClickDispatcher
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.io.Serializable

/** One option of a single-select row: a button; a tap reports its action and position. */
class DineButtonOptionsSingleSelectItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: DineButtonOptionsSingleSelectView.Interaction? = null
) : FrameLayout(context, attrs, defStyleAttr) {

    /** An option with its place in the row. */
    data class ItemData(
        val buttonData: ButtonData?,
        val index: Int?,
        val isSelected: Boolean = false
    ) : Serializable {
        /**
         * This is read from buttonData each time it is accessed, so it is null when buttonData or
         * its action is null.
         */
        val clickAction: ActionItemData?
            get() = buttonData?.clickAction
    }

    var itemData: ItemData? = null
        private set

    val button = ZButton(context).also { addView(it) }

    init {
        button.setOnClickListener(CartViewClickDispatcher(this, 5))
    }

    fun setData(data: ItemData?) {
        itemData = data
        button.setButtonData(data?.buttonData)
        button.isSelected = data?.isSelected == true
        // Null data counts as unpicked, so an empty item shows selected false at 0.6 alpha.
        button.alpha = if (data?.isSelected == true) 1f else 0.6f
    }
}
