/*
 * Binds an ImageTextSnippetDataType27 into the shared image-text row and reports taps with the
 * item shown. setData keeps the item in currentData, hides the view for null, and otherwise passes
 * image, title, subtitle, no button and background colour to bindRow.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type27

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.imagetext.common.ImageTextRowView

/** Shows an [ImageTextSnippetDataType27]: image, title and subtitle. A click reports the data shown to [interaction]. */
class ZImageTextSnippetType27 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : ImageTextRowView(context, attrs, defStyleAttr), DataBindable<ImageTextSnippetDataType27> {

    /** Told when the snippet is clicked. */
    interface Interaction {
        fun onType27ItemClicked(data: ImageTextSnippetDataType27?)
    }

    var currentData: ImageTextSnippetDataType27? = null
        private set

    init {
        // currentData is read at tap time, so the callback gets the item from the latest setData,
        // or null if none was set.
        setOnClickListener { interaction?.onType27ItemClicked(currentData) }
    }

    override fun setData(data: ImageTextSnippetDataType27?) {
        currentData = data
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        bindRow(data.imageData, data.titleData, data.subtitleData, null, data.bgColor)
    }
}
