/*
 * Routes a click from one shared View.OnClickListener to one of many UI components, with the
 * branch chosen by the integer clickType set at construction. In each branch, target is cast to
 * the class that branch expects, so the clickType and target pair must match or the cast throws
 * ClassCastException. Each branch then reads state from target and forwards it to a listener,
 * interaction or method on that component, and most calls are skipped silently when that callback
 * is null. A few branches first change state, such as flipping an expand or selection flag or
 * posting a delayed tap, or send analytics before forwarding. Any clickType outside 0 to 28 falls
 * through to the last branch.
 */
package com.zomato.gamification.trivia.quiz

import android.view.View
import androidx.fragment.app.Fragment
import com.library.zomato.ordering.utils.ListUtils

/**
 * Both fields are exposed as plain JVM fields and fixed for the listener's lifetime. clickType
 * picks the branch, and target must be an instance of the class that branch casts to.
 */
class DispatchingClickListener(
    @JvmField val target: Any,
    @JvmField val clickType: Int,
) : View.OnClickListener {

    /**
     * Only branches 0 and 1 forward the clicked view; every other branch works solely from target.
     */
    override fun onClick(view: View) {
        when (clickType) {
            0 -> {
                val quizButton = target as com.zomato.gamification.trivia.quiz.TriviaQuizButton
                val currentData = quizButton.mCurrentData

                // The tap is tracked before the interaction call, with the button's enabled and
                // selected states under the keys var20 and var21, so the event is recorded even
                // when no interaction is set.
                com.library.zomato.ordering.uikit.UiKitTracker.trackEvent(
                    currentData,
                    "tap",
                    hashMapOf(
                        "var20" to quizButton.isEnabled,
                        "var21" to quizButton.isSelected
                    )
                )

                quizButton.interaction?.onButtonClick(view, quizButton.mCurrentData)
            }
            1 -> {
                val toolbar = target as com.zomato.gamification.trivia.views.TriviaToolbar

                // Only the first left icon is passed, looked up through ListUtils.getOrNull. A
                // null toolbarData or leftIconArray short-circuits to a null leftIconData.
                toolbar.leftIconClickListener?.onLeftIconClick(
                    it = view,
                    leftIconData = toolbar.toolbarData
                        ?.leftIconArray
                        ?.let { icons -> ListUtils.getOrNull(0, icons) }
                )
            }
            2 -> {
                val viewHolder = target as com.zomato.library.editiontsp.dashboard.viewholders.EditionDashboardViewHolder

                // Unlike most branches, eventListener is called without a null check.
                viewHolder.eventListener.notifyClick(viewHolder.dataItem)
            }
            3 -> {
                val viewHolder = target as com.zomato.library.editiontsp.misc.viewholders.EditionImageTextType3ViewHolder
                // Nothing is sent when snippetData is null.
                viewHolder.snippetData?.let { data ->
                    viewHolder.listener?.onSnippetButtonClick(data)
                }
            }
            4 -> {
                val dialogView = target as com.zomato.library.editiontsp.misc.views.EditionDialogView

                // The third argument is the constant false for every click routed through here.
                dialogView.interaction?.onDialogButtonClicked(dialogView, dialogView.clickData, false)
            }
            5 -> {
                val bannerView = target as com.zomato.library.editiontsp.misc.views.EditionBannerView
                val provider = kotlin.jvm.internal.t.h

                // Tracking runs before the banner callback. The callback takes its clickAction
                // from buttonData but its second argument from editionButtonData, which are two
                // separate fields of bannerData.
                provider?.getAnalyticsTracker()?.trackButton(bannerView.bannerData?.buttonData)

                bannerView.clickListener?.onBannerButtonClicked(
                    clickAction = bannerView.bannerData?.buttonData?.clickAction,
                    buttonData = bannerView.bannerData?.editionButtonData?.editionActionItemData
                )
            }
            6 -> {
                val bottomSheet = target as com.zomato.library.editiontsp.misc.views.EditionGenericBottomSheet

                // Only act while the sheet is attached and its activity is still alive
                val fragment: Fragment? = if (bottomSheet.isAdded) bottomSheet else null
                val activity = fragment?.activity
                // The non-short-circuit and evaluates both checks. For example, a detached sheet
                // (isAdded false) gives a null fragment and a null activity, so none of the
                // actions below run.
                if (activity != null && (!activity.isFinishing and !activity.isDestroyed)) {
                    // A primary clickAction takes priority; when it is present, the secondary
                    // actions and postPageDetails are both skipped.
                    if (bottomSheet.getViewModel().submitButtonData?.clickAction != null) {
                        bottomSheet.getViewModel().submitButtonData?.clickAction?.let { clickAction ->
                            com.library.zomato.ordering.feed.model.action.FeedActionHelper.phoneVerificationListener?.handleAction(
                                activity = activity,
                                actionData = clickAction,
                                needCompletion = true
                            )
                        }
                    } else {
                        // isValid is true only when secondaryClickActions is non-null and holds at
                        // least one element.
                        val isValid = bottomSheet.getViewModel().submitButtonData?.secondaryClickActions.isNullOrEmpty().not()

                        if (isValid) {
                            // Secondary actions are handed over in list order, each with
                            // needCompletion set to true.
                            bottomSheet.getViewModel().submitButtonData?.secondaryClickActions?.forEach {
                                com.library.zomato.ordering.feed.model.action.FeedActionHelper.phoneVerificationListener?.handleAction(
                                    activity = activity,
                                    actionData = it,
                                    needCompletion = true
                                )
                            }
                        } else {
                            // With neither a primary nor any secondary action, the adapter's
                            // current items are posted to the view model instead.
                            bottomSheet.getViewModel().postPageDetails(bottomSheet.getAdapter().items)
                        }
                    }
                }
            }
            7 -> {
                val optionView = target as com.zomato.library.editiontsp.misc.views.EditionOptionView

                optionView.listener?.onOptionClicked(optionView.option)
            }
            8 -> {
                val photoRow = target as com.zomato.library.mediakit.photos.photos.view.ZGalleryPhotoRow

                photoRow.listener?.onPhotoRowClicked()
            }
            9 -> {
                val tabsFragment = target as com.zomato.restaurantkit.newRestaurant.view.RestaurantTabsFragment

                tabsFragment.refreshMenu()
            }
            10 -> {
                val eventViewModel = target as com.zomato.restaurantkit.newRestaurant.viewmodel.MerchantEventViewModel

                // Nothing is sent when eventData is null; otherwise only its zEvent reaches the
                // listener.
                eventViewModel.eventData?.let { data ->
                    eventViewModel.listener?.onEventClicked(data.zEvent)
                }
            }
            11 -> {
                val actionButtonView = target as com.zomato.ui.atomiclib.molecules.ActionButtonView

                actionButtonView.listener?.onActionButtonClicked(actionButtonView.buttonData?.clickAction)
            }
            12 -> {
                val checkableStrip = target as com.zomato.ui.atomiclib.molecules.ZCheckableStripV2

                // Clicking the strip delegates to its compound button's own click handling, so
                // that button's listeners perform the toggle.
                checkableStrip.compoundButton?.performClick()
            }
            13 -> {
                val stepper = target as com.zomato.ui.atomiclib.molecules.ZStepperV2

                // For example, a BINARY stepper at currentValue 0 does not notify, while a BINARY
                // stepper at 1, or a stepper of any other type at any value, does.
                if (stepper.stepperType != com.zomato.ui.atomiclib.molecules.ZStepperV2.StepperType.BINARY || stepper.currentValue != 0) {
                    stepper.listener?.onStepperChanged()
                }
            }
            14 -> {
                val tvSwitch = target as com.zomato.ui.lib.atom.ZTvSwitch

                // Only a change from off to on is handled here, and a click while onView is
                // already selected does nothing. The listener receives 0 after both views are
                // updated.
                if (!tvSwitch.onView.isSelected) {
                    tvSwitch.onView.isSelected = true
                    tvSwitch.offView.isSelected = false

                    tvSwitch.listener?.onSwitchChanged(0)
                }
            }
            15 -> {
                val viewHolder = target as com.zomato.ui.lib.organisms.snippets.accordion.type1.AccordionSnippetViewHolder

                // interactionListener is called without a null check, but only when snippetData is
                // non-null.
                viewHolder.snippetData?.let { data ->
                    viewHolder.interactionListener.onAccordionSnippetType1ExpandClicked(data)
                }
            }
            16 -> {
                // The flag is flipped before the listener and UI updates, so both see the new
                // value; a null or false isExpanded becomes true. If snippetData or
                // expandCollapseConfig is null, nothing is set and the listener receives null.
                val accordionView = target as com.zomato.ui.lib.organisms.snippets.accordion.type8.AccordionSnippetType8View

                // update the data
                accordionView.snippetData?.expandCollapseConfig?.isExpanded = accordionView.snippetData?.expandCollapseConfig?.isExpanded != true

                // trigger listener
                accordionView.listener?.onAccordion8ExpandCollapseButtonClicked(accordionView.snippetData?.expandCollapseConfig?.isExpanded)

                // update the UI
                accordionView.updateChevron()
                accordionView.updateSubtitles()
            }
            17 -> {
                val crystalView = target as com.zomato.ui.lib.organisms.snippets.crystal.type5.CrystalSnippetType5View

                // This branch only collapses. It sets isExpanded to false, refreshes the view, and
                // then reports false, so the refresh already reflects the collapsed state when the
                // interaction is called.
                crystalView.snippetData?.isExpanded = false
                crystalView.refresh()
                crystalView.interaction?.onSnippetExpanded(crystalView.snippetData, false)
            }
            18 -> {
                val footerView = target as com.zomato.ui.lib.organisms.snippets.footer.FooterSnippetType2View

                // The footer's clickAction is forwarded to onFooterType3Clicked; a null
                // currentData passes null.
                footerView.interaction?.onFooterType3Clicked(footerView.currentData?.clickAction)
            }
            19 -> {
                val headerSnippet = target as com.zomato.ui.lib.organisms.snippets.headers.ZHeaderSnippetType9

                // A null snippetData or bottomContainer passes a null button to the listener.
                headerSnippet.listener?.onHeaderSnippetType9BottomContainerRightButtonClicked(headerSnippet.snippetData?.bottomContainer?.rightButton)
            }
            20 -> {
                val headerView = target as com.zomato.ui.lib.organisms.snippets.headers.HeaderType4View

                headerView.listener?.onHeaderType4Clicked(headerView.currentData)
            }
            21 -> {
                val actionSnippetView = target as com.zomato.ui.lib.organisms.snippets.imagetext.actioin.type.ActionSnippetType4View

                // The same toggle rule applies here: a null or false isSelected becomes true. The
                // listener is called afterwards with the updated data.
                actionSnippetView.snippetData?.toggleData?.isSelected = actionSnippetView.snippetData?.toggleData?.isSelected != true

                actionSnippetView.listener?.onSwitchClicked(actionSnippetView, actionSnippetView.snippetData)
            }
            22 -> {
                val interactiveSnippet = target as com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1.InteractiveSnippetType1

                // The snippet itself performs its action; this branch makes no listener or null
                // checks.
                interactiveSnippet.performAction()
            }
            23 -> {
                val tagLayout = target as com.zomato.ui.lib.organisms.snippets.imagetext.tag.type5.ZTagLayout5

                tagLayout.interaction?.onZTagLayout5Clicked(tagLayout.tagLayoutData)
            }
            24 -> {
                val viewHolder = target as com.zomato.ui.lib.organisms.snippets.imagetext.type13.ZImageTextSnippetType13.ViewHolder

                viewHolder.snippetData?.let { data ->
                    viewHolder.listener?.onImageTextSnippetType13Clicked(data)
                }
            }
            25 -> {
                val snippetView = target as com.zomato.ui.lib.organisms.snippets.imagetext.type2.ImageTextSnippetView

                snippetView.interaction?.onImageTextType2Click(snippetView.snippetData)
            }
            26 -> {
                val snippetHolder = target as com.zomato.ui.lib.organisms.snippets.imagetext.type24.ImageTextSnippetView.ImageTextSnippetHolder

                // The tap action runs 200 ms later on the container's message queue rather than
                // immediately, and only if the container is still able to post.
                snippetHolder.container.postDelayed({
                    snippetHolder.performTapAction()
                }, 200)
            }
            27 -> {
                val snippetView = target as com.zomato.ui.lib.organisms.snippets.imagetext.type32.ImageTextSnippetType32View
                val provider = kotlin.jvm.internal.t.h

                // Tracking uses the bottomButton before the listener receives the whole
                // snippetData.
                provider?.getAnalyticsTracker()?.trackButton(snippetView.snippetData?.bottomButton)

                snippetView.listener?.onSnippetType32BottomButtonClicked(snippetView.snippetData)
            }
            28 -> {
                val snippetView = target as com.zomato.ui.lib.organisms.snippets.imagetext.type38.ImageTextSnippetType38View

                snippetView.listener?.onMenuItemDescriptionExpanded(snippetView.snippetData)
            }
            else -> {
                // This is the fallback for any clickType not matched above, including negative
                // values and values above 28.
                val snippetView = target as com.zomato.ui.lib.organisms.snippets.imagetext.type41.ImageTextSnippetType41View

                snippetView.listener?.onImageTextType41Click(snippetView.currentData)
            }
        }
    }
}
