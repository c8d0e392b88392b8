package com.zomato.library.editiontsp.misc.helpers

import android.app.Activity
import android.view.View
import com.library.zomato.ordering.feed.model.action.FeedActionHelper
import com.zomato.ui.atomiclib.utils.rv.adapter.BaseAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.utils.rv.viewrenderer.SectionHeaderVR
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.SectionHeaderViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.TextSnippetViewHolder

/**
 * The interaction of an edition list page's renderers: a section header's button and a tapped text
 * run their click actions on [activity] through the app's edition action handler. [adapter] is the
 * list the page shows, read afresh on each call.
 */
class EditionAdapterHelper private constructor(
    private val activity: Activity?,
    private val adapterSource: () -> BaseAdapter<*>?
) : SectionHeaderViewHolder.SectionHeaderListener, TextSnippetViewHolder.Interaction {

    /** Gives the helper the adapter of the page it serves. */
    interface EditionAdapterProvider {
        fun getAdapter(): UniversalAdapter?
    }

    constructor(activity: Activity?, provider: EditionAdapterProvider) : this(activity, { provider.getAdapter() })

    constructor(activity: Activity?, provider: EditionRendererHelper.EditionAdapterProvider) :
        this(activity, { provider.getAdapter() })

    val adapter: BaseAdapter<*>?
        get() = adapterSource()

    override fun onBottomButtonClicked(data: SectionHeaderVR.Data?) {
        val action = data?.data?.buttonData?.clickAction ?: return
        FeedActionHelper.phoneVerificationListener?.handleClickAction(activity, action, true)
    }

    override fun onTextClicked(textView: View, data: ZTextViewItemRendererData) {
        val action = data.textViewItemData.clickAction ?: return
        FeedActionHelper.phoneVerificationListener?.handleClickAction(activity, action, true)
    }
}
