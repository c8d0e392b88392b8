package com.zomato.ui.lib.organisms.snippets.imagetext.type3

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.imagetext.common.ImageTextRowView

/**
 * Shows an [ImageTextSnippetDataType3]: image, title and subtitle. A tap is reported to [interaction].
 */
class ZImageTextSnippetType3 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ImageTextSnippetType3Interaction? = null
) : ImageTextRowView(context, attrs, defStyleAttr), DataBindable<ImageTextSnippetDataType3> {

    var data: ImageTextSnippetDataType3? = null
        private set

    companion object {
        /** Asks [view] for a new layout after the min lines of its texts were applied. */
        @JvmStatic
        fun onPostedRun(view: ZImageTextSnippetType3) {
            view.requestLayout()
        }
    }

    init {
        setOnClickListener { interaction?.onImageTextType3Click(data) }
    }

    override fun setData(data: ImageTextSnippetDataType3?) {
        this.data = data
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        bindRow(data.imageData, data.titleData, data.subtitleData, null, data.bgColor)
        if (data.titleMinLines != Int.MIN_VALUE) titleView.minLines = data.titleMinLines
        if (data.subtitleMinLines != Int.MIN_VALUE) subtitleView.minLines = data.subtitleMinLines
        // The min lines are applied again once the texts are laid out.
        post { onPostedRun(this) }
    }
}
