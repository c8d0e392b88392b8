/*
 * Routes the click actions of the address page's rows to the shared action handler of
 * FeedActionHelper. Both callbacks take the ActionItemData from their row and pass it to
 * runAction. runAction drops the action when it is null, when the weak reference no longer holds
 * the activity, or when that activity is finishing or destroyed. Holding the activity weakly means
 * this handler does not keep a closed page in memory.
 */
package com.zomato.edition.address.views

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.library.zomato.ordering.feed.model.action.FeedActionHelper
import com.zomato.edition.address.viewmodels.EditionAddressViewModel
import com.zomato.library.editiontsp.misc.helpers.EditionRendererHelper
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.utils.rv.viewrenderer.SectionHeaderVR
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.SectionHeaderViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.TextSnippetViewHolder

/**
 * The interaction of the address page's rows: a section header's button and a tapped text run
 * their click actions through the app's edition action handler, while the page's activity is
 * alive.
 */
class EditionActionHandler(
    private val activityRef: java.lang.ref.WeakReference<FragmentActivity?>,
    val adapterProvider: EditionRendererHelper.EditionAdapterProvider,
    val viewModel: EditionAddressViewModel,
    val fragment: EditionAddressFragment
) : SectionHeaderViewHolder.SectionHeaderListener, TextSnippetViewHolder.Interaction {

    override fun onBottomButtonClicked(data: SectionHeaderVR.Data?) {
        // Any missing link in the chain (no row data, no button, no click action) gives null,
        // which runAction ignores.
        runAction(data?.data?.buttonData?.clickAction)
    }

    override fun onTextClicked(textView: View, data: ZTextViewItemRendererData) {
        // The row data is never null here, but its click action may be.
        runAction(data.textViewItemData.clickAction)
    }

    private fun runAction(action: ActionItemData?) {
        // The reference is cleared once the activity has been collected, so there is nothing left
        // to run the action against.
        val activity = activityRef.get() ?: return
        if (action == null || activity.isFinishing || activity.isDestroyed) return
        // If no action handler is registered, the call is skipped and the click does nothing.
        FeedActionHelper.actionHandler?.handleAction(activity, action, true)
    }
}
