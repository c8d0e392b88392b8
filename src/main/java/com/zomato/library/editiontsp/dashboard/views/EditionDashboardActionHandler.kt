/*
 * Turns taps on the edition dashboard's snippets, buttons, transactions and credit-limit cards
 * into navigation for the one EditionDashboardFragment passed in. Six handlers first check that
 * the fragment is added and its activity is not finishing or destroyed. They then read a click
 * action from the tapped model and send it to EditionTSPUtils.handleEditionAction or to
 * FeedActionHelper's phoneVerificationListener. The primary, secondary and right-button handlers
 * skip those checks and use EditionDashboardFragment.handleActionItem instead. Two action kinds
 * are handled here directly: a pay_bill deeplink opens EditionPayBillActivity for a result, and an
 * edition_redeem_sheet action shows EditionRedeemBottomSheet.
 */
package com.zomato.library.editiontsp.dashboard.views

import android.content.Intent
import android.os.Bundle
import androidx.core.app.ActivityOptionsCompat
import com.application.zomato.R
import com.library.zomato.ordering.feed.model.action.FeedActionHelper
import com.zomato.library.editiontsp.EditionTspCallback
import com.zomato.library.editiontsp.dashboard.viewholders.EditionCreditLimitViewHolder
import com.zomato.library.editiontsp.dashboard.viewholders.EditionDashboardViewHolder
import com.zomato.library.editiontsp.misc.EditionTSPUtils
import com.zomato.library.editiontsp.misc.models.EditionActionItemData
import com.zomato.library.editiontsp.misc.models.EditionCreditLimitData
import com.zomato.library.editiontsp.misc.models.EditionTransactionModel
import com.zomato.library.editiontsp.misc.models.EditionZV2ImageTextSnippetDataType55
import com.zomato.library.editiontsp.misc.views.EditionOptionView
import com.zomato.library.editiontsp.paybill.EditionPayBillActivity
import com.zomato.library.editiontsp.redeem.EditionRedeemBottomSheet
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.tooltip.TooltipActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type55.ZV2ImageTextSnippetDataType55
import java.lang.ref.WeakReference

public class EditionDashboardActionHandler(val fragment: EditionDashboardFragment) : EditionDashboardViewHolder.Listener, EditionOptionView.Listener, EditionCreditLimitViewHolder.Listener {
    override fun onNoAction() {
    }

    override fun onEditionBottomButtonClicked(data: EditionZV2ImageTextSnippetDataType55?) {
        // These guards stop all work once the fragment is detached or its activity is going away,
        // because the activity is the context every branch below needs.
        if (!fragment.isAdded) return
        val activity = fragment.activity ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        // The edition-specific action item takes precedence over the generic clickAction, so a
        // button with both set takes the edition path. With neither set the tap is ignored.
        val clickAction = data?.editionBottomButton?.editionActionItemData
            ?: data?.editionBottomButton?.clickAction
            ?: return
        if (clickAction is EditionActionItemData) {
            EditionTSPUtils.handleEditionAction(activity, clickAction)
        }
        else {
            // If phoneVerificationListener is null the safe call does nothing and the tap is
            // dropped silently. Every call in this class passes true as the third argument.
            FeedActionHelper.phoneVerificationListener?.handleAction(activity, clickAction, true)
        }
    }

    override fun onCreditLimitImageClicked(item: EditionCreditLimitData?) {
        if (!fragment.isAdded) return
        val activity = fragment.activity ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        // A null item or an image without a click action ends the call with no effect.
        if (item == null) return
        val clickAction = item.imageData?.clickAction ?: return
        FeedActionHelper.phoneVerificationListener?.handleAction(activity, clickAction, true)
    }

    override fun onV2ImageTextSnippet55Clicked(data: ZV2ImageTextSnippetDataType55?) {
    }

    override fun onImageTextSnippet55BottomButtonClicked(data: ZV2ImageTextSnippetDataType55?) {
    }

