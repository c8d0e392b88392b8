/*
 * Shows type 47 data through the shared ImageTextRowView row. setData stores the item, hides the
 * view when it is null, and otherwise shows it and binds the image, texts and background colour
 * with no button. Clicks go through Type47ClickListener, which reads data and interaction back
 * from this view at tap time.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type47

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.imagetext.common.ImageTextRowView

/**
 * Shows an [ImageTextSnippetDataType47]: image, title and subtitle. A click is reported to [interaction].
 */
class ImageTextSnippetType47View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ImageTextSnippetType47View.Interaction? = null
) : ImageTextRowView(context, attrs, defStyleAttr), DataBindable<ImageTextSnippetDataType47> {

    var data: ImageTextSnippetDataType47? = null
        private set

    /** Told when the snippet is clicked. */
    interface Interaction {
        /**
         * The parameter is non-null because Type47ClickListener calls this only when data is set.
         */
        fun onImageTextSnippetType47Clicked(data: ImageTextSnippetDataType47)
    }

    init {
        // With TYPE_47, the listener casts its target back to this view; a click while data is
        // null reports nothing.
        setOnClickListener(Type47ClickListener(this, Type47ClickListener.TYPE_47))
    }

    override fun setData(data: ImageTextSnippetDataType47?) {
        this.data = data
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        bindRow(data.imageData, data.titleData, data.subtitleData, null, data.bgColor)
    }
}
