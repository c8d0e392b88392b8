package com.library.zomato.ordering.dine.commons.snippets.suborderOptions

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.google.firebase.messaging.ActionRunnable
import com.library.zomato.ordering.dine.commons.DineButtonOptionsSingleSelectSection
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.getColorFromData

/**
 * A dine page row of options of which one is picked (e.g. when the dishes are to be served): its
 * title and the option buttons. A tap picks the option, covers the row with its loading title
 * while the page applies the pick, and reports it.
 */
class DineButtonOptionsSingleSelectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : FrameLayout(context, attrs, defStyleAttr) {

    interface Interaction {
        fun onOptionSelected(clickAction: ActionItemData?, index: Int?)
    }

    private val titleView = ZTextView(context)
    private val optionsRow = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
    private val loadingTitleView = ZTextView(context)

    /** The title and the options. */
    val containerView: LinearLayout = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        addView(titleView)
        addView(HorizontalScrollView(context).apply { addView(optionsRow) })
    }

    /** Covers the options while a pick is applied. */
    val overlayView: LinearLayout = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER
        addView(ProgressBar(context))
        addView(loadingTitleView)
        visibility = View.GONE
    }

    var currentData: DineButtonOptionsSingleSelectSection? = null
        private set

    private val itemInteraction = object : Interaction {
        override fun onOptionSelected(clickAction: ActionItemData?, index: Int?) {
            val data = currentData ?: return
            if (index == null || index == data.selectedPos) return
            setData(data.copy(selectedPos = index))
            loadingTitleView.setTextData(data.loadingTitle)
            overlayView.visibility = View.VISIBLE
            // The cover goes once the pick has had time to apply.
            overlayView.postDelayed(ActionRunnable(this@DineButtonOptionsSingleSelectView, 1), 1000L)
            interaction?.onOptionSelected(clickAction, index)
        }
    }

    init {
        addView(containerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(overlayView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setData(data: DineButtonOptionsSingleSelectSection?) {
        currentData = data
        if (data == null) {
            containerView.visibility = View.GONE
            return
        }
        containerView.visibility = View.VISIBLE
        titleView.setTextData(data.title)
        setBackgroundColor(getColorFromData(context, data.bgColor) ?: 0)
        optionsRow.removeAllViews()
        data.options.orEmpty().forEachIndexed { index, buttonData ->
            val item = DineButtonOptionsSingleSelectItemView(context, interaction = itemInteraction)
            item.setData(DineButtonOptionsSingleSelectItemView.ItemData(buttonData, index, index == data.selectedPos))
            optionsRow.addView(item)
        }
    }
}
