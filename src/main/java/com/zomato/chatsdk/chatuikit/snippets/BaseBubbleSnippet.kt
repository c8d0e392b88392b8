package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData

/**
 * A chat bubble whose content sits in a body view, [bubbleView]: views laid out under the bubble
 * are stretched to the body's width less the owner's paddings. [bubbleData] is the message shown.
 */
open class BaseBubbleSnippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseChatBubbleView(context, attrs, defStyleAttr) {

    /** The bubble's body; null until the bubble has one. */
    var bubbleView: View? = null

    /** The message shown, or null before the first bind. */
    var bubbleData: BaseBubbleData? = null
        protected set

    /** Shows [data] on its owner's side of the window; subclasses draw its content. */
    open fun bindBubble(data: BaseBubbleData?) {
        bubbleData = data
        setBaseLayoutParams(data)
    }
}
