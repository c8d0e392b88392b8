package com.zomato.ui.lib.organisms.snippets.imagetext.v2type56

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * Holds a [ZV2ImageTextSnippetType56] in a list row.
 */
class ImageTextSnippetType56View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DataBindable<V2ImageTextSnippetDataType56> {

    var data: V2ImageTextSnippetDataType56? = null
        private set

    val snippet = ZV2ImageTextSnippetType56(context)

    init {
        addView(snippet)
    }

    override fun setData(data: V2ImageTextSnippetDataType56?) {
        this.data = data
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        snippet.setData(data)
    }
}
