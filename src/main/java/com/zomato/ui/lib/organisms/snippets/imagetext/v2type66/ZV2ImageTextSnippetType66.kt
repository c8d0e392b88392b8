/*
 * Binds a V2ImageTextSnippetType66Data into the shared image-text row, including its right button,
 * and reports taps on that button. The tap listener is set once in init and reads the stored data
 * at tap time. Rebinding the view therefore changes what the next tap reports without replacing
 * the listener.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type66

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.imagetext.common.ImageTextRowView

/**
 * Shows a [V2ImageTextSnippetType66Data]: image, title, subtitle and right button, whose click action goes to [interaction].
 */
class ZV2ImageTextSnippetType66 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : ImageTextRowView(context, attrs, defStyleAttr), DataBindable<V2ImageTextSnippetType66Data> {

    var data: V2ImageTextSnippetType66Data? = null
        private set

    /** Told when the right button is clicked, with its click action. */
    interface Interaction {
        fun onButtonClicked(clickAction: ActionItemData?)
    }

    init {
        // Only taps on the button view are reported, not taps elsewhere on the row. With no data
        // or no right button, the interaction still receives a null click action.
        buttonView.setOnClickListener { interaction?.onButtonClicked(data?.rightButton?.clickAction) }
    }

    override fun setData(data: V2ImageTextSnippetType66Data?) {
        this.data = data
        // Null data is stored first, so the previous item's action cannot be reported after the
        // row is cleared.
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        bindRow(data.imageData, data.titleData, data.subtitleData, data.rightButton, data.bgColor)
    }
}
