package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zomato.chatsdk.chatuikit.data.QuickPillsItemData
import com.zomato.ui.atomiclib.utils.rv.adapter.BaseAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/**
 * The quick-reply bar above the chat input: a horizontal row of pills. The screen fills
 * pillsAdapter with QuickPillsItemData, and the listener set with setInteraction hears taps and
 * long presses.
 */
class QuickPillsSnippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr), QuickPillsItemView.Interaction {

    interface PillClickListener {
        fun onPillClicked(item: QuickPillsItemData)
        fun onPillLongClicked(item: QuickPillsItemData)
    }

    private var pillClickListener: PillClickListener? = null

    /** Lines a pill may take when the server gives no maximum. */
    val defaultMaxLines: Int = 2

    val pillsAdapter: BaseAdapter<UniversalRvData> = BaseAdapter(listOf(PillRenderer(this)))

    /** The texts of the pills shown, in order, for the bar's visibility event. */
    val pillsDataForJumboLog: List<String?>
        get() = (0 until pillsAdapter.itemCount).mapNotNull {
            (pillsAdapter.getItem(it) as? QuickPillsItemData)?.buttonData?.text
        }

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = pillsAdapter
    }

    fun setInteraction(listener: PillClickListener?) {
        pillClickListener = listener
    }

    override fun onQuickPillClicked(data: QuickPillsItemData) {
        pillClickListener?.onPillClicked(data)
    }

    override fun onQuickPillLongClicked(data: QuickPillsItemData) {
        pillClickListener?.onPillLongClicked(data)
    }

    private class PillViewHolder(val pillView: QuickPillsItemView) : ViewHolder(pillView)

    private class PillRenderer(private val snippet: QuickPillsSnippet) :
        UniversalViewRenderer<QuickPillsItemData, PillViewHolder>(QuickPillsItemData::class.java) {

        override fun createViewHolder(parent: ViewGroup): PillViewHolder =
            PillViewHolder(QuickPillsItemView(parent.context, interaction = snippet))

        override fun bindView(item: QuickPillsItemData, holder: PillViewHolder?) {
            super.bindView(item, holder)
            holder?.pillView?.setData(item)
        }
    }
}
