/*
 * Binds a v3 type 16 snippet onto the shared image-text row, with bgImage in the image slot. Only
 * the button is wired: its tap sends the whole bound data to the listener. A null bind hides the
 * view.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type16

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.imagetext.common.ImageTextRowView

/**
 * Shows a [V3ImageTextSnippetDataType16]: image, title, subtitle and button, whose click is reported to [listener].
 */
class V3ImageTextSnippetType16 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var listener: V3ImageTextSnippetType16.Listener? = null
) : ImageTextRowView(context, attrs, defStyleAttr), DataBindable<V3ImageTextSnippetDataType16> {

    /**
     * Kept so the button's tap can report the snippet bound at that moment, or null.
     */
    var data: V3ImageTextSnippetDataType16? = null
        private set

    /** Told when the snippet is clicked. */
    interface Listener {
        /**
         * Called for the button tap, with the snippet itself rather than the button's click
         * action.
         */
        fun onV3ImageTextSnippetType16ButtonClick(data: V3ImageTextSnippetDataType16?)
    }

    /**
     * The row itself gets no click listener here.
     */
    init {
        buttonView.setOnClickListener { listener?.onV3ImageTextSnippetType16ButtonClick(data) }
    }

    /**
     * Each bind redraws the row in full from the data.
     */
    override fun setData(data: V3ImageTextSnippetDataType16?) {
        this.data = data
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        bindRow(data.bgImage, data.title, data.subtitle, data.buttonData, data.bgColor)
    }
}
