/*
 * Routes clicks from many unrelated screens through one View.OnClickListener. Each instance is
 * built with a target, an integer kind and an argument, and onClick runs the branch for that kind.
 * Each branch casts the target and argument to the types it expects, may record an analytics
 * click, and then calls back into the target or a view model. Branches share no state. A branch
 * gets what it needs from the constructor, apart from values it reads from views or mutable
 * holders at click time.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v1

import android.app.Activity
import android.view.View
import androidx.core.app.ActivityCompat

import com.application.zomato.R
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.crystal.data.CrystalUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.ZV2RestaurantCardType4
import com.zomato.ui.lib.organisms.snippets.rescards.vtype2.RestaurantCardVType2
import com.zomato.ui.lib.snippets.ZCheckBoxType3Snippet
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.TextSnippetViewHolder

import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.t

import payments.zomato.paymentkit.cards.recachecard.CardCVVFragment
import payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments.ExpandablePaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments.ExpandablePaymentOptionViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.sectionfooter.SectionFooter
import payments.zomato.paymentkit.recyclerviewcomponents.sectionfooter.SectionFooterItem
import payments.zomato.upibind.flows.manage.fragments.manage_upi_account.views.ManageParentFragment
import payments.zomato.upibind.flows.manage.fragments.pay_info_page.data.PayInfoPageResponseContainer
import payments.zomato.upibind.flows.manage.fragments.pay_info_page.views.PayInfoPageFragment
import payments.zomato.upibind.flows.onboarding.fragments.select_bank.views.PopularBankView
import payments.zomato.upibind.upiui.popularbankview.PopularBankViewData
import payments.zomato.wallet.userdetails.domainComponents.UserDetailsViewModel
import payments.zomato.wallet.userdetails.view.ZWalletPollingFragment

/** Shared click listener; [kind] selects which bound action runs on [target] with [argument]. */
class ClickDispatcher(val target: Any?, val kind: Int, val argument: Any?) : View.OnClickListener {

    /**
     * The clicked view v is never read. The casts are not checked against kind. A dispatcher built
     * with a kind whose target or argument has another type throws ClassCastException on its first
     * click, not at construction.
     */
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val target = target as EditionKycListObserver
                val argument = argument as CartDeliveryInstructionData
                // interaction is nullable, so when no interaction is attached the click is dropped
                // without any effect.
                target.interaction?.onDeliveryInstructionClicked(argument)
            }
            1 -> {
                val target = target as ZV2RestaurantCardType4
                val item = argument as ActionItemData
                val trackingProvider = t.h
                // Tracking runs before the interaction call, and only when a tracker is available.
                // The click is still forwarded when there is no tracker.
                trackingProvider?.analyticsTracker()
                    ?.let { it.trackClick(target.currentData?.bottomContainer) }
                target.interaction?.onBottomContainerClicked(item)
            }
            2 -> {
                val target = target as RestaurantCardVType2.ParentViewInteraction
                val argument = argument as RestaurantCardVType2
                // The argument is cast but not passed on. Only the card click callback runs.
                target.onCardClicked()
            }
            3 -> {
                val target = target as ZCheckBoxType3Snippet
                val item = argument as ActionItemData
                val entity = target.currentData
                val trackingProvider = t.h
                // When the snippet has no bound data, entity is null and the tracking list passed
                // on is null.
                trackingProvider?.analyticsTracker()?.let {
                    it.trackClick(
                        BaseTrackingData.fromTrackingDataList(entity?.trackingDataList)
                    )
                }
                // Without its own click action, a check box that carries one is just toggled
                if (entity?.clickAction == null && entity?.checkBoxData?.clickActionData != null) {
                    target.checkBox.toggle()
                } else {
                    target.interaction?.onCheckBoxSnippetClicked(item)
                }
            }
            4 -> {
                val target = target as TextSnippetViewHolder
                val argument = argument as ZTextView
                target.interaction?.onTextClicked(argument, target.currentData)
            }
            5 -> {
                val target = target as CardCVVFragment
                val argument = argument as Ref.ObjectRef<String>
                val binding = target.binding

                // The Ref box's element is read at click time, so the event carries the last
                // string assigned to it after this listener was built. The second value is "1"
                // when the consent box is checked and "0" otherwise.
                CrystalUtils.trackEvent(
                    "SDKCardConsentTapped",
                    if (binding.consentCheckBox.isChecked) "1" else "0",
                    argument.element
                )
            }
            6 -> {
                val target = target as ExpandablePaymentOptionViewHolder
                val data = argument as ExpandablePaymentOption

                // The expansion state is read from the chevron glyph. If it shows the down
                // chevron, the option is treated as collapsed and is expanded. Any other text
                // collapses it. showExpanded is also written on the data object, so the state is
                // kept with the model and not only in the view.
                if ((target.chevronIconLazy.value as ZIconFontTextView).text == target.itemView.context.resources.getString(R.string.icon_font_chevron_down_large)) {
                    target.setExpanded(true, data)
                    data.showExpanded = true
                } else {
                    target.setExpanded(false, data)
                    data.showExpanded = false
                }
            }
            7 -> {
                val target = target as SectionFooter.Listener?
                val item = argument as SectionFooterItem
                // The target is nullable here, so a null listener makes the click a no-op.
                target?.onSectionFooterClicked(item)
            }
            8 -> {
                val target = target as ManageParentFragment
                val data = argument as ButtonData
                // The loader is shown before the click action goes to the shared view model, and
                // this branch does not hide it.
                target.buttonWithLoader?.showLoader(true)
                val trackingProvider = AppUtils.initProvider
                val tracker = trackingProvider?.analyticsTracker()
                if (tracker != null) {
                    tracker.trackClick(data)
                }
                target.sharedViewModel.handleClickAction(data.clickAction)
            }
            9 -> {
                val target = target as PayInfoPageResponseContainer
                val argument = argument as PayInfoPageFragment
                val trackingProvider = AppUtils.initProvider
                val tracker = trackingProvider?.analyticsTracker()
                if (tracker != null) {
                    tracker.trackClick(
                        (target?.bottomSnippet?.rightButton)
                    )
                }
                // The right button is tracked even when it is null. The fragment only handles a
                // click action when one exists.
                target.bottomSnippet?.rightButton?.clickAction?.let {
                    argument.handleClickAction(it)
                }
            }
            10 -> {
                val target = target as PopularBankView
                val item = argument as PopularBankViewData
                // Hands the view and the bank data to the handler declared on the PopularBankView
                // class.
                PopularBankView.onBankClicked(target, item)
            }
            11 -> {
                val target = target as Activity
                val argument = argument as Array<String>

                // Android delivers 9004 back as the request code in the activity's permission
                // result callback, so the result handler must match on that same value.
                ActivityCompat.requestPermissions(
                    target,
                    argument,
                    9004
                )
            }
            12 -> {
                val target = target as Function0<Unit>
                val argument = argument as View
                // The callback runs before the view is hidden, so it still sees the view as
                // visible.
                target()
                argument.visibility = View.GONE
            }
            else -> {
                // Any kind outside 0 to 12 lands here. An unexpected kind is treated as the wallet
                // polling button and fails with a cast error if the target is anything else.
                val target = target as ZWalletPollingFragment
                val argument = argument as ButtonData
                // Reading viewModelLazy through value creates the view model on first access if it
                // does not exist yet.
                val viewModel = target.viewModelLazy.value as UserDetailsViewModel
                viewModel.onButtonClicked(argument)
            }
        }
    }
}
