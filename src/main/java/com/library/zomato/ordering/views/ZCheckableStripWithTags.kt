package com.library.zomato.ordering.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.CheckBox
import android.widget.LinearLayout
import com.library.zomato.ordering.menucart.rv.viewholders.OnClickDispatcher
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.utils.ViewUtils2

/**
 * A checkable row: a check box, a title and tags after it. A tap anywhere on the row toggles the
 * check box ([checkableView]), whose own listener hears the change.
 */
class ZCheckableStripWithTags @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    var checkableView: CheckBox? = CheckBox(context)
    private val titleView = ZTextView(context)
    private val tagsContainer = LinearLayout(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(checkableView)
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(tagsContainer)
        setOnClickListener(OnClickDispatcher(this, 27))
    }

    fun setData(title: TextData?, tags: List<TagData>?, isChecked: Boolean) {
        ViewUtils2.setTextData(titleView, title)
        tagsContainer.removeAllViews()
        tags?.forEach { tag -> tagsContainer.addView(ZTag(context).also { it.setTagData(tag) }) }
        checkableView?.isChecked = isChecked
    }
}
