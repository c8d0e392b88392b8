package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * A tab of the chat screen (for example the messages tab). A tap tells [interactionListener]
 * which kind of tab it is ([messageTabType]); the tab carries no data of its own.
 */
class ChatTabSnippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface Interaction {
        fun onTabClicked(data: Any?, tabType: String?)
    }

    var interactionListener: Interaction? = null

    var messageTabType: String? = null

    init {
        setOnClickListener { interactionListener?.onTabClicked(null, messageTabType) }
    }
}
