/*
 * Shows v2 type 1 data through the shared ImageTextRowView row. setData stores the item in
 * currentData, hides the view for null, and otherwise binds only the image, title and subtitle.
 * This class sets no click listener; interaction is typed Any and is not read here.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2_type1

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.imagetext.common.ImageTextRowView

/**
 * Shows a [V2ImageTextSnippetDataType1]: image, title and subtitle. The right toggle is handled by
 * [V2ImageTextType1ToggleClickListener], which reads [currentData] and [interaction].
 */
class V2ImageTextSnippetType1View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Any? = null
) : ImageTextRowView(context, attrs, defStyleAttr), DataBindable<V2ImageTextSnippetDataType1> {

    /**
     * Readable from outside and set only by setData, so code that holds this view can get the
     * latest bound item.
     */
    var currentData: V2ImageTextSnippetDataType1? = null
        private set

    override fun setData(data: V2ImageTextSnippetDataType1?) {
        currentData = data
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        bindRow(data.imageData, data.titleData, data.subtitleData)
    }
}
