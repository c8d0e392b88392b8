/*
 * Binds an ImageTextSnippetDataType29 into the shared image-text row as a plain tappable item.
 * setData stores it in currentData, hides the view for null, and otherwise passes image, title,
 * subtitle and background colour to bindRow with null for the button, leaving out the bottom
 * container's end button.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type29

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.imagetext.common.ImageTextRowView

/**
 * Shows an [ImageTextSnippetDataType29] item: image, title and subtitle. A click reports the data shown to [interaction].
 */
class ZImageTextSnippetType29 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : ImageTextRowView(context, attrs, defStyleAttr), DataBindable<ImageTextSnippetDataType29> {

    var currentData: ImageTextSnippetDataType29? = null
        private set

    /** Told when the item is clicked. */
    interface Interaction {
        fun onType29ItemClicked(data: ImageTextSnippetDataType29?)
    }

    init {
        // The whole view is the tap target and reports currentData as it stands when tapped.
        setOnClickListener { interaction?.onType29ItemClicked(currentData) }
    }

    override fun setData(data: ImageTextSnippetDataType29?) {
        this.currentData = data
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        bindRow(data.imageData, data.titleData, data.subtitleData, null, data.bgColor)
    }
}
