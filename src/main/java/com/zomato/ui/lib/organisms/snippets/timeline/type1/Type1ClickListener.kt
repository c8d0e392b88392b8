/*
 * Dispatches one View click to one of seven branches picked by an integer code, casting the stored
 * target and payload to that code's expected types. Codes 0 to 4 call listener or interactor
 * methods reached through the target, code 5 goes to PopularBankView.listener, and any other code
 * goes to UpiGenericBottomSheet.handleOverlayClick.
 */
package com.zomato.ui.lib.organisms.snippets.timeline.type1

import android.view.View
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.organisms.snippets.accordion.type1.TimelineItem
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.SingleTagViewHolder
import payments.zomato.paymentkit.paymentmethodsv2.response.BannerData
import payments.zomato.paymentkit.recyclerviewcomponents.banner.BannerItemViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.imageheader.ImageHeaderItem
import payments.zomato.paymentkit.recyclerviewcomponents.imageheader.ImageHeaderRenderer
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentMethodOptionRenderer
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.upibind.flows.onboarding.fragments.select_bank.views.PopularBankView
import payments.zomato.upibind.generic.bottomsheet.UpiGenericBottomSheet
import payments.zomato.upibind.upiui.popularbankview.PopularBankViewData

/**
 * Shared click listener; [identifier] selects which handler gets the click,
 * [target] is the receiving object and [payload] the clicked data.
 */
class Type1ClickListener(
      private val target: Any?,
      private val identifier: Int,
      private val payload: Any?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (identifier) {
            0 -> {
                (target as TimelineType1Container).let {
                    val timelineItem = payload as TimelineItem
                    // The target must be a non-null container. A timeline item whose item is not
                    // ButtonData passes null to the listener rather than failing the cast.
                    it.listener?.onTimelineContainerButtonClicked(timelineItem.item as? ButtonData)
                }
            }
            1 -> {
                // Calls through the view holder's own interaction field, which may be null.
                with(target as SingleTagViewHolder) {
                    val clickAction = payload as ActionItemData
                    interaction?.onSingleTagItemClicked(clickAction)
                }
            }
            2 -> {
                // A null listener skips the call, but the payload is still cast to a non-null
                // BannerData first.
                with(target as BannerItemViewHolder.BannerItemListener?) {
                    val item = payload as BannerData
                    this?.onBannerSelected(item)
                }
            }
            3 -> {
                with(target as ImageHeaderRenderer.ImageHeaderListener?) {
                    val item = payload as ImageHeaderItem
                    this?.onImageHeaderClicked(item)
                }
            }
            4 -> {
                val callback = target as PaymentMethodOptionRenderer.PaymentOptionCallback?
                val item = payload as PaymentOption
                // The clicked view is passed on with v!!, so this branch needs a non-null view.
                callback?.onPaymentOptionClicked(v!!, item)
            }
            5 -> {
                // Both target and payload may be null here.
                PopularBankView.listener(target as PopularBankView?, payload as PopularBankViewData?)
            }
            else -> {
                // Roles are swapped in this branch: the target is the icon data and the payload is
                // the bottom sheet, and both must be non-null.
                UpiGenericBottomSheet.handleOverlayClick(target as IconData, payload as UpiGenericBottomSheet)
            }
        }
    }
}
