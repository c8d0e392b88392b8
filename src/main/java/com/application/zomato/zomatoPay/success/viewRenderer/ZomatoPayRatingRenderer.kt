/*
 * Shows a title over a star bar and turns a tap on the stars into the row's click action. Each
 * bind sets the bar to the row's stored rating (0 when unset) and installs a listener holding that
 * row and holder. A change the row does not allow snaps the bar back. An allowed change is stored
 * in the row, so it survives rebinds, and is then forwarded to the item utility.
 */
package com.application.zomato.zomatoPay.success.viewRenderer

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.zomatoPay.success.models.ZomatoPayGoldRatingActionData
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.snippets.FeedbackRatingBar
import com.zomato.ui.atomiclib.snippets.RatingState
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/**
 * Renders the rating row of the pay success page ([ZomatoPayRatingData]): its title over five stars, its rating filled.
 * On an editable row a tapped star (none below the row's minimum) runs the row's click action through [itemUtility], a gold
 * rating with the stars picked.
 */
class ZomatoPayRatingRenderer(private val itemUtility: ZomatoPayButtonRenderer.ItemUtility?) :
    UniversalViewRenderer<ZomatoPayRatingData, ZomatoPayRatingRenderer.ViewHolder>(ZomatoPayRatingData::class.java) {

    class ViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LinearLayout(parent.context)) {
        val title = ZTextView(parent.context)
        val stars = FeedbackRatingBar(parent.context)

        init {
            (itemView as LinearLayout).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
                layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
                addView(title)
                addView(stars)
            }
        }
    }

    override fun createViewHolder(parent: ViewGroup): ViewHolder = ViewHolder(parent)

    override fun bindView(item: ZomatoPayRatingData, holder: ViewHolder?) {
        super.bindView(item, holder)
        holder ?: return
        holder.title.setTextData(item.titleData)
        holder.stars.setData(RatingState(item.rating ?: 0))
        holder.stars.setOnRatingChangeListener(object : FeedbackRatingBar.OnRatingChangeListener {
            override fun onRatingChanged(rating: Int) {
                // The pick is rejected when the row is not editable or the pick is below the row's
                // minimum (0 when unset). For example, with minRating 3 and a stored rating of 4,
                // a tap on 2 resets the bar to 4 and runs nothing.
                if (!item.isEditable || rating < (item.minRating ?: 0)) return holder.stars.setData(RatingState(item.rating ?: 0))
                item.rating = rating
                // The pick is stored before this check, so a row without a click action still
                // keeps its new rating.
                val action = item.clickAction ?: return
                val gold = action.actionData as? ZomatoPayGoldRatingActionData
                // A gold rating action is rebuilt with its visit id and the picked stars as a
                // string; a tap on 5 sends "5". Any other action is passed on unchanged.
                itemUtility?.handleButtonClickInteraction(
                    if (gold == null) action else ActionItemData(actionType = action.actionType, actionData = ZomatoPayGoldRatingActionData(gold.visit_id, rating.toString()))
                )
            }
        })
    }
}
