/*
 * Rebuilds a LinearLayout's children from a MultiTagData on each call. Each tag becomes a ZTag,
 * with an icon-font glyph view between neighbouring tags, laid out vertically or horizontally as
 * the data says.
 */
package com.zomato.ui.lib.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.lib.data.MultiTagData

/**
 * A row (or column, when the data's orientation is "vertical") of tags, with the data's
 * delimiter icon between neighbouring tags. Hidden when there are no tags.
 */
class ZMultiTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        gravity = Gravity.CENTER_VERTICAL
    }

    fun setMultiTagDataWithVisibility(data: MultiTagData?) {
        // Clearing first means each call shows only the new data's tags, never those of an earlier
        // call.
        removeAllViews()
        val tags = data?.tagDataList.orEmpty()
        if (tags.isEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        // Any orientation other than "vertical" in any letter case, null included, gives
        // HORIZONTAL.
        orientation = if (data?.orientation.equals("vertical", ignoreCase = true)) VERTICAL else HORIZONTAL
        tags.forEachIndexed { index, tagData ->
            if (index > 0) {
                // No glyph is added when the icon code is null or empty; with a code, three tags
                // give tag, icon, tag, icon, tag.
                data?.iconData?.code?.takeIf { it.isNotEmpty() }?.let { code ->
                    addView(ZIconFontTextView(context).apply { text = code })
                }
            }
            addView(ZTag(context).apply { setTagData(tagData) })
        }
    }
}
