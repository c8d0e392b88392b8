package com.application.zomato.newRestaurant.viewholders

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.login.v2.ClickDispatcher
import com.application.zomato.newRestaurant.models.models_v14.TitleSubtitleButtonData
import com.zomato.restaurantkit.newRestaurant.data.RedData
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData

/**
 * The restaurant page row of a title, a subtitle and a button ([TitleSubtitleButtonData]). A tap
 * on the button goes to [interaction] by the row's type.
 */
class TitleSubtitleButtonViewHolder(
    itemView: LinearLayout,
    val interaction: Interaction
) : RecyclerView.ViewHolder(itemView) {

    /** What the page does with the row's button. */
    interface Interaction {
        /** The gold row's button: opens the gold card for [redData] with [clickAction]. */
        fun onGoldButtonClicked(clickAction: ActionItemData?, redData: RedData?, source: String?)

        /** The table reservation row's button: opens the booking. */
        fun onTrButtonClicked(clickAction: ActionItemData?)

        /** Any other row's button: runs [actionItemData]. */
        fun onActionItemClicked(actionItemData: ActionItemData, shouldTrack: Boolean)
    }

    private val title = ZTextView(itemView.context)
    private val subtitle = ZTextView(itemView.context)
    private val button = ZButton(itemView.context)

    init {
        itemView.orientation = LinearLayout.VERTICAL
        val padding = itemView.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        itemView.setPadding(padding, padding, padding, padding)
        itemView.addView(title)
        itemView.addView(subtitle)
        itemView.addView(button)
    }

    fun bind(data: TitleSubtitleButtonData) {
        title.setTextData(ZTextData.create(24, data.title))
        subtitle.setTextData(ZTextData.create(13, data.subtitle))
        button.setButtonData(data.actionButton)
        button.setOnClickListener(ClickDispatcher(data, 2, this))
    }

    companion object {
        fun create(parent: ViewGroup, interaction: Interaction): TitleSubtitleButtonViewHolder {
            val root = LinearLayout(parent.context)
            root.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
            return TitleSubtitleButtonViewHolder(root, interaction)
        }
    }
}
