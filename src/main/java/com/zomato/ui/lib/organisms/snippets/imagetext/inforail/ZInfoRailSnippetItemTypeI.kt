package com.zomato.ui.lib.organisms.snippets.imagetext.inforail

import android.content.Context
import android.util.AttributeSet
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.imagetext.common.ImageTextRowView
import java.lang.ref.WeakReference

/**
 * Shows one [RailItemsData] of an info rail. The rail's listener is held weakly in
 * [interactionRef], so a kept item does not keep the screen alive.
 */
class ZInfoRailSnippetItemTypeI @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageTextRowView(context, attrs, defStyleAttr), DataBindable<RailItemsData> {

    var interactionRef: WeakReference<RailItemClickListener>? = null

    var data: RailItemsData? = null
        private set

    init {
        setOnClickListener { interactionRef?.get()?.onItemClicked(data) }
    }

    override fun setData(data: RailItemsData?) {
        this.data = data
        bindRow(data?.imageData, data?.titleData, data?.subtitleData)
    }
}
