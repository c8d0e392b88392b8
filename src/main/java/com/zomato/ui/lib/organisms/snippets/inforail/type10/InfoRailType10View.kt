package com.zomato.ui.lib.organisms.snippets.inforail.type10

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * Info rail type 10. Once laid out it records its height on its data, and on a later bind it keeps
 * at least that height, so the row does not jump while its content reloads.
 */
class InfoRailType10View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<InfoRailDataType10> {

    var data: InfoRailDataType10? = null
        private set

    init {
        orientation = HORIZONTAL
    }

    override fun setData(data: InfoRailDataType10?) {
        this.data = data
        minimumHeight = data?.viewHeight ?: 0
        if (data != null) {
            post { if (this.data === data && height > 0) data.setViewHeight(height) }
        }
    }
}
