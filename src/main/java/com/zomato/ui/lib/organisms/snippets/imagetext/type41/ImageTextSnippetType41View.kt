/*
 * Shows type 41 data through the shared ImageTextRowView row and reports clicks together with the
 * bound item. setData records the item first, hides the view when it is null, and otherwise makes
 * it visible and hands the image, texts and background colour to bindRow. The click listener set
 * in init reads currentData at tap time.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type41

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.imagetext.common.ImageTextRowView

/**
 * Shows an [ImageTextSnippetDataType41]: image, title and subtitle. A click is reported to [listener].
 */
class ImageTextSnippetType41View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var listener: Listener? = null
) : ImageTextRowView(context, attrs, defStyleAttr), DataBindable<ImageTextSnippetDataType41> {

    /**
     * Holds the last bound item and becomes null after a null bind; only this class can set it.
     */
    var currentData: ImageTextSnippetDataType41? = null
        private set

    /** Told when the snippet is clicked. */
    interface Listener {
        fun onImageTextType41Click(data: ImageTextSnippetDataType41?)
    }

    init {
        setOnClickListener { listener?.onImageTextType41Click(currentData) }
    }

    override fun setData(data: ImageTextSnippetDataType41?) {
        this.currentData = data
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        // The null in the fourth slot means no button is bound for this type.
        bindRow(data.imageData, data.titleData, data.subtitleData, null, data.bgColor)
    }
}
