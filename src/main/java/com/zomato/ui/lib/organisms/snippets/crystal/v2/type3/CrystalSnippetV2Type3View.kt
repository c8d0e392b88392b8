package com.zomato.ui.lib.organisms.snippets.crystal.v2.type3

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * The crystal v2 type 3 snippet: its bottom button. A tap is tracked (unless the button turns
 * click tracking off) and then reported with the button's click action and the snippet data.
 */
class CrystalSnippetV2Type3View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<CrystalSnippetDataType3> {

    /** Told when the bottom button of the snippet is tapped. */
    interface Interaction {
        fun onBottomButtonClicked(clickAction: ActionItemData?, data: CrystalSnippetDataType3)
    }

    var data: CrystalSnippetDataType3? = null
        private set

    private val bottomButton = ZButton(context)

    init {
        orientation = VERTICAL
        addView(bottomButton, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        bottomButton.setOnClickListener {
            val current = data ?: return@setOnClickListener
            if (!current.bottomButton.disableClickTracking()) {
                AppUtils.crashLogger?.getAnalyticsTracker()?.trackClick(current.bottomButton)
            }
            interaction?.onBottomButtonClicked(current.bottomButton.clickAction, current)
        }
    }

    override fun setData(data: CrystalSnippetDataType3?) {
        this.data = data
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        bottomButton.setButtonData(data.bottomButton)
    }
}
