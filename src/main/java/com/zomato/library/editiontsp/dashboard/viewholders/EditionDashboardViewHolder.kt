package com.zomato.library.editiontsp.dashboard.viewholders

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.zomato.library.editiontsp.misc.models.EditionTransactionModel
import com.zomato.library.editiontsp.misc.models.EditionZV2ImageTextSnippetDataType55
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type55.ZV2ImageTextSnippetDataType55

/**
 * A transaction row of the edition card pages: its title, with the title's prefix and suffix
 * icons. A tap on the row, or on the title's icons, goes to the page that owns the list: the
 * dashboard through [Listener], the rewards page through [Interaction].
 */
class EditionDashboardViewHolder(
    private val layout: LinearLayout,
    private val listener: Listener? = null,
    private val interaction: Interaction? = null,
) : RecyclerView.ViewHolder(layout) {

    /** The dashboard's callbacks: its transaction rows and the other tappable parts of the page. */
    interface Listener {
        fun onNoAction()
        fun onEditionBottomButtonClicked(data: EditionZV2ImageTextSnippetDataType55?)
        fun onV2ImageTextSnippet55Clicked(data: ZV2ImageTextSnippetDataType55?)
        fun onImageTextSnippet55BottomButtonClicked(data: ZV2ImageTextSnippetDataType55?)
        fun onImageTextSnippet55RightButtonClicked(data: ZV2ImageTextSnippetDataType55?)
        fun onTransactionTooltipClicked(anchor: ZTextView, data: EditionTransactionModel?)
        fun onTransactionClicked(data: EditionTransactionModel?)
        fun onTransactionPrefixIconClicked(anchor: ZTextView, data: EditionTransactionModel?)
    }

    /** The rewards page's callbacks for its transaction rows. */
    interface Interaction {
        fun onTitleTooltipClick(view: ZTextView?, model: EditionTransactionModel?)
        fun onTransactionClick(model: EditionTransactionModel?)
        fun onTitlePrefixIconClick(view: ZTextView?, model: EditionTransactionModel?)
    }

    /** Tells the page's callbacks about a tap on a row. */
    inner class EventListener {
        fun notifyClick(item: EditionTransactionModel?) {
            listener?.onTransactionClicked(item)
            interaction?.onTransactionClick(item)
        }
    }

    val eventListener = EventListener()

    private val titleView = ZTextView(layout.context)

    /** The row shown now. */
    var dataItem: EditionTransactionModel? = null
        private set

    init {
        layout.orientation = LinearLayout.HORIZONTAL
        layout.addView(titleView, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        layout.setOnClickListener { eventListener.notifyClick(dataItem) }
        // A tap on the title with a suffix icon opens that icon's action (a tooltip or any other);
        // with only a prefix icon, the prefix icon's action runs; otherwise it counts as a row tap.
        titleView.setOnClickListener {
            val title = dataItem?.titleData
            when {
                title?.suffixIcon?.clickAction != null -> {
                    listener?.onTransactionTooltipClicked(titleView, dataItem)
                    interaction?.onTitleTooltipClick(titleView, dataItem)
                }
                title?.prefixIcon?.clickAction != null -> {
                    listener?.onTransactionPrefixIconClicked(titleView, dataItem)
                    interaction?.onTitlePrefixIconClick(titleView, dataItem)
                }
                else -> layout.performClick()
            }
        }
    }

    fun bind(data: EditionTransactionModel?) {
        dataItem = data
        titleView.setTextData(data?.titleData)
    }
}
