package com.zomato.ui.lib.organisms.snippets.imagetext.v2type56

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.utils.ViewUtils2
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

    /** The tag over the top left corner; its background is rounded by half the snippet's height. */
    val topLeftTag = ZTag(context)

    init {
        addView(snippet)
        addView(topLeftTag, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.START))
        topLeftTag.visibility = View.GONE
    }

    override fun setData(data: V2ImageTextSnippetDataType56?) {
        this.data = data
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        snippet.setData(data)
        topLeftTag.setTagData(data.topLeftTagData)
        if (data.topLeftTagData != null) {
            post {
                val color = ViewUtils2.getColor(context, data.topLeftTagData.tagColorData)
                    ?: ViewUtils2.getThemeColor(R.attr.themeColor500, context)
                ViewUtils2.setRoundedBackground(height / 2, color, topLeftTag)
            }
        }
    }
}
