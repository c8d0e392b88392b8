/*
 * Binds OrderHistorySnippetType2Data. The fixed views are created once in init, while the item
 * lines and buttons are recreated on each setData after their containers are cleared. Button taps
 * go to interaction and top-container taps go to listener, two separately set callbacks. Both taps
 * first send the tapped object to the analytics tracker reached through AppUtils.crashLogger. If
 * that chain is null, tracking is skipped but the callback still runs. Both listeners read the
 * view's data when the tap happens, not when the listener was made.
 */
package com.zomato.ui.lib.organisms.snippets.orderhistory.type2

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * The order history snippet (type 2): the top container (image, title, subtitles), one line per
 * ordered item, and the bottom container's texts and buttons. A button tap is tracked and then
 * reported with the snippet data and the button's click action; a tap on the top container is
 * tracked and reported to [listener].
 */
class OrderHistoryType2View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<OrderHistorySnippetType2Data> {

    /** Told when a button of the bottom container is tapped. */
    interface Interaction {
        /**
         * clickAction is the tapped button's own clickAction and may be null; data is the view's
         * data at tap time.
         */
        fun onOrderHistoryType2ButtonClicked(data: OrderHistorySnippetType2Data?, clickAction: ActionItemData?)
    }

    /** Told when the top container is tapped. */
    interface Listener {
        fun onOrderHistoryType2SnippetTopContainerClicked(data: OrderHistorySnippetType2Data?)
    }

    /**
     * Set apart from interaction; only top-container taps use it.
     */
    var listener: Listener? = null

    var data: OrderHistorySnippetType2Data? = null
        private set

    private val topImage = ZRoundedImageView(context)
    private val topTitle = ZTextView(context)
    private val topSubtitle = ZTextView(context)
    private val topContainer = LinearLayout(context)
    private val itemsContainer = LinearLayout(context)
    private val bottomTitle = ZTextView(context)
    private val bottomSubtitle = ZTextView(context)
    private val buttonsContainer = LinearLayout(context)

    init {
        orientation = VERTICAL
        itemsContainer.orientation = VERTICAL
        buttonsContainer.orientation = HORIZONTAL
        topContainer.orientation = VERTICAL
        listOf(topImage, topTitle, topSubtitle).forEach {
            topContainer.addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
        listOf(topContainer, itemsContainer, bottomTitle, bottomSubtitle, buttonsContainer).forEach {
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
        topContainer.setOnClickListener {
            // With no data bound this tracks null, and the callback below still fires with null.
            AppUtils.crashLogger?.getAnalyticsTracker()?.trackClick(data?.topContainer)
            listener?.onOrderHistoryType2SnippetTopContainerClicked(data)
        }
    }

    override fun setData(data: OrderHistorySnippetType2Data?) {
        this.data = data
        // A null bind hides the view and returns before any child is touched, so the children keep
        // the earlier content.
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        val top = data.topContainer
        topImage.setImageData(top?.imageData)
        topTitle.setTextData(top?.titleData)
        topSubtitle.setTextData(top?.subtitleData)

        // Cleared first so a reused view does not append lines after those from earlier data.
        itemsContainer.removeAllViews()
        data.items.orEmpty().forEach { item ->
            val itemView = ZTextView(context)
            itemView.setTextData(item.titleData)
            itemsContainer.addView(itemView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
        // childCount is 0 when items is null or empty, which hides the container.
        itemsContainer.visibility = if (itemsContainer.childCount == 0) View.GONE else View.VISIBLE

        val bottom = data.bottomContainer
        bottomTitle.setTextData(bottom?.titleData)
        bottomSubtitle.setTextData(bottom?.subtitleData)
        buttonsContainer.removeAllViews()
        bottom?.buttons.orEmpty().forEach { buttonData ->
            val button = ZButton(context)
            button.setButtonData(buttonData)
            button.setOnClickListener {
                AppUtils.crashLogger?.getAnalyticsTracker()?.trackClick(buttonData)
                // this here is the view, so this.data is the data bound when the tap happens,
                // which can differ from the data this button was built from.
                interaction?.onOrderHistoryType2ButtonClicked(this.data, buttonData.clickAction)
            }
            // Width 0 with weight 1 for each button splits the row into equal widths.
            buttonsContainer.addView(button, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        buttonsContainer.visibility = if (buttonsContainer.childCount == 0) View.GONE else View.VISIBLE
    }
}
