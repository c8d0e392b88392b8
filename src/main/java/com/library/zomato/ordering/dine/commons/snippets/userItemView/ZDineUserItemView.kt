/*
 * Shows one person at the dine table as a row: the title takes the free width, and a tick icon at
 * the end is visible only while the person is picked. bind stores the item, dims the row when the
 * person is disabled, and shows or hides the tick. The row's click listener is a ClickRouter built
 * with this view and is set once at construction.
 */
package com.library.zomato.ordering.dine.commons.snippets.userItemView

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.application.zomato.R
import com.calvizo.commonWidgetizedUiKit.base.models.page.response.success.pagelevel.ClickRouter
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData

/** A person at the dine table, with a tick while picked; taps go to [interaction]. */
class ZDineUserItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr) {

    interface Interaction {
        fun onUserItemClicked(clickAction: ActionItemData?, item: ZDineUserItem?)
    }

    var data: ZDineUserItem? = null
        private set

    private val titleView = ZTextView(context)

    /** The tick shown while the person is picked. */
    val selectionView = ZIconFontTextView(context).apply { text = context.getString(R.string.icon_font_single_tick) }

    init {
        orientation = HORIZONTAL
        // Width 0 with weight 1 gives the title all the width the tick leaves.
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(FrameLayout(context).apply { addView(selectionView) })
        setOnClickListener(ClickRouter(this, 10))
    }

    /**
     * Each bind replaces the stored item, even when the new one is null.
     */
    fun bind(item: ZDineUserItem?) {
        data = item
        titleView.setTextData(item?.title)
        // Only an explicit isEnabled of false dims the row to half opacity. A null item stays
        // fully opaque.
        alpha = if (item?.isEnabled == false) 0.5f else 1f
        // A null item, or one whose isSelected is false, hides the tick.
        selectionView.visibility = if (item?.isSelected == true) View.VISIBLE else View.GONE
    }
}
