/*
 * Shows the right container's title, subtitle and button on the shared image-text row, with no
 * image. Only the button is clickable. Its click action is read from the bound data at the moment
 * of the tap and passed to the listener.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type10

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.imagetext.common.ImageTextRowView

/**
 * Shows a [V3ImageTextSnippetDataType10]: the right container's title, subtitle and button, whose click action goes to [listener].
 */
class ZV3ImageTextSnippetType10 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var listener: ZV3ImageTextSnippetType10.Listener? = null
) : ImageTextRowView(context, attrs, defStyleAttr), DataBindable<V3ImageTextSnippetDataType10> {

    /**
     * Holds the last bound value, null included, so a tap after setData(null) sends a null action.
     */
    var data: V3ImageTextSnippetDataType10? = null
        private set

    /** Told when the snippet is clicked. */
    interface Listener {
        fun onZV3ImageTextSnippetType10Clicked(clickAction: ActionItemData?)
    }

    init {
        // The chain of safe calls gives null if the data, container, button or action is missing;
        // the listener is still called.
        buttonView.setOnClickListener { listener?.onZV3ImageTextSnippetType10Clicked(data?.rightContainerData?.button?.clickAction) }
    }

    override fun setData(data: V3ImageTextSnippetDataType10?) {
        this.data = data
        // A null bind hides the whole row instead of leaving old content on screen.
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        // The first argument is the image slot, left empty here.
        bindRow(null, data.rightContainerData?.titleData, data.rightContainerData?.subtitleData, data.rightContainerData?.button, data.bgColor)
    }
}
