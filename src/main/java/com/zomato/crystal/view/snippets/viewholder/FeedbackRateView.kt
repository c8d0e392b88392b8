package com.zomato.crystal.view.snippets.viewholder

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.lib.organisms.snippets.crystal.data.FeedbackRateItem
import com.zomato.ui.lib.utils.HapticFeedbackHelper

/**
 * The row of choices of a feedback snippet on the tracking page, one per [FeedbackRateItem]. A tap
 * selects that choice (only one at a time) and tells the [interaction].
 */
class FeedbackRateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /** Told the choice the user picked. */
    interface Interaction {
        fun onRateItemSelected(item: FeedbackRateItem)
    }

    var interaction: Interaction? = null

    var rateItems: List<FeedbackRateItem>? = null
        private set

    /** The id of the picked choice, or null before any tap. */
    var selectedItemId: String? = null
        private set

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    fun setRateItems(items: List<FeedbackRateItem>?) {
        removeAllViews()
        rateItems = items
        items?.forEach { item ->
            val itemView = ZTextView(context)
            itemView.gravity = Gravity.CENTER
            itemView.setTextData(ZTextData.create(type = 13, textData = item.title))
            itemView.setOnClickListener { view ->
                // The press animation starts before the choice is handled.
                HapticFeedbackHelper(null).performClickAnimation(view, 0.7f, 0.2f, 0.1f)
                onRateItemClicked(item)
            }
            addView(itemView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        refreshSelection()
    }

    /** Selects [item] and tells the interaction. */
    fun onRateItemClicked(item: FeedbackRateItem) {
        selectedItemId = item.id
        refreshSelection()
        interaction?.onRateItemSelected(item)
    }

    private fun refreshSelection() {
        rateItems?.forEachIndexed { index, item ->
            getChildAt(index)?.isSelected = selectedItemId != null && item.id == selectedItemId
        }
    }
}
