/*
 * Builds a vertical card with a title row (icon, a column of texts, the top right button) over a
 * container of instruction rows. setData stores the data, binds each view and rebuilds the rows;
 * refreshView runs that same binding again. The button's listener reads the stored data when
 * tapped, so it acts on whatever was bound last.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v1

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * The cart's delivery instructions card: icon, title, subtitles and the top right button, then one
 * row per instruction. A tap on the top right button reports its click action to [listener].
 */
class CartDeliveryInstructionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var listener: Listener? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<CartDeliveryInstructionData> {

    /** Told when an action of the card is tapped. */
    interface Listener {
        /**
         * clickAction is null when the top right button or its click action is absent; the card's
         * data is always passed non-null.
         */
        fun onInstructionActionClicked(data: CartDeliveryInstructionData, clickAction: ActionItemData?)
    }

    var data: CartDeliveryInstructionData? = null
        private set

    private val leftIcon = ZIconFontTextView(context)
    private val title = ZTextView(context)
    private val subtitle1 = ZTextView(context)
    private val subtitle2 = ZTextView(context)
    private val topRightButton = ZButton(context)
    private val itemsContainer = LinearLayout(context).apply { orientation = VERTICAL }

    init {
        orientation = VERTICAL
        val titleRow = LinearLayout(context).apply { orientation = HORIZONTAL }
        titleRow.addView(leftIcon, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        val texts = LinearLayout(context).apply { orientation = VERTICAL }
        listOf(title, subtitle1, subtitle2).forEach { texts.addView(it) }
        // Width 0 with weight 1 lets the texts fill the space between the icon and the button.
        titleRow.addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        titleRow.addView(topRightButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleRow, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(itemsContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        topRightButton.setOnClickListener {
            // A tap before any data is bound, or after null was bound, reports nothing.
            val current = data ?: return@setOnClickListener
            listener?.onInstructionActionClicked(current, current.topRightButton?.clickAction)
        }
    }

    override fun setData(data: CartDeliveryInstructionData?) {
        this.data = data
        // Null data still reaches each child below, so their content is cleared as well as the
        // card being hidden.
        visibility = if (data == null) View.GONE else View.VISIBLE
        leftIcon.setIconData(data?.leftIcon)
        title.setTextData(data?.title)
        subtitle1.setTextData(data?.subtitle1)
        subtitle2.setTextData(data?.subtitle2)
        topRightButton.setButtonData(data?.topRightButton)
        // Rows are dropped before new ones are added, so binding the same three items twice leaves
        // three rows, not six.
        itemsContainer.removeAllViews()
        // A null list gives no rows. Each row shows only the item's title; its icon, image and
        // button are not bound here.
        data?.bottomItems.orEmpty().forEach { item ->
            itemsContainer.addView(ZTextView(context).apply { setTextData(item.title) })
        }
    }

    /** Binds the current data again (e.g. after its top right action changed it). */
    fun refreshView() {
        // Rebinding rebuilds every row from the stored data, which shows changes made to that data
        // in place.
        setData(data)
    }
}
