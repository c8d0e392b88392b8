package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.zomato.chatsdk.chatuikit.data.QuickPillsItemData
import com.zomato.ui.atomiclib.atom.ZButton

/**
 * One pill of the quick-reply bar: a button showing the pill's button data, at the width and line
 * count worked out for the whole bar. A tap tells the interaction, a long press its long-press
 * hook.
 */
class QuickPillsItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: Interaction
) : FrameLayout(context, attrs, defStyleAttr) {

    interface Interaction {
        fun onQuickPillClicked(data: QuickPillsItemData)
        fun onQuickPillLongClicked(data: QuickPillsItemData)
    }

    var data: QuickPillsItemData? = null
        private set

    private val button = ZButton(context)

    init {
        addView(button)
        button.setOnClickListener { data?.let { interaction.onQuickPillClicked(it) } }
        button.setOnLongClickListener {
            data?.let { interaction.onQuickPillLongClicked(it) }
            true
        }
    }

    fun setData(data: QuickPillsItemData?) {
        this.data = data
        button.setButtonData(data?.buttonData)
        data?.width?.let { button.width = it }
        data?.lines?.let {
            button.minLines = it
            button.maxLines = it
        }
    }
}
