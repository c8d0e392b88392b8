package com.zomato.ui.lib.organisms.snippets.imagetext.type14

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.imagetext.common.ImageTextRowView

/** Shows an [ImageTextSnippetDataType14]: image, title and subtitle; its image sits in [imageContainer]. */
class ZImageTextSnippetType14 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageTextRowView(context, attrs, defStyleAttr), DataBindable<ImageTextSnippetDataType14> {

    var data: ImageTextSnippetDataType14? = null
        private set

    /** The view around the image, whose margins the list adjusts. */
    val imageContainer: View?
        get() = imageView

    override fun setData(data: ImageTextSnippetDataType14?) {
        this.data = data
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        bindRow(data.imageData, data.title, data.subtitle, null, data.bgColor)
    }
}
