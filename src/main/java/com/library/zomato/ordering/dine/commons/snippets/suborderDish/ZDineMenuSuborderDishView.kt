/*
 * Shows one dish row of a dine sub-order: a title and subtitle stacked on the left and a button on
 * the right. setData stores the data and fills all three views. The button's click listener is set
 * once at construction, so it stays the same across rebinds.
 */
package com.library.zomato.ordering.dine.commons.snippets.suborderDish

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.calvizo.commonWidgetizedUiKit.base.models.page.response.success.pagelevel.ClickRouter
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView

/** A dish row of a dine sub-order; a tap on its button goes to [interaction]. */
class ZDineMenuSuborderDishView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr) {

    interface Interaction {
        fun onButtonClicked()
    }

    /**
     * Holds the last data passed to setData and is null until then; only setData writes it.
     */
    var currentData: ZDineMenuSuborderDishData? = null
        private set

    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)
    private val button = ZButton(context)

    init {
        orientation = HORIZONTAL
        // The column gets width 0 with weight 1, so it takes all the width the button leaves and a
        // long title cannot push the button off the row.
        addView(LinearLayout(context).apply {
            orientation = VERTICAL
            addView(titleView)
            addView(subtitleView)
        }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(button)
        button.setOnClickListener(ClickRouter(this, 9))
    }

    /**
     * Null data is passed on to each of the three setters, one null per view.
     */
    fun setData(data: ZDineMenuSuborderDishData?) {
        currentData = data
        titleView.setTextData(data?.title)
        subtitleView.setTextData(data?.subtitle)
        button.setButtonData(data?.button)
    }
}
