package com.calvizo.calvizoCommonsKit.ui.snippets.imageTextType19

import android.view.View
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.AgeConsentDialogActionData
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartOrderItem.CartOrderItemViewHolder
import com.calvizo.calvizoCommonsKit.ui.snippets.typeOOSRecommendations.views.OOSTabState
import com.calvizo.commonWidgetizedUiKit.base.models.page.response.success.pagelevel.ToolbarCallback
import com.google.android.exoplayer2.ui.i
import com.google.common.collect.ImmutableSet
import com.daldelia.quickdelivery.base.action.ActionManager
import com.daldelia.quickdelivery.ui.screens.cancelorder.CancelOrderBottomSheet
import com.daldelia.quickdelivery.ui.screens.productListing.views.AgeConsentBottomSheet
import com.library.zomato.ordering.home.ViewActionRunnable
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.t

// Shared click listener: clickType selects which handler runs for target.
class ClickDispatcher(
    val target: Any, 
    val clickType: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (clickType) {
            0 -> {
                val view = target as com.calvizo.calvizoCommonsKit.ui.snippets.imageTextType19.ZV3ImageTextSnippetType19
                view.clickListener?.onZV3ImageTextSnippetType19Clicked(view.data)
            }
            1 -> {
                val data = target as com.zomato.ui.atomiclib.data.button.ButtonData
                
                if (!data.disableClickTracking()) {
                    val provider = t.h
                    if (provider != null) {
                        val tracker = provider.getAnalyticsTracker()
                        if (tracker != null) {
                            tracker.track(data)
                        }
                    }
                }
            }
            2 -> {
                val holder = target as com.calvizo.calvizoCommonsKit.ui.snippets.typeCartOrderItem.CartOrderItemViewHolder

                CartOrderItemViewHolder.showNotifyMeToast(holder)
                holder.listener?.onTypeProductCardNotifyMeClicked(holder.cartOrderItem)
            }
            3 -> {
                val view = target as com.calvizo.calvizoCommonsKit.ui.snippets.typeOOSRecommendations.views.OosTabView
                
                view.setState(OOSTabState.SELECTED)
            }
            4 -> {
                val view = target as com.calvizo.calvizoCommonsKit.ui.snippets.typeheader.ImageTextSnippetTypeHeaderView
                
                view.listener?.onRightButtonClicked(view.data)
            }
            5 -> {
                val view = target as com.calvizo.calvizoCommonsKit.ui.snippets.typepromisetime.ImageTextSnippetTypePromiseTime

                view.listener?.onTypePromiseTimeSubtitle2RightIconClicked(view.data)
                view.binding.subtitle2.setTextColor(
                    ContextCompat.getColor(
                        view.context,
                        R.color.sushi_black
                    )
                )
            }
            6 -> {
                val toolbar = target as ToolbarCallback
                toolbar.onMenuClicked()
            }
            7 -> {
                val fragment = target as com.clevertap.android.sdk.inapp.CTInAppNativeInterstitialFragment

                fragment.ce(null)
                fragment.F0?.a()
                fragment.activity?.finish()
            }
            8 -> {
                val container = target as com.google.android.exoplayer2.ui.i

                i.a(container)
            }
            9 -> {
                val dialogCustomViews = target as com.google.android.exoplayer2.ui.i.i_2

                val player = dialogCustomViews.`this$0$`.O
                if (player != null) {

                    val trackSelectionParameters = player.getTrackSelectionParameters()

                    val builder = trackSelectionParameters.buildUpon()

                    val builder2 = ImmutableSet.Builder<Int>()

                    builder2.addAll(trackSelectionParameters.disabledTrackTypes)

                    builder2.add(3)

                    val preferredTextLanguages = builder.setDisabledTrackTypes(builder2.build())

                    val parameters = preferredTextLanguages.build()
                    dialogCustomViews.`this$0$`.O.setTrackSelectionParameters(parameters)
                    dialogCustomViews.`this$0$`.N0.dismiss()
                }
            }
            10 -> {
                val sheet = target as com.daldelia.quickdelivery.quickDeliveryCrystalPage.genericbottomsheet.GenericBottomSheet
                
                sheet.dismissSafely(true)
            }
            11 -> {
                val holder = target as com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.CrystalItemHolder

                holder.callback?.onAction()
            }
            12 -> {
                val sheet = target as com.daldelia.quickdelivery.ui.screens.cancelorder.CancelOrderBottomSheet

                sheet.onCancelClicked()
            }
            13 -> {
                val sheet = target as com.daldelia.quickdelivery.ui.screens.productListing.views.AgeConsentBottomSheet

                val activityContext = sheet.context ?: return
                AgeConsentBottomSheet.trackClickEvent("positive")
                
                val dialogActionData = sheet.initialActionData as AgeConsentDialogActionData?
                val triggerActions = dialogActionData?.triggerActions
                ActionManager.performActions(activityContext, triggerActions?.get("positive"))
            }
            14 -> {
                val sheet = target as com.library.zomato.ordering.crystalrevolution.postorderpayment.PostOrderPaymentBottomSheet

                sheet.listener?.onPaymentSuccess()
                sheet.isPaymentHandled = true
                sheet.dismiss()
            }
            15 -> {
                val fragment = target as com.library.zomato.ordering.dateRangePicker.DateRangePickerFragment

                fragment.dismiss()
            }
            16 -> {
                val view = target as com.library.zomato.ordering.dine.commons.snippets.popup.ZDinePopupView
                
                view.onDismiss.invoke()
            }
            17 -> {
                val view = target as com.library.zomato.ordering.dine.commons.snippets.timelineHeader.ZDineTimelineHeaderView

                view.listener?.onClickAction(view.data?.clickAction)
            }
            18 -> {
                val activity = target as com.library.zomato.ordering.dine.tableReview.view.DineTableReviewActivity

                activity.onBackPressed()
            }
            19 -> {
                val viewHolder = target as com.library.zomato.ordering.feed.snippet.viewholder.FeedPersonSnippetViewHolder
                
                var clicked = false
                
                val model = viewHolder.viewModel
                if (model != null) {
                    val data = model.data
                    if (data != null) {
                        val imageData = data.getImageData()
                        if (imageData != null) {
                            val clickAction = imageData.clickAction
                            if (clickAction != null) {
                                val listener = viewHolder.listener
                                if (listener != null) {
                                    listener.onFeedSnippetType3PersonDetailsClicked(clickAction, null)
                                    clicked = true
                                }
                            }
                        }
                    }
                }
                
                if (!clicked) {
                    viewHolder.handleFallbackClick()
                }
            }
            20 -> {
                val viewHolder = target as com.library.zomato.ordering.feed.snippet.viewholder.HorizontalTagsSnippetViewHolder
                
                val data = viewHolder.data
                if (data != null) {

                    val listener = viewHolder.listener
                    if (listener != null) {

                        listener.onHorizontalTagsSnippetLayoutClicked(data, data.feedPostTrackingDataList)
                    }
                }
            }
            21 -> {
                val viewHolder = target as com.library.zomato.ordering.feed.snippet.viewholder.FeedSnippetViewHolder
                
                val data = viewHolder.data
                if (data != null) {
                    val postId = data.postId
                    if (postId != null) {

                        val listener = viewHolder.listener
                        if (listener != null) {

                            val trackingList = viewHolder.data?.feedPostTrackingDataList
                            listener.onCollageImageLayoutClicked(postId, trackingList)
                        }
                    }
                }
            }
            22 -> {
                val tooltipRef = target as Ref.ObjectRef<*>

                val tooltip = tooltipRef.element as com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltip?
                tooltip?.dismiss()
            }
            23 -> {
                val view = target as com.library.zomato.ordering.feedback.snippets.FeedbackSnippetView

                view.setIsActive(!view.activeState.isActive())
            }
            24 -> {
                val viewHolder = target as com.library.zomato.ordering.feedback.snippets.viewholders.FeedbackItemRateViewHolder

                viewHolder.updateSelection(true)
                v!!.performHapticFeedback(1)
            }
            25 -> {
                val fragment = target as com.library.zomato.ordering.location.search.ui.LocationSearchFragment

                val activity: ComponentActivity? = fragment.activity
                activity?.onBackPressed()
            }
            26 -> {
                val listener = target as com.library.zomato.ordering.menucart.NewCartButton.ClickListener

                listener.onClick()
            }
            27 -> {
                val view = target as com.library.zomato.ordering.menucart.gold.views.GoldElementView
                
                v?.postDelayed(
                    ViewActionRunnable(view, 4),
                    view.delayMillis
                )
            }
            28 -> {
                val handler = target as com.library.zomato.ordering.menucart.gold.views.GoldElementHandler

                v?.postDelayed(
                    ViewActionRunnable(handler, 5),
                    handler.delayMillis
                )
            }
            else -> {
                val holder = target as com.library.zomato.ordering.menucart.rv.viewholders.CartItemViewHolder

                holder.listener?.onItemClicked(holder.cartItem)
            }
        }
    }
}
