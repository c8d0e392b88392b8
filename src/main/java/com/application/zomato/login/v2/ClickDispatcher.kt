/*
 * Routes clicks from many screens through one View.OnClickListener. The integer eventType picks a
 * branch, and that branch casts target and payload to the types it expects and passes the click on
 * to a fragment, view holder, view model, tracker or action helper. All three constructor values
 * are read-only properties, so an instance runs the same branch on every click. Cases 0 to 28 each
 * expect their own pair of types, and any other eventType value falls into the seek bar reset
 * branch at the end. Casts use plain as, so a target or payload of the wrong type throws a
 * ClassCastException when the click happens, not when the listener is built.
 */
package com.application.zomato.login.v2

import android.view.View
import android.widget.LinearLayout
import com.application.zomato.login.LoginOptionButtonV2
import com.application.zomato.newRestaurant.viewholders.PostKeyViewHolder
import com.application.zomato.newRestaurant.viewholders.TitleSubtitleButtonViewHolder
import com.application.zomato.newRestaurant.models.models_v14.TitleSubtitleButtonData
import com.application.zomato.red.screens.cancelmembership.RefundGoldFeedbackActivity
import com.application.zomato.red.thankyoupage.renderers.GoldThankYouContentRenderer
import com.application.zomato.red.thankyoupage.viewholders.GoldThankYouContentViewHolder
import com.application.zomato.tabbed.data.BottomBarData
import com.application.zomato.tabbed.fragment.TabsFragment
import com.application.zomato.tabbed.home.HomeActivity
import com.application.zomato.zomatoPayV2.statusPage.ZPayDiningStatusFragment
import com.application.zomato.zomatoPayV3.view.ZomatoPayV3CartFragment
import com.calvizo.calvizoCommonsKit.ui.snippets.orderrefund.TimelineType2VH
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartTip.CartTipSnippetViewHolder
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartTip.data.CartTipSnippetData
import com.calvizo.calvizoCommonsKit.ui.snippets.typePrintSettings.PrintSettingData
import com.calvizo.calvizoCommonsKit.ui.snippets.typePrintSettings.PrintSettingsView
import com.calvizo.calvizoCommonsKit.ui.snippets.typecategorycard.ImageTextSnippetTypeCategoryCard
import com.daldelia.quickdelivery.base.action.ActionManager
import com.daldelia.quickdelivery.ui.screens.cart.utils.CartDimensionUtils
import com.daldelia.quickdelivery.ui.screens.cart.views.CartFragment
import com.daldelia.quickdelivery.ui.screens.orderdetails.OrderDetailsFragment
import com.daldelia.quickdelivery.ui.screens.pdpGallery.ThumbnailAdapter
import com.daldelia.quickdelivery.ui.widgets.BType115Meta
import com.library.zomato.ordering.crystalrevolution.util.resolveActionItemIfPresent
import com.library.zomato.ordering.deprecated.billInfo.BillInfoViewHolder
import com.library.zomato.ordering.deprecated.billInfo.BillItemData
import com.library.zomato.ordering.dine.commons.snippets.checkoutCartBillItemType1.DineCheckoutBillItemViewHolder
import com.library.zomato.ordering.dine.commons.snippets.checkoutCartBillItemType1.ZDineCheckoutBillItemType1Data
import com.library.zomato.ordering.dine.welcome.view.DineWelcomeFragment
import com.library.zomato.ordering.feed.snippet.model.FeedSnippetType11Data
import com.library.zomato.ordering.feed.snippet.viewholder.FeedSnippetType11ViewHolder
import com.library.zomato.ordering.leaderboard.LeaderBoardFragment
import com.library.zomato.ordering.leaderboard.repo.LBTopHeaderData
import com.library.zomato.ordering.location.search.recyclerview.LocationSearchAdapter
import com.library.zomato.ordering.location.search.recyclerview.viewmodel.TopSearchSnippetViewModel
import com.library.zomato.ordering.menucart.rv.data.BaseExpandableHeaderData
import com.library.zomato.ordering.menucart.rv.data.DeliveryMenuHeaderItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartClickableBillItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartPromoErrorData
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationGroupTemplateWithImage1Data
import com.library.zomato.ordering.menucart.rv.data.itemscard.ItemsCardRVData
import com.library.zomato.ordering.menucart.rv.viewholders.BaseExpandableHeaderViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.CustomisationGroupViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.DeliveryMenuHeaderViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.ItemsCardViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.MenuItemViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartClickableBillItemViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartPromoErrorViewHolder
import com.library.zomato.ordering.searchv14.data.BannerData
import com.library.zomato.ordering.uikit.UiKitTracker
import com.library.zomato.ordering.utils.BottomSheetHelper
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.events.EventBus
import com.zomato.crystal.viewmodel.CrystalSeekBarListener
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.uitracking.TrackingData2
import com.zomato.ui.lib.organisms.snippets.accordion.type1.FooterContainer
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioInputValidator
import com.library.zomato.ordering.restaurant.data.BaseRestaurantSectionItemData
import kotlin.jvm.internal.t

