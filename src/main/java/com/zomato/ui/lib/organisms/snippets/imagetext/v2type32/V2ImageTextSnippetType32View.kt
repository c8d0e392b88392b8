package com.zomato.ui.lib.organisms.snippets.imagetext.v2type32

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.imagetext.common.ImageTextRowView

/**
 * The v2 type 32 image-text snippet as a list item: image, title, subtitle and button. A click on
 * the snippet is reported to [interaction] with its data.
 */
class V2ImageTextSnippetType32View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : ImageTextRowView(context, attrs, defStyleAttr), DataBindable<V2ImageTextSnippetDataType32> {

    /** Told when the snippet or its action button is clicked. */
    interface Interaction {
        fun onImageTextSnippetDataType32Clicked(data: V2ImageTextSnippetDataType32)
        fun onImageTextSnippetDataType32ActionButtonClicked(data: V2ImageTextSnippetDataType32)
    }

    var snippetData: V2ImageTextSnippetDataType32? = null
        private set

    init {
        setOnClickListener { snippetData?.let { interaction?.onImageTextSnippetDataType32Clicked(it) } }
        buttonView.setOnClickListener { snippetData?.let { interaction?.onImageTextSnippetDataType32ActionButtonClicked(it) } }
    }

    override fun setData(data: V2ImageTextSnippetDataType32?) {
        snippetData = data
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        bindRow(data.imageData, data.titleData, data.subtitleData, data.button, data.bgColor)
    }
}
