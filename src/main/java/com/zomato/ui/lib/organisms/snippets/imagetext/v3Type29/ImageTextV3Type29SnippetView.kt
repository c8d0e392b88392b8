/*
 * Binds a v3 type 29 snippet onto the shared image-text row, with no button, and adds an icon
 * taken from the top container. Only the icon is clickable here: its tap sends the icon data, read
 * at tap time, to the listener. A null bind hides the view.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type29

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.imagetext.common.ImageTextRowView

/**
 * Shows a [V3ImageTextSnippetDataType29]: image, title, subtitle and the top container's icon, whose click is reported to [listener].
 */
class ImageTextV3Type29SnippetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var listener: ImageTextV3Type29SnippetView.Listener? = null
) : ImageTextRowView(context, attrs, defStyleAttr), DataBindable<V3ImageTextSnippetDataType29> {

    /**
     * The last value bound; the icon tap reads its top container's icon from here.
     */
    var data: V3ImageTextSnippetDataType29? = null
        private set

    /** Told when the snippet is clicked. */
    interface Listener {
        /**
         * Receives only the icon data, not the whole snippet, so the handler cannot tell which
         * snippet was tapped from this call alone.
         */
        fun onV3ImageTextSnippetType29IconClicked(iconData: IconData?)
    }

    /**
     * Added once, after the row's own children, so it sits at the row's end.
     */
    private val iconView = ZIconFontTextView(context).also { addView(it) }

    init {
        iconView.setOnClickListener { listener?.onV3ImageTextSnippetType29IconClicked(data?.topContainer?.iconData) }
    }

    override fun setData(data: V3ImageTextSnippetDataType29?) {
        this.data = data
        // Hiding on null keeps an unbound or recycled view from showing stale content.
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        // The button slot is passed as null, since this snippet has no button.
        bindRow(data.imageData, data.titleData, data.subtitleData, null, data.bgColor)
        // A missing top container passes null icon data to the icon view.
        iconView.setIconData(data.topContainer?.iconData)
    }
}
