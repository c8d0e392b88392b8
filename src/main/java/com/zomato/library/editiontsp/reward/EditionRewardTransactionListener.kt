/*
 * Handles taps inside transaction rows of the reward page. Each handler returns early if the
 * fragment is not added, then acts only when the activity exists and is neither finishing nor
 * destroyed. Title suffix icons show a tooltip when their action carries tooltip data, and
 * otherwise go to the phone verification listener. Row taps go to the shared edition action
 * handler, and prefix icons go to the phone verification listener.
 */
package com.zomato.library.editiontsp.reward

import com.library.zomato.ordering.feed.model.action.FeedActionHelper
import com.zomato.library.editiontsp.EditionTspCallback
import com.zomato.library.editiontsp.dashboard.viewholders.EditionDashboardViewHolder
import com.zomato.library.editiontsp.misc.EditionTSPUtils
import com.zomato.library.editiontsp.misc.models.EditionTransactionModel
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.lib.data.tooltip.TooltipActionData
import java.lang.ref.WeakReference

class EditionRewardTransactionListener(val fragment: EditionRewardFragment) : EditionDashboardViewHolder.Interaction {
    override fun onTitleTooltipClick(view: ZTextView?, model: EditionTransactionModel?) {
        if (!fragment.isAdded) return
        val context = fragment.activity
        if (context != null && !context.isFinishing && !context.isDestroyed) {
            model?.titleData?.suffixIcon?.clickAction?.let {
                // The type check picks the tooltip path; the activity is handed over inside a
                // WeakReference.
                if (it.actionData is TooltipActionData) {
                    EditionTspCallback().showTooltip(
                        WeakReference(context),
                        view,
                        it.actionData as? TooltipActionData
                    )
                } else {
                    FeedActionHelper.phoneVerificationListener?.handleClickAction(context, it, true)
                }
            }
        }
    }

    override fun onTransactionClick(model: EditionTransactionModel?) {
        if (!fragment.isAdded) return
        val context = fragment.activity
        if (context != null && !context.isFinishing && !context.isDestroyed) {
            // The action is passed on as is, even when the model or its action is null.
            EditionTSPUtils.handleEditionAction(context, model?.clickAction)
        }
    }

    override fun onTitlePrefixIconClick(view: ZTextView?, model: EditionTransactionModel?) {
        if (!fragment.isAdded) return
        val context = fragment.activity
        if (context != null && !context.isFinishing && !context.isDestroyed) {
            model?.titleData?.prefixIcon?.clickAction?.let {
                FeedActionHelper.phoneVerificationListener?.handleClickAction(context, it, true)
            }
        }
    }
}
