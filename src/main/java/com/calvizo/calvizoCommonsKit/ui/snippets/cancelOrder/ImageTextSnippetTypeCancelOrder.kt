package com.calvizo.calvizoCommonsKit.ui.snippets.cancelOrder

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * The snippet that lists the reasons an order can be cancelled for. The reason the user picks is
 * reported through [ReasonSelectionListener].
 */
class ImageTextSnippetTypeCancelOrder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var listener: ReasonSelectionListener? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<ImageTextSnippetDataTypeCancelOrder> {

    /** Told which reason is selected: its position in the list, or null when none is. */
    interface ReasonSelectionListener {
        fun setSelectedReasonIndex(index: Int?)
    }

    private val titleView = TextView(context)
    private val subtitleView = TextView(context)
    private val reasonsGroup = RadioGroup(context)

    private var data: ImageTextSnippetDataTypeCancelOrder? = null

    init {
        orientation = VERTICAL
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(reasonsGroup, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    override fun setData(data: ImageTextSnippetDataTypeCancelOrder?) {
        this.data = data
        setText(titleView, data?.title?.text)
        setText(subtitleView, data?.subtitle?.text)
        // Old buttons are dropped first so that clearing the group fires no selection for them.
        reasonsGroup.setOnCheckedChangeListener(null)
        reasonsGroup.removeAllViews()
        data?.reasons?.forEachIndexed { index, reason ->
            val button = RadioButton(context)
            button.id = View.generateViewId()
            button.tag = index
            button.text = reason.text
            reasonsGroup.addView(button, RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT))
            if (data.selectedIndex == index) button.isChecked = true
        }
        reasonsGroup.setOnCheckedChangeListener { group, checkedId ->
            val index = group.findViewById<View>(checkedId)?.tag as? Int
            this.data?.selectedIndex = index
            listener?.setSelectedReasonIndex(index)
        }
    }

    private fun setText(view: TextView, text: String?) {
        view.text = text
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