    override fun onPrimaryButtonClicked(buttonData: ButtonData?) {
        // The action goes straight to the fragment's shared handler, with no lifecycle checks in
        // this method.
        EditionDashboardFragment.handleActionItem(fragment, buttonData?.clickAction, null)
    }

    override fun onDeeplinkButtonClicked(buttonData: ButtonData?) {
        if (!fragment.isAdded) return
        val activity = fragment.activity ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        // The safe cast gives null for any action that is not a deeplink, and that sends it to the
        // else branch below.
        val actionData = buttonData?.clickAction?.actionData as? DeeplinkActionData
        val url = actionData?.url
        // The match ignores case and may sit anywhere in the URL, so a URL containing PAY_BILL
        // also opens the pay-bill screen, and that deeplink is not handled any further.
        if (url != null && url.contains("pay_bill", true)) {
            val intent = Intent(activity, EditionPayBillActivity::class.java)
            // Starting through the fragment sends the result for request code 100 back to the
            // fragment. The animation pair gives no enter animation (0) and a fast fade-out on
            // exit.
            fragment.startActivityForResult(intent, 100, ActivityOptionsCompat.makeCustomAnimation(activity, 0, R.anim.fade_out_fast).toBundle())
        }
        else {
            val clickAction = buttonData?.clickAction
            clickAction?.let { FeedActionHelper.phoneVerificationListener?.handleAction(activity, it, true) }
        }
    }

    override fun onSecondaryButtonClicked(buttonData: ButtonData?) {
        EditionDashboardFragment.handleActionItem(fragment, buttonData?.clickAction, null)
    }

    override fun onTransactionTooltipClicked(anchor: ZTextView, data: EditionTransactionModel?) {
        if (!fragment.isAdded) return
        val activity = fragment.activity ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        if (data == null) return
        val actionData = data.titleData?.suffixIcon?.clickAction ?: return
        // A tooltip action shows a tooltip anchored on the tapped text view instead of navigating,
        // and the activity is passed inside a WeakReference.
        if (actionData.actionData is TooltipActionData) {
            EditionTspCallback().showTooltip(WeakReference(activity), anchor, actionData.actionData as? TooltipActionData)
        }
        else {
            FeedActionHelper.phoneVerificationListener?.handleAction(activity, actionData, true)
        }
    }

    override fun onTransactionClicked(data: EditionTransactionModel?) {
        if (!fragment.isAdded) return
        val activity = fragment.activity ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        // Unlike the other transaction handlers, this one does not stop on null data. A null
        // clickAction is passed to handleEditionAction as it is.
        EditionTSPUtils.handleEditionAction(activity, data?.clickAction)
    }

    override fun onTransactionPrefixIconClicked(anchor: ZTextView, data: EditionTransactionModel?) {
        if (!fragment.isAdded) return
        val activity = fragment.activity ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        if (data == null) return
        val actionData = data.titleData?.prefixIcon?.clickAction ?: return
        FeedActionHelper.phoneVerificationListener?.handleAction(activity, actionData, true)
    }

    override fun onImageTextSnippet55RightButtonClicked(data: ZV2ImageTextSnippetDataType55?) {
        val actionType = data?.rightButton?.clickAction?.actionType
        // The comparison is exact and case-sensitive. Null data or a missing right button gives a
        // null actionType, which falls to the else branch.
        if (actionType == "edition_redeem_sheet") {
            // Nothing is shown when the fragment has no activity. Otherwise the sheet gets an
            // empty argument bundle and is shown under the tag EditionRedeemSheet.
            fragment.activity?.supportFragmentManager?.let {
                val bundle = Bundle()
                EditionRedeemBottomSheet().apply {
                    arguments = bundle
                    show(it, "EditionRedeemSheet")
                }
            }
        }
        else {
            val action = data?.rightButton?.clickAction
            EditionDashboardFragment.handleActionItem(fragment, action, null)
        }
    }
}
