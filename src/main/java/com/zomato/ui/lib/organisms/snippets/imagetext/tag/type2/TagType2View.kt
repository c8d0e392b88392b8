package com.zomato.ui.lib.organisms.snippets.imagetext.tag.type2

import android.content.Context
import android.util.AttributeSet
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Shows a tag of the type 2 tag layout; a tap is reported to [listener]. */
class TagType2View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var listener: Listener? = null
) : ZTextView(context, attrs, defStyleAttr), DataBindable<TagData> {

    /** Told when the tag is clicked. */
    interface Listener {
        fun onTagLayoutType2Clicked(data: TagData?)
    }

    var tagData: TagData? = null
        private set

    init {
        setOnClickListener { listener?.onTagLayoutType2Clicked(tagData) }
    }

    override fun setData(data: TagData?) {
        tagData = data
        setTextData(data?.tagText)
    }
}