/**
 * Shared click listener; [eventType] selects which handler runs with [target] and [payload].
 */
class ClickDispatcher(
    val target: Any?,
    val eventType: Int,
    val payload: Any?
) : View.OnClickListener {
    /**
     * The clicked View argument is never read; every branch works only from the stored target,
     * eventType and payload.
     */
    override fun onClick(v: View?) {
        // Target and payload swap roles between branches: in some cases target is the data and
        // payload the view holder or screen, and in others it is the other way round, so check the
        // branch before changing a constructor call.
        when (eventType) {
            0 -> {
                // These casts are to non-null types, so a null target or payload throws here
                // instead of being ignored.
                val finalTarget = target as LoginFragment
                val finalPayload = payload as LoginOptionButtonV2
                finalTarget.viewModel.onLoginOptionSelected(finalPayload)
            }

            1 -> {
                val finalTarget = target as PostKeyViewHolder
                val finalPayload = payload as String
                finalTarget.interaction.onPostClicked(finalPayload)
            }

            2 -> {
                val finalTarget = target as TitleSubtitleButtonData
                val finalPayload = payload as TitleSubtitleButtonViewHolder
                // The conditions are tested in order: the gold section type first, then the TR
                // type, and only any other type reaches the generic action path.
                when {
                    finalTarget.type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_TSB_GOLD.type -> {
                        // The gold handler receives the button's click action even when it is
                        // null, along with the red data and a null third argument.
                        finalPayload.interaction.onGoldButtonClicked(
                            finalTarget.actionButton?.clickAction,
                            finalTarget.redData,
                            null
                        )
                    }

                    finalTarget.type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_TSB_TR.type -> {
                        finalPayload.interaction.onTrButtonClicked(null)
                    }

                    else -> {
                        // For other section types nothing happens when the action button or its
                        // click action is null, because the safe-call chain stops before the
                        // interaction is called.
                        finalTarget.actionButton?.clickAction?.let {
                            finalPayload.interaction.onActionItemClicked(
                                it,
                                false
                            )
                        }
                    }
                }
            }

            3 -> {
                val finalTarget = target as RefundGoldFeedbackActivity
                val finalPayload = payload as ActionItemData
                finalTarget.onActionItemClicked(finalPayload)
            }

            4 -> {
                val finalTarget = target as GoldThankYouContentRenderer.Data
                val finalPayload = payload as GoldThankYouContentViewHolder
                (finalTarget.goldThankYouModel.actionButton as? TrackingData2)?.let {
                    UiKitTracker.tracker.track(it, "tap")
                }
                finalTarget.goldThankYouModel.actionButton?.deeplink?.let {
                    finalPayload.handler?.openDeeplink(it)
                }
            }

            5 -> {
                val finalTarget = target as BannerData
                val finalPayload = payload as TabsFragment
                // Tracking sits inside the let block, so a banner without a click action is
                // neither tracked nor handled.
                finalTarget.clickAction?.let {
                    UiKitTracker.trackEvent(finalTarget, "tap", null, null, null)
                    finalPayload.handleActionItem(it)
                }
            }

            6 -> {
                // The nullable cast lets a null target through; tracking then receives a null
                // trailing image, and no action is posted.
                val finalTarget = target as BottomBarData?
                val finalPayload = payload as HomeActivity
                UiKitTracker.trackEvent(finalTarget?.trailingImage, "tap", null, null, null)
                val model = finalPayload.viewModel
                val clickAction = finalTarget?.trailingImage?.clickAction
                // The action is posted to the view model's actionItemEvent only when it exists, so
                // a trailing image with no click action causes tracking and nothing else.
                if (clickAction != null) {
                    model.actionItemEvent.postValue(clickAction)
                }
            }

            7 -> {
                val finalTarget = target as IconData
                val finalPayload = payload as ZPayDiningStatusFragment
                // Tracking runs before the action, and a null anywhere in the tracker safe-call
                // chain skips only the tracking; the click action is still handled.
                t.h?.getTracker()?.trackClick(finalTarget)
                finalPayload.actionHandler?.handleClickAction(finalTarget.clickAction, null)
            }

            8 -> {
                val finalTarget = target as IconData
                val finalPayload = payload as ZomatoPayV3CartFragment
                t.h?.getTracker()?.trackClick(finalTarget)
                // Case 8 tracks the icon the same way as case 7 but hands the click action to the
                // cart view model to open the add-on sheet instead of an action handler.
                finalPayload.viewModel.openAddonSheet(finalTarget.clickAction)
            }

            9 -> {
                val finalTarget = target as TimelineType2VH
                val finalPayload = payload as FooterContainer
                // A footer without a right icon still reaches the interaction, which then gets a
                // null click action.
                val rightIcon = finalPayload.rightIcon
                finalTarget.interaction?.onTimelineFooterRightIconClicked(rightIcon?.clickAction)
            }

            10 -> {
                val finalTarget = target as CartTipSnippetData
                val finalPayload = payload as CartTipSnippetViewHolder
                // The total is set to NaN before rebinding, so the view holder draws the reset
                // state, and the interaction then receives the same data object with that NaN
                // total.
                finalTarget.total = Double.NaN
                finalPayload.bindData(finalTarget)
                finalPayload.interaction?.onResetClick(finalTarget)
            }

            11 -> {
                val finalTarget = target as PrintSettingsView
                // The payload may be null, in which case the setting click reports a null choice
                // type.
                val finalPayload = payload as PrintSettingData.SettingData.RightSectionData.ChoiceData?
                finalTarget.interaction?.onSideSettingClicked(finalPayload?.choiceType)
            }

            12 -> {
                // The listener itself may be null, and then the click does nothing; the card
                // passes its own current data, not data stored in this dispatcher.
                val finalTarget = target as ImageTextSnippetTypeCategoryCard.OnCardClickListener?
                val finalPayload = payload as ImageTextSnippetTypeCategoryCard
                finalTarget?.onCardClick(finalPayload.currentData)
            }

            13 -> {
                val finalTarget = target as CartFragment
                // A null meta value is passed straight to CartDimensionUtils.mapToAction, and the
                // cart then handles whatever action that call returns.
                val finalPayload = payload as BType115Meta?
                finalTarget.handleAddressAction(CartDimensionUtils.mapToAction(finalPayload))
            }

            14 -> {
                val finalTarget = target as ButtonData
                val finalPayload = payload as OrderDetailsFragment
                // The button's click action runs through ActionManager with the fragment's
                // context; a button without a click action does nothing.
                finalTarget.clickAction?.let {
                    ActionManager.handleAction(finalPayload.context, it)
                }
            }

            15 -> {
                val finalTarget = target as ThumbnailAdapter
                val finalPayload = payload as ThumbnailAdapter.ThumbnailViewHolder
                // The listener is told the clicked position before the selection moves, so it runs
                // while selectedPosition still holds the old row.
                finalTarget.listener?.onThumbnailClick(finalPayload.adapterPosition)
                val newPos = finalPayload.adapterPosition
                // Both the old and the new row are redrawn so that the highlight moves: with row 2
                // selected and row 5 clicked, row 2 is notified, selectedPosition becomes 5, and
                // row 5 is notified.
                finalTarget.notifyItemChanged(finalTarget.selectedPosition)
                finalTarget.selectedPosition = newPos
                finalTarget.notifyItemChanged(newPos)
            }

            16 -> {
                val finalTarget = target as BillInfoViewHolder
                val finalPayload = payload as BillItemData
                // Only the bill item type is forwarded, not the whole bill item; a missing
                // listener skips the call.
                finalTarget.listener?.onBillItemClicked(finalPayload.billItemType)
            }

            17 -> {
                val finalTarget = target as DineCheckoutBillItemViewHolder
                val finalPayload = payload as ZDineCheckoutBillItemType1Data
                // The interaction gets the first button's click action together with the whole
                // data object, so a handler can read other fields of the item.
                finalTarget.interaction?.onButtonClicked(finalPayload.buttonOneData.clickAction, finalPayload)
            }

            18 -> {
                val finalTarget = target as DineWelcomeFragment
                val finalPayload = payload as ButtonData?
                finalTarget.viewModel?.onActionClicked(finalPayload?.clickAction)
                // The navigation event is posted after the action call and regardless of whether
                // the view model or the button is null.
                EventBus.post(CommonsEvent(BottomSheetHelper, "dine_event_welcome_screen_navigation"))
            }

            19 -> {
                val finalTarget = target as FeedSnippetType11Data
                val finalPayload = payload as FeedSnippetType11ViewHolder
                finalTarget.buttonData?.clickAction?.let {
                    // The interaction gets the view holder's currentData, not the target data from
                    // which the click action was read.
                    finalPayload.interaction?.onFeedType11Clicked(it, finalPayload.currentData)
                }
            }

            20 -> {
                val finalTarget = target as LBTopHeaderData?
                val finalPayload = payload as LeaderBoardFragment
                // Nothing happens, tracking included, unless the header, its right icon, the
                // icon's click action and that action's data are all non-null.
                finalTarget?.rightIcon?.clickAction?.actionData?.let {
                    UiKitTracker.trackEvent(finalTarget.rightIcon, "tap", null, null, null)
                    // Only API-call actions with a URL trigger a reload; any other action type is
                    // tracked and then dropped.
                    if (it is ApiCallActionData) {
                        it.url?.let { url ->
                            finalPayload.viewModel.setRequestType(RequestType.INITIAL)
                            finalPayload.viewModel.requestFromStartWithEndpoint(
                                url,
                                it.postParams
                            )
                        }
                    }
                }
            }

            21 -> {
                val finalTarget = target as TopSearchSnippetViewModel
                val finalPayload = payload as LocationSearchAdapter
                // The string comparison is null-safe: a missing snippet or click action gives
                // false, and the else branch then passes a null action to the resolver.
                if (finalTarget.snippet?.clickAction?.actionType == "use_current_location") {
                    finalPayload.interaction?.onShareLocation("search")
                } else {
                    // Every other action type goes to resolveActionItemIfPresent with no extra
                    // context, since the remaining three arguments are null.
                    resolveActionItemIfPresent(finalTarget.snippet?.clickAction, null, null, null)
                }
            }

            22 -> {
                val finalTarget = target as BaseExpandableHeaderViewHolder
                // The header data may be null, and it is passed unchanged to the view holder's own
                // click handler.
                val finalPayload = payload as BaseExpandableHeaderData?
                finalTarget.onHeaderClicked(finalPayload)
            }

            23 -> {
                val finalTarget = target as DeliveryMenuHeaderItemData
                val finalPayload = payload as DeliveryMenuHeaderViewHolder
                t.h?.getTracker()?.trackClick(finalTarget)
                // The header item is tracked before the menu header interaction gets its click
                // action; if the interaction is null, only the tracking happens.
                finalPayload.interaction?.onMenuHeaderButtonClicked(finalTarget.clickAction)
            }

            24 -> {
                val finalTarget = target as ItemsCardViewHolder
                val finalPayload = payload as ItemsCardRVData
                // The adapter position is read at click time, so the interaction gets the row's
                // current position rather than the one it had when it was bound.
                finalTarget.interaction.orderItemRightAction(
                    finalPayload.header?.rightIconButton,
                    finalTarget.adapterPosition
                )
            }

            25 -> {
                val finalTarget = target as CustomisationGroupViewHolder
                val finalPayload = payload as MenuCustomisationGroupTemplateWithImage1Data
                finalTarget.interaction.onCustomisationGroupClicked(finalPayload)
            }

            26 -> {
                val finalTarget = target as MenuItemViewHolder
                val finalPayload = payload as LinearLayout
                // The LinearLayout given as payload is handed to the view holder, which restores
                // its social views.
                finalTarget.restoreSocialViews(finalPayload)
            }

            27 -> {
                val finalTarget = target as CartClickableBillItemViewHolder
                val finalPayload = payload as CartClickableBillItemData
                // The popup data, title and bill item type all come from the clicked bill item,
                // and a missing interaction skips the popup.
                finalTarget.interaction?.showBillPopup(
                    finalPayload.popupData,
                    finalPayload.title,
                    finalPayload.billItemType
                )
            }

            28 -> {
                val finalTarget = target as CartPromoErrorViewHolder
                val finalPayload = payload as CartPromoErrorData
                // Only the promo error's state is forwarded to the interaction.
                finalTarget.interaction?.onPromoErrorClicked(finalPayload.state)
            }

            else -> {
                // Any eventType outside 0 to 28 lands here, negative values included, so a
                // mistyped case number runs this reset branch instead of failing.
                val finalTarget = target as CrystalSeekBarListener
                val finalPayload = payload as AudioInputValidator?
                finalTarget.reset()
                // Label follows the player state after the reset: 1 -> "play", 0 -> "pause"
                val state = finalTarget.getProgressState().value
                // For any other state value, null included, the reset still happens but the input
                // label is left as it was.
                if (state == 1) {
                    finalPayload?.setInputLabel("play")
                } else if (state == 0) {
                    finalPayload?.setInputLabel("pause")
                }
            }
        }
    }

}
