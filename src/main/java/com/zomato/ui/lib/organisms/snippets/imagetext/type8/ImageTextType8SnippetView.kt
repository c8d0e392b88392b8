/*
 * Shows type 8 data through the shared ImageTextRowView row and reports clicks to an
 * ImageTextType8Interaction. setData records the item, hides the view for null, and otherwise
 * binds the image, texts and background colour with no button. The listener set in init reads data
 * when tapped.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type8

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.imagetext.common.ImageTextRowView

/**
 * Shows an [ImageTextSnippetDataType8]: image, title and subtitle. A click is reported to [listener].
 */
class ImageTextType8SnippetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var listener: ImageTextType8Interaction? = null
) : ImageTextRowView(context, attrs, defStyleAttr), DataBindable<ImageTextSnippetDataType8> {

    /**
     * Holds the last bound item, null after a null bind; this item is what listener receives.
     */
    var data: ImageTextSnippetDataType8? = null
        private set

    init {
        setOnClickListener { listener?.onImageTextType8Click(data) }
    }

    override fun setData(data: ImageTextSnippetDataType8?) {
        this.data = data
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        bindRow(data.imageData, data.titleData, data.subtitleData, null, data.bgColor)
    }
}
