/*
 * Binds a type 30 item into ImageTextRowView with its image, title and first subtitle, and fades
 * the row to half opacity when the item is marked inactive. The listener is not a constructor
 * argument: setInteraction sets it and can replace or clear it at any time. Taps on inactive items
 * are dropped.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type30

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.imagetext.common.ImageTextRowView

/**
 * Shows a [V3ImageTextSnippetDataType30]: image, title and subtitle. A click on an active snippet
 * is reported to the listener set with [setInteraction].
 */
class V3ImageTextSnippetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageTextRowView(context, attrs, defStyleAttr), DataBindable<V3ImageTextSnippetDataType30> {

    /** Told when the snippet is clicked. */
    interface InteractionListener {
        fun onV3ImageTextSnippetType30Clicked(data: V3ImageTextSnippetDataType30?)
    }

    var data: V3ImageTextSnippetDataType30? = null
        private set

    private var interaction: InteractionListener? = null

    init {
        // A null or false isInactive counts as active, so a tap with no data still reaches the
        // listener, with null.
        setOnClickListener { if (data?.isInactive != true) interaction?.onV3ImageTextSnippetType30Clicked(data) }
    }

    fun setInteraction(interaction: InteractionListener?) {
        this.interaction = interaction
    }

    override fun setData(data: V3ImageTextSnippetDataType30?) {
        this.data = data
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        bindRow(data.imageData, data.titleData, data.subtitle1Data)
        // Alpha goes back to 1 for active items, so a recycled view does not stay faded after
        // showing an inactive item.
        alpha = if (data.isInactive == true) INACTIVE_ALPHA else 1f
    }

    private companion object {
        const val INACTIVE_ALPHA = 0.5f
    }
}
