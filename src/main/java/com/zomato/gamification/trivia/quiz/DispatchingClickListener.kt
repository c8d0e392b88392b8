package com.zomato.gamification.trivia.quiz

import android.view.View
import androidx.fragment.app.Fragment
import com.library.zomato.ordering.utils.ListUtils

/**
 * Routes clicks for many view types through one listener. clickType picks the branch, and target
 * must be the class that branch casts to. A mismatch throws ClassCastException, and any unlisted
 * clickType, including negatives, falls to the last branch.
 */
class DispatchingClickListener(
    @JvmField val target: Any,
    @JvmField val clickType: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (clickType) {
            0 -> {
                val t = target as com.zomato.gamification.trivia.quiz.TriviaQuizButton
                val currentData = t.mCurrentData

                // Tracking runs before the interaction callback and records isEnabled and
                // isSelected as they are at tap time. It runs even when interaction is null.
                com.library.zomato.ordering.uikit.UiKitTracker.trackEvent(
                    currentData,
                    "tap",
                    hashMapOf(
                        "var20" to t.isEnabled,
                        "var21" to t.isSelected
                    )
                )

                t.interaction?.onButtonClick(view, t.mCurrentData)
            }
            1 -> {
                val t = target as com.zomato.gamification.trivia.views.TriviaToolbar

                t.leftIconClickListener?.onLeftIconClick(
                    it = view,
                    leftIconData = t.toolbarData
                        ?.leftIconArray
                        ?.let { icons -> ListUtils.getOrNull(0, icons) }
                )
            }
            2 -> {
                val t = target as com.zomato.library.editiontsp.dashboard.viewholders.EditionDashboardViewHolder

                t.eventListener.notifyClick(t.dataItem)
            }
            3 -> {
                val t = target as com.zomato.library.editiontsp.misc.viewholders.EditionImageTextType3ViewHolder
                t.snippetData?.let { data ->
                    t.listener?.onSnippetButtonClick(data)
                }
            }
            4 -> {
                val t = target as com.zomato.library.editiontsp.misc.views.EditionDialogView

                t.interaction?.onDialogButtonClicked(t, t.clickData, false)
            }
            5 -> {
                val t = target as com.zomato.library.editiontsp.misc.views.EditionBannerView
                // When provider is null, tracking is skipped but the banner click is still
                // delivered. The same holds at 228.
                val provider = kotlin.jvm.internal.t.h

                provider?.getAnalyticsTracker()?.trackButton(t.bannerData?.buttonData)

                t.clickListener?.onBannerButtonClicked(
                    clickAction = t.bannerData?.buttonData?.clickAction,
                    buttonData = t.bannerData?.editionButtonData?.editionActionItemData
                )
            }
            6 -> {
                val t = target as com.zomato.library.editiontsp.misc.views.EditionGenericBottomSheet

                // Only act while the sheet is attached and its activity is still alive
                val fragment: Fragment? = if (t.isAdded) t else null
                val activity = fragment?.activity
                // Dialog actions need a live activity, so a detached sheet or a finishing or
                // destroyed activity makes the click do nothing.
                if (activity != null && (!activity.isFinishing and !activity.isDestroyed)) {
                    // A primary clickAction wins, and secondaryClickActions are ignored whenever
                    // it is set.
                    if (t.getViewModel().submitButtonData?.clickAction != null) {
                        t.getViewModel().submitButtonData?.clickAction?.let { clickAction ->
                            com.library.zomato.ordering.feed.model.action.FeedActionHelper.phoneVerificationListener?.handleAction(
                                activity = activity,
                                actionData = clickAction,
                                needCompletion = true
                            )
                        }
                    } else {
                        // A null submitButtonData, a null list or an empty list all count as
                        // invalid.
                        val isValid = t.getViewModel().submitButtonData?.secondaryClickActions.isNullOrEmpty().not()

                        if (isValid) {
                            // Each secondary action is handled in list order with the same
                            // activity.
                            t.getViewModel().submitButtonData?.secondaryClickActions?.forEach {
                                com.library.zomato.ordering.feed.model.action.FeedActionHelper.phoneVerificationListener?.handleAction(
                                    activity = activity,
                                    actionData = it,
                                    needCompletion = true
                                )
                            }
                        } else {
                            // Reached only when there is neither a clickAction nor any secondary
                            // action.
                            t.getViewModel().postPageDetails(t.getAdapter().items)
                        }
                    }
                }
            }
            7 -> {
                val t = target as com.zomato.library.editiontsp.misc.views.EditionOptionView

                t.listener?.onOptionClicked(t.option)
            }
            8 -> {
                val t = target as com.zomato.library.mediakit.photos.photos.view.ZGalleryPhotoRow

                t.listener?.onPhotoRowClicked()
            }
            9 -> {
                val t = target as com.zomato.restaurantkit.newRestaurant.view.RestaurantTabsFragment

                t.refreshMenu()
            }
            10 -> {
                val t = target as com.zomato.restaurantkit.newRestaurant.viewmodel.MerchantEventViewModel

                t.eventData?.let { data ->
                    t.listener?.onEventClicked(data.zEvent)
                }
            }
            11 -> {
                val t = target as com.zomato.ui.atomiclib.molecules.ActionButtonView

                t.listener?.onActionButtonClicked(t.buttonData?.clickAction)
            }
            12 -> {
                val t = target as com.zomato.ui.atomiclib.molecules.ZCheckableStripV2

                // Forwards the strip click to the compound button so its own toggle handling runs.
                t.compoundButton?.performClick()
            }
            13 -> {
                val t = target as com.zomato.ui.atomiclib.molecules.ZStepperV2

                // A binary stepper at 0 never notifies. Other stepper types always notify.
                if (t.stepperType != com.zomato.ui.atomiclib.molecules.ZStepperV2.StepperType.BINARY || t.currentValue != 0) {
                    t.listener?.onStepperChanged()
                }
            }
            14 -> {
                val t = target as com.zomato.ui.lib.atom.ZTvSwitch

                // Only moves the switch from off to on and reports 0. A click while already on
                // does nothing.
                if (!t.onView.isSelected) {
                    t.onView.isSelected = true
                    t.offView.isSelected = false

                    t.listener?.onSwitchChanged(0)
                }
            }
            15 -> {
                val t = target as com.zomato.ui.lib.organisms.snippets.accordion.type1.AccordionSnippetViewHolder

                t.snippetData?.let { data ->
                    t.interactionListener.onAccordionSnippetType1ExpandClicked(data)
                }
            }
            16 -> {
                // A null isExpanded counts as collapsed, so the first click sets it to true. The
                // listener gets the new value before the chevron and subtitles are redrawn.
                val t = target as com.zomato.ui.lib.organisms.snippets.accordion.type8.AccordionSnippetType8View

                // update the data
                t.snippetData?.expandCollapseConfig?.isExpanded = t.snippetData?.expandCollapseConfig?.isExpanded != true

                // trigger listener
                t.listener?.onAccordion8ExpandCollapseButtonClicked(t.snippetData?.expandCollapseConfig?.isExpanded)

                // update the UI
                t.updateChevron()
                t.updateSubtitles()
            }
            17 -> {
                val t = target as com.zomato.ui.lib.organisms.snippets.crystal.type5.CrystalSnippetType5View

                // Always collapses, redraws, then reports false. It never expands from here.
                t.snippetData?.isExpanded = false
                t.refresh()
                t.interaction?.onSnippetExpanded(t.snippetData, false)
            }
            18 -> {
                val t = target as com.zomato.ui.lib.organisms.snippets.footer.FooterSnippetType2View

                t.interaction?.onFooterType3Clicked(t.currentData?.clickAction)
            }
            19 -> {
                val t = target as com.zomato.ui.lib.organisms.snippets.headers.ZHeaderSnippetType9

                t.listener?.onHeaderSnippetType9BottomContainerRightButtonClicked(t.snippetData?.bottomContainer?.rightButton)
            }
            20 -> {
                val t = target as com.zomato.ui.lib.organisms.snippets.headers.HeaderType4View

                t.listener?.onHeaderType4Clicked(t.currentData)
            }
            21 -> {
                val t = target as com.zomato.ui.lib.organisms.snippets.imagetext.actioin.type.ActionSnippetType4View

                // Flips the toggle, treating null as unselected. The listener sees the already
                // flipped state.
                t.snippetData?.toggleData?.isSelected = t.snippetData?.toggleData?.isSelected != true

                t.listener?.onSwitchClicked(t, t.snippetData)
            }
            22 -> {
                val t = target as com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1.InteractiveSnippetType1

                t.performAction()
            }
            23 -> {
                val t = target as com.zomato.ui.lib.organisms.snippets.imagetext.tag.type5.ZTagLayout5

                t.interaction?.onZTagLayout5Clicked(t.tagLayoutData)
            }
            24 -> {
                val t = target as com.zomato.ui.lib.organisms.snippets.imagetext.type13.ZImageTextSnippetType13.ViewHolder

                t.snippetData?.let { data ->
                    t.listener?.onImageTextSnippetType13Clicked(data)
                }
            }
            25 -> {
                val t = target as com.zomato.ui.lib.organisms.snippets.imagetext.type2.ImageTextSnippetView

                t.interaction?.onImageTextType2Click(t.snippetData)
            }
            26 -> {
                val t = target as com.zomato.ui.lib.organisms.snippets.imagetext.type24.ImageTextSnippetView.ImageTextSnippetHolder

                // The tap action runs 200 ms later on the container's queue, and nothing here
                // cancels it.
                t.container.postDelayed({
                    t.performTapAction()
                }, 200)
            }
            27 -> {
                val t = target as com.zomato.ui.lib.organisms.snippets.imagetext.type32.ImageTextSnippetType32View
                val provider = kotlin.jvm.internal.t.h

                provider?.getAnalyticsTracker()?.trackButton(t.snippetData?.bottomButton)

                t.listener?.onSnippetType32BottomButtonClicked(t.snippetData)
            }
            28 -> {
                val t = target as com.zomato.ui.lib.organisms.snippets.imagetext.type38.ImageTextSnippetType38View

                t.listener?.onMenuItemDescriptionExpanded(t.snippetData)
            }
            else -> {
                val t = target as com.zomato.ui.lib.organisms.snippets.imagetext.type41.ImageTextSnippetType41View

                t.listener?.onImageTextType41Click(t.currentData)
            }
        }
    }
}
