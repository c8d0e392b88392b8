package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.chatsdk.chatuikit.data.OwnerType
import com.zomato.chatsdk.chatuikit.init.ChatSdkUiConfig
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * What every chat bubble view shares: it sits on its owner's side of the window with that
 * owner's paddings, shows the sender's name and the time, and keeps a gap below it that is
 * wider after the last message of a group.
 */
open class BaseChatBubbleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyle, defStyleRes) {

    init {
        orientation = VERTICAL
    }

    /**
     * Binds a bubble whose kind is known only at run time, through the view's own typed setData.
     * A view given another kind of bubble than it shows throws ClassCastException; a view that
     * binds no data ignores the call.
     */
    @Suppress("UNCHECKED_CAST")
    fun setData(data: BaseBubbleData?) {
        (this as? DataBindable<BaseBubbleData>)?.setData(data)
    }

    /**
     * The user's own messages (SENDER) go to the end of the row, everyone else's to the start.
     * The owner type's start and end paddings are applied; a missing one counts as zero. Null
     * data or a missing owner leaves the view as it is.
     */
    fun setBaseLayoutParams(data: BaseBubbleData?) {
        val ownerType = data?.owner?.ownerType ?: return
        gravity = if (ownerType == OwnerType.SENDER) Gravity.END else Gravity.START
        val start = ownerType.paddingConfig?.paddingStart?.let { ChatSdkUiConfig.toPixels(it) } ?: 0
        val end = ownerType.paddingConfig?.paddingEnd?.let { ChatSdkUiConfig.toPixels(it) } ?: 0
        setPaddingRelative(start, paddingTop, end, paddingBottom)
    }

    /** Shows the time of the message, or hides the view when there is none. */
    fun setTimestamp(view: ZTextView?, timeData: TextData?) {
        view ?: return
        view.setTextData(timeData)
        view.visibility = if (timeData?.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** Shows the sender's name, or hides the view when there is none. */
    fun setOwnerName(view: ZTextView?, ownerName: TextData?) {
        view ?: return
        view.setTextData(ownerName)
        view.visibility = if (ownerName?.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Sets the gap under [snippetLayout]: a bubble that ends a group (the caller works out which
     * from [data]) keeps a base gap before the next group, other bubbles a mini one so a group
     * reads as one block.
     */
    fun applyLayoutSpacing(snippetLayout: View, data: BaseBubbleData?, isLastMessageInWindow: Boolean) {
        val bottom = ChatSdkUiConfig.toPixels(
            if (isLastMessageInWindow) R.dimen.sushi_spacing_base else R.dimen.sushi_spacing_mini
        )
        val params = snippetLayout.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        if (params.bottomMargin != bottom) {
            params.bottomMargin = bottom
            snippetLayout.layoutParams = params
        }
    }
}
