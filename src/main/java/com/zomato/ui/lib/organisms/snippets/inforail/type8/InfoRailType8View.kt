package com.zomato.ui.lib.organisms.snippets.inforail.type8

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * The view of an info rail (type 8) item, as a page of a "type_8_info_rail" gallery; it holds the
 * item it shows, which the gallery finds by its id.
 */
open class InfoRailType8View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DataBindable<InfoRailType8Data> {

    /** The item shown, or null before the first [setData]. */
    var data: InfoRailType8Data? = null
        private set

    override fun setData(data: InfoRailType8Data?) {
        this.data = data
    }
}
