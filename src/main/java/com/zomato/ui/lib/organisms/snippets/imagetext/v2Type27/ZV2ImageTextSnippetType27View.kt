/*
 * Shows v2 type 27 data through the shared ImageTextRowView row. setData stores the item, hides
 * the view when it is null, and otherwise binds the image, texts and background colour with no
 * button. The listener set in init reports the item's click action and the item itself, read at
 * tap time.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.imagetext.common.ImageTextRowView

/**
 * Shows a [ZV2ImageTextSnippetDataType27]: image, title and subtitle. A click reports the click action and data to [listener].
 */
class ZV2ImageTextSnippetType27View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var listener: V2ImageTextType27ViewHolder.Interaction? = null
) : ImageTextRowView(context, attrs, defStyleAttr), DataBindable<ZV2ImageTextSnippetDataType27> {

    var snippetData: ZV2ImageTextSnippetDataType27? = null
        private set

    init {
        // When no data is bound, both arguments are null, and the listener is still called.
        setOnClickListener { listener?.handleZV2ImageTextSnippetType27ViewClick(snippetData?.actionItemData, snippetData) }
    }

    override fun setData(data: ZV2ImageTextSnippetDataType27?) {
        this.snippetData = data
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        bindRow(data.imageData, data.titleData, data.subtitleData, null, data.bgColor)
    }
}
