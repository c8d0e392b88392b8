/*
 * Wraps a shared image-text row in a frame and binds type 17 data into it, hiding the whole card
 * when the data is null; it sets no click listener of its own.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type17

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.imagetext.common.ImageTextRowView

/**
 * Shows an [ImageTextSnippetDataType17] card: image, title and subtitle in [contentLayout]; the
 * card takes the height of its content once that is laid out.
 */
class ImageTextType17View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DataBindable<ImageTextSnippetDataType17> {

    /**
     * Exposed as a public val; it fills the frame's width and wraps its height.
     */
    val contentLayout = ImageTextRowView(context)

    var data: ImageTextSnippetDataType17? = null
        private set

    init {
        addView(contentLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    override fun setData(data: ImageTextSnippetDataType17?) {
        this.data = data
        if (data == null) {
            // GONE on the outer frame hides the row too, without unbinding it.
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        contentLayout.bindRow(data.imageData, data.titleData, data.subtitleData, null, data.bgColor)
    }
}
