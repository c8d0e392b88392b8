/*
 * Binds one tag's title and background colour into a text view and turns a tap into a tracked
 * click passed on to the screen; the click handler set at construction reads whatever setData
 * stored last.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.tag.type1

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Shows one [TagLayoutItemDataType1]; a tap is tracked and reported to [interaction]. */
class TagLayoutType1ItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : ZTextView(context, attrs, defStyleAttr), DataBindable<TagLayoutItemDataType1> {

    /** Told when a tag is clicked. */
    interface Interaction {
        fun onTagLayoutType1Clicked(data: TagLayoutItemDataType1)
    }

    var data: TagLayoutItemDataType1? = null
        private set

    init {
        setOnClickListener {
            // Taps before any setData, or after setData(null), do nothing: no tracking and no
            // callback.
            val tag = data ?: return@setOnClickListener
            AppUtils.crashLogger?.getAnalyticsTracker()?.trackClick(tag)
            interaction?.onTagLayoutType1Clicked(tag)
        }
    }

    override fun setData(data: TagLayoutItemDataType1?) {
        this.data = data
        setTextData(data?.titleData)
        // A missing colour falls back to transparent, so a reused view never keeps the previous
        // tag's colour.
        setBackgroundColor(ViewUtils2.getColorFromData(context, data?.bgColor) ?: Color.TRANSPARENT)
    }
}
