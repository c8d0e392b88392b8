package com.zomato.ui.lib.organisms.snippets.imagetext.v2type32

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * A [V2ImageTextSnippetType32View] whose data can be handed over before it is attached: the
 * update is kept and applied by [runPendingUpdate] on the next frame.
 */
class V2Type32SnippetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DataBindable<V2ImageTextSnippetDataType32> {

    val snippetView = V2ImageTextSnippetType32View(context)
    private var pendingData: V2ImageTextSnippetDataType32? = null
    private var hasPendingData = false

    init {
        addView(snippetView)
    }

    override fun setData(data: V2ImageTextSnippetDataType32?) {
        pendingData = data
        hasPendingData = true
        post { runPendingUpdate(this) }
    }

    companion object {
        /** Binds the data last given to [view], if any. */
        @JvmStatic
        fun runPendingUpdate(view: V2Type32SnippetView) {
            if (!view.hasPendingData) return
            val data = view.pendingData
            view.hasPendingData = false
            view.pendingData = null
            view.snippetView.setData(data)
        }
    }
}
