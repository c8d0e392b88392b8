package com.zomato.ui.lib.organisms.snippets.imagetext.v2type74

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.imagetext.common.ImageTextRowView

/**
 * Shows a [V2ImageTextSnippetDataType74] in a list: the top container's first image, title and
 * subtitle. The image is loaded by the screen into [TopContainerImageTarget].
 */
class V2ImageTextSnippetType74View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageTextRowView(context, attrs, defStyleAttr), DataBindable<V2ImageTextSnippetDataType74> {

    var currentData: V2ImageTextSnippetDataType74? = null
        private set

    /** The view the image loader is bound to. */
    val containerView: View?
        get() = this

    override fun setData(data: V2ImageTextSnippetDataType74?) {
        currentData = data
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        bindRow(data.topContainer?.images?.firstOrNull(), data.topContainer?.titleData, data.topContainer?.subtitleData)
    }
}
