package com.library.zomato.ordering.menucart.gold.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.library.zomato.ordering.menucart.gold.data.OrderGoldStateData
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * The gold (membership) card of the menu and cart lists for the current gold state: the card's
 * button, shown when the state has one. A tap on the button runs the button's click action and a
 * tap on the card runs the card's own click action; both go to [interaction].
 */
class GoldCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** The page showing the card; runs the gold click actions. */
    interface Interaction {
        fun onGoldCardActionClicked(clickAction: ActionItemData?)
    }

    var interaction: Interaction? = null

    private val button = ZButton(context)

    /** The gold state the card shows; setting it rebinds the card. */
    var goldStateData: OrderGoldStateData? = null
        set(value) {
            field = value
            val buttonData = value?.stateData?.cardData?.buttonData
            button.text = buttonData?.text
            button.visibility = if (buttonData?.text.isNullOrBlank()) View.GONE else View.VISIBLE
        }

    init {
        orientation = VERTICAL
        addView(button, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        button.visibility = View.GONE
        button.setOnClickListener { onActionClicked(goldStateData?.stateData?.cardData?.buttonData?.clickAction) }
        setOnClickListener { handleClickAction(goldStateData?.stateData?.cardData?.clickAction) }
    }

    /** The card's button was tapped: its click action goes to [interaction]. */
    fun onActionClicked(clickAction: ActionItemData?) {
        interaction?.onGoldCardActionClicked(clickAction)
    }

    /** The card itself was tapped: the card's click action goes to [interaction]. */
    fun handleClickAction(clickAction: ActionItemData?) {
        interaction?.onGoldCardActionClicked(clickAction)
    }
}
