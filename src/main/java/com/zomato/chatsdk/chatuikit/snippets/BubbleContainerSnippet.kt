package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.util.AttributeSet
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData

/**
 * A chat bubble that is tapped as a whole: a tap on it hands the message it shows to
 * [interactionListener]. A bubble with no message yet ignores taps.
 */
class BubbleContainerSnippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseBubbleSnippet(context, attrs, defStyleAttr) {

    interface InteractionListener {
        fun onBubbleClicked(data: BaseBubbleData)
    }

    var interactionListener: InteractionListener? = null

    init {
        setOnClickListener {
            bubbleData?.let { interactionListener?.onBubbleClicked(it) }
        }
    }
}
