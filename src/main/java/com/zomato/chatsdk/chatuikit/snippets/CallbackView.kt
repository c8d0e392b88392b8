package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.util.AttributeSet
import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.ui.atomiclib.atom.ZButton

/**
 * A chat bubble about a requested callback, with a button that asks for the callback again. A
 * tap on the button hands the bubble's message to [interaction]; a bubble with no message yet
 * ignores the tap.
 */
class CallbackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseBubbleSnippet(context, attrs, defStyleAttr) {

    interface Interaction {
        /** The retry button of the callback bubble [data] was tapped. */
        fun onRetryCallbackButtonClick(data: BaseBubbleData)
    }

    var interaction: Interaction? = null

    /** The button that requests the callback again. */
    val retryButton = ZButton(context)

    init {
        retryButton.text = resources.getString(R.string.chat_sdk_try_again)
        addView(retryButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        retryButton.setOnClickListener {
            bubbleData?.let { interaction?.onRetryCallbackButtonClick(it) }
        }
    }
}
