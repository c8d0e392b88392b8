package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zomato.chatsdk.chatuikit.data.TextBubbleDataInterface
import com.zomato.chatsdk.chatuikit.helpers.ActivityHelper
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * A chat bubble with a text message: the sender's name, the text (selectable, so it can be
 * copied) with the bubble's icon beside it (a failed message's mark), and the time, on the
 * sender's side of the window.
 */
class TextBubbleSnippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : BaseChatBubbleView(context, attrs, defStyle, defStyleRes), DataBindable<TextBubbleDataInterface> {

    private val ownerNameView = ZTextView(context)
    private val textView = ZTextView(context).apply { setTextIsSelectable(true) }
    private val timestampView = ZTextView(context)

    /** The bubble's left icon; hidden when the bubble has none. */
    val leftIconView = ZIconFontTextView(context)

    /** The bubble shown now, or null before the first bind. */
    var textBubbleData: TextBubbleDataInterface? = null
        private set

    init {
        addView(ownerNameView)
        addView(LinearLayout(context).apply {
            addView(leftIconView)
            addView(textView)
        })
        addView(timestampView)
    }

    /** Null data is ignored, and the view keeps what it shows. */
    override fun setData(data: TextBubbleDataInterface?) {
        if (data == null) return
        textBubbleData = data
        setBaseLayoutParams(data)
        setOwnerName(ownerNameView, data.owner.ownerName)
        ActivityHelper.setTextData(textView, data.text)
        leftIconView.setIconData(data.bubbleLeftIcon)
        setTimestamp(timestampView, data.timeData)
    }
}
