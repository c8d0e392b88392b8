/*
 * Routes one View click to one of many unrelated screens and widgets, chosen by an integer action
 * id fixed when the listener is built. Each instance pairs a target object with an id. onClick
 * casts the target to the type that id expects, then calls back into it, closes it, tracks an
 * event, or builds and submits a request from its state. The id and the target's runtime type must
 * agree, because every branch uses an unchecked cast that throws ClassCastException on a mismatch.
 * Any id outside 0 to 28 falls through to the collapsible view holder branch.
 */
package com.library.zomato.ordering.watch.fullScreenVideoPlayer2

import android.os.AsyncTask
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.library.zomato.ordering.feed.model.action.FeedActionHelper
import com.library.zomato.ordering.utils.ListUtils
import com.library.zomato.ordering.webview.WebViewActivity
import com.zomato.android.zmediakit.photos.photos.tasks.MediaMergeTask
import com.zomato.android.zmediakit.photos.photos.view.CameraActivity
import com.zomato.android.zmediakit.photos.photos.view.CameraPreviewItemView
import com.zomato.chatsdk.activities.AudioInputBottomSheetChatSDKFragment
import com.zomato.chatsdk.activities.CallbackActivity
import com.zomato.chatsdk.activities.CallbackRestartDialogListener
import com.zomato.chatsdk.activities.ChatSdkShareLocationActivity
import com.zomato.chatsdk.activities.NewTicketActivity
import com.zomato.chatsdk.activities.fragments.AddAttachmentFragment
import com.zomato.chatsdk.activities.fragments.ReadReceiptsFragment
import com.zomato.chatsdk.activities.fragments.base.ChatSDKDialogFragment
import com.zomato.chatsdk.chatuikit.data.ChatSDKDialogViewData
import com.zomato.chatsdk.chatuikit.molecules.AgentDetailsView
import com.zomato.chatsdk.chatuikit.snippets.ZiaImageChatBubbleView
import payments.zomato.upibind.sushi.data.CommunicatorHolder
import com.zomato.crystal.view.CrystalSupportPageFragment
import com.zomato.crystal.view.CrystalTopFragmentV2
import com.zomato.edition.form.schedule.models.EditionFormSchedulePostRequestModel
import com.zomato.edition.form.schedule.views.EditionScheduleFormFragment
import com.zomato.edition.poller.EditionPollerActivity
import com.zomato.gamification.trivia.views.TriviaTimerSnippetType1View
import com.zomato.gamification.trivia.views.TriviaToolbar
import com.zomato.library.editiontsp.misc.EditionTSPUtils
import com.zomato.library.editiontsp.misc.models.EditionActionItemData
import com.zomato.library.editiontsp.misc.models.EditionRvGridData
import com.zomato.library.editiontsp.misc.views.EditionCardSnippet2LoaderView
import com.zomato.library.editiontsp.misc.views.EditionFailureFragment
import com.zomato.library.editiontsp.redeem.EditionRedeemBottomSheet
import com.zomato.library.editiontsp.reward.EditionRewardActivity
import com.zomato.library.mediakit.reviews.views.ReviewTextSnippetForList
import com.zomato.restaurantkit.newRestaurant.view.RestaurantTabsFragment
import com.zomato.ui.android.fab.FabOptionsMenu
import com.zomato.ui.atomiclib.data.radiobutton.ZRadioButtonData
import com.zomato.ui.atomiclib.data.radiobutton.type4.RadioButton4View
import com.zomato.ui.atomiclib.molecules.ZStepperV3
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import com.zomato.ui.atomiclib.snippets.radiobutton.type3.RadioButtonSnippetType3
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.viewholder.CollapsibleViewHolder
import com.zomato.ui.lib.data.cell.CellState
import com.zomato.ui.lib.data.cell.ZCellData
import com.zomato.zdatakit.interfaces.ReviewTextClickListener

import payments.zomato.upibind.sushi.data.ChatSdkEventTracker

/**
 * target stays untyped until a click arrives, and every branch casts it to a non-null type. A null
 * target therefore throws on click whatever the id.
 */
class ActionClickListener(val target: Any?, val actionId: Int) : View.OnClickListener {

    /**
     * Most branches ignore the clicked view. Only ids 18 and 23 read it, and id 18 needs it to be
     * non-null.
     */
    override fun onClick(view: View?) {
        when (actionId) {
            0 -> (target as FullScreenVideoPlayer2Activity).onBackPressed()
            1 -> (target as WebViewActivity).onBackPressed()
            2 -> {
                val field = target as ZTextInputField
                // Moves the caret to the end of the current text. For example, with "abc" the
                // selection is set to 3, just after the last character.
                field.inputEditText.setSelection(field.inputText.length)
            }
            3 -> {
                val activity = target as CameraActivity
                // The communicator hears about the close before any branching, so it is told
                // whether media is then merged, returned or the activity simply finishes.
                CommunicatorHolder.communicator.onCameraCloseClicked()
                // The comparison with false is true only when the view model and its list both
                // exist and the list has at least one item. A null view model, a null list or an
                // empty list all lead to finish().
                if (activity.viewModel?.selectedMedia?.isEmpty() == false) {
                    // The progress container is shown before the merge or return starts, so the
                    // user sees work happening while results are prepared.
                    activity.progressContainer?.visibility = View.VISIBLE
                    val viewModel = activity.viewModel
                    if (viewModel?.showCamera == true) {
                        // When the camera was shown, the selected media are merged by a task on
                        // the shared thread pool, not on the main thread. The task gets the
                        // gesture handler and application context rather than the activity.
                        MediaMergeTask(activity.viewModel?.selectedMedia, activity.gestureHandler, activity.applicationContext)
                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
                    } else {
                        // Without the camera, the selected media are handed back directly.
                        activity.returnImagePaths(viewModel?.selectedMedia ?: ArrayList())
                    }
                } else {
                    activity.finish()
                }
            }
            4 -> {
                val itemView = target as CameraPreviewItemView
                val previewData = itemView.previewItemData
                // Without preview data there is nothing to report, so the click is dropped.
                if (previewData != null) {
                    itemView.interaction.onItemClick(previewData)
                }
            }
            5 -> (target as AudioInputBottomSheetChatSDKFragment).interaction?.onMicClicked()
            6 -> {
                val activity = target as CallbackActivity
                ChatSdkEventTracker.trackEvent("CALLBACK_RESTART_CTA_CLICKED")
                val builder = ChatSDKDialogFragment.Builder(activity)
                val alertData = activity.restartAlertData
                // The dialog content is copied from the activity's restart alert. If that alert is
                // missing, every field is null and the dialog is not blocking. The third argument
                // is always null.
                builder.dialogData = ChatSDKDialogViewData(
                    alertData?.image,
                    alertData?.title,
                    null,
                    alertData?.positiveAction,
                    alertData?.neutralAction,
                    alertData?.isBlocking ?: false
                )
                // The listener must be attached before show, so the dialog's actions reach this
                // callback activity.
                builder.dialogListener = CallbackRestartDialogListener(activity)
                ChatSDKDialogFragment.Builder.show(builder)
            }
            7 -> {
                val activity = target as ChatSdkShareLocationActivity
                // The location sent is the map camera's centre target, which is the point the user
                // has panned to, not the device position.
                val location = activity.googleMap?.cameraPosition?.target
                val viewModel = activity.viewModel
                if (location != null && viewModel != null) {
                    viewModel.sendLocation(location.latitude, location.longitude)
                } else {
                    // No location is sent in this case. The error records which link of the chain
                    // from map to camera position to target was null, so failures can be told
                    // apart.
                    ChatSdkEventTracker.trackError(
                        "API_DATA_NOT_AVAILABLE",
                        mapOf(
                            "functionName" to "sendLocationButtonOnClick",
                            "isMapNull" to (activity.googleMap == null).toString(),
                            "isCameraPositionNull" to (activity.googleMap?.cameraPosition == null).toString(),
                            "LOCATION_TARGET_NULL" to (activity.googleMap?.cameraPosition?.target == null).toString()
                        )
                    )
                }
            }
            8 -> {
                val activity = target as NewTicketActivity
                // The event is tracked before leaving, so it is recorded even though the screen is
                // closing.
                ChatSdkEventTracker.trackEvent("TICKET_PAGE_LEFT_BUTTON_CLICKED")
                activity.onBackPressed()
            }
            9 -> AddAttachmentFragment.openCamera(target as AddAttachmentFragment)
            // The as? cast yields null when the fragment has no activity or its host is another
            // type, and then nothing happens.
            10 -> ((target as ReadReceiptsFragment).activity as? AppCompatActivity)?.onBackPressed()
            11 -> (target as AgentDetailsView).interaction?.onAgentDetailsClicked()
            12 -> {
                val bubble = target as ZiaImageChatBubbleView
                val bubbleData = bubble.bubbleData
                if (bubbleData != null) {
                    // Image clicks pass the bubble data, the image item and the message id
                    // together. The callback is skipped when there is no bubble data.
                    bubble.interaction?.onImageClicked(bubbleData, bubble.imageItem, bubbleData.messageId)
                }
            }
            13 -> (target as CrystalSupportPageFragment).closeHistoryPageOnBackClicked()
            14 -> {
                val fragment = target as CrystalTopFragmentV2
                val viewModel = fragment.crystalViewModel
                if (viewModel != null) {
                    // Missing coordinates are passed on as empty strings rather than stopping the
                    // call.
                    val latitude = viewModel.crystalMapLiveData?.value?.customerDetails?.latitude?.toString() ?: ""
                    val longitude = fragment.crystalViewModel?.crystalMapLiveData?.value?.customerDetails?.longitude?.toString() ?: ""
                    viewModel.openCustomerLocation(latitude, longitude)
                }
            }
            15 -> {
                val fragment = target as EditionScheduleFormFragment
                // A fragment that is not attached ignores the click, so nothing is read from its
                // arguments or adapter.
                if (fragment.isAdded) {
                    val viewModel = fragment.viewModel
                    val items = fragment.adapter.items
                    val flowType = fragment.arguments?.getString("kyc_type") ?: ""
                    val model = EditionFormSchedulePostRequestModel()
                    // Date and time can come from plain cells matched by cellGroupID or from
                    // horizontal lists matched by listType. Each later selected match overwrites
                    // the earlier one, so the last selected item in list order wins. For example,
                    // selected time cells "a" then "b" give time "b".
                    for (item in items) {
                        if (item is ZCellData) {
                            val cellGroupID = item.cellGroupID
                            if (cellGroupID == "appointment_time") {
                                // Time cells count only when selected. The date branch folds the
                                // same selected check into its condition.
                                if (item.state == CellState.Selected) {
                                    model.time = item.cellData?.id
                                }
                            } else if (cellGroupID == "appointment_date" && item.state == CellState.Selected) {
                                model.date = item.cellData?.id
                            }
                        } else if (item is HorizontalRvData) {
                            val listType = item.listType
                            if (listType == "appointment_date") {
                                item.horizontalListItems?.forEach { child ->
                                    if (child is ZCellData && child.state == CellState.Selected) {
                                        model.date = child.cellData?.id
                                    }
                                }
                            } else if (listType == "appointment_time") {
                                item.horizontalListItems?.forEach { child ->
                                    if (child is ZCellData && child.state == CellState.Selected) {
                                        model.time = child.cellData?.id
                                    }
                                }
                            }
                        } else if (item is EditionRvGridData) {
                            // The address is read from the first grid in the list
                            val gridIndex = items.indexOfFirst { it is EditionRvGridData }
                            if (gridIndex != -1) {
                                (items[gridIndex] as? EditionRvGridData)?.horizontalListItems?.forEach { child ->
                                    if (child is ZRadioButtonData && child.isSelected) {
                                        // Within that grid, every selected radio button overwrites
                                        // the address, so the last selected one is kept.
                                        model.address = child.radioButtonData?.id
                                    }
                                }
                            }
                        }
                    }
                    // The flow type is set after the loop, and the model is submitted even when
                    // date, time or address stayed null.
                    model.flowType = flowType
                    viewModel.repository.submitPost(model)
                }
            }
            16 -> {
                val activity = target as EditionPollerActivity
                val actionItemData = activity.viewModel.clickAction
                if (actionItemData != null) {
                    // Edition action items go to the edition utility. Any other action type goes
                    // to the shared handler, and nothing happens if no handler is registered.
                    if (actionItemData is EditionActionItemData) {
                        EditionTSPUtils.handleActionItem(activity, actionItemData)
                    } else {
                        FeedActionHelper.editionActionHandler?.handleClickAction(activity, actionItemData, true)
                    }
                }
            }
            17 -> {
                val snippet = target as TriviaTimerSnippetType1View
                // The timer data is forwarded as it is, even when null.
                snippet.interaction?.onTriviaTimerSnippetType1Clicked(snippet.timerData)
            }
            18 -> {
                val toolbar = target as TriviaToolbar
                val interaction = toolbar.interaction
                if (interaction != null) {
                    // Takes the entry at index 1 of the right icon array, which is the second
                    // icon. A missing array gives null button data.
                    val buttonData = toolbar.toolbarData?.rightIconArray?.let { ListUtils.getItemAtIndex(1, it) }
                    interaction.onToolbarIconClicked(view!!, buttonData)
                }
            }
            19 -> {
                val loaderView = target as EditionCardSnippet2LoaderView
                val interaction = loaderView.interaction
                if (interaction != null) {
                    // Retry forwards the error's button, which may be null. The loader does not
                    // reset itself here.
                    interaction.onRetryClicked(loaderView.errorData?.button)
                }
            }
            20 -> {
                val fragment = target as EditionFailureFragment
                val actionItemData = fragment.viewModel.clickAction
                if (actionItemData != null) {
                    // takeIf drops a detached fragment. The action also waits until the activity
                    // is neither finishing nor destroyed, so it is never started on a dying
                    // screen.
                    val activity = fragment.takeIf { it.isAdded }?.activity
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        FeedActionHelper.editionActionHandler?.handleClickAction(activity, actionItemData, true)
                    }
                }
            }
            21 -> {
                val bottomSheet = target as EditionRedeemBottomSheet
                // The whole adapter item list goes to the view model, which works out what to
                // redeem.
                bottomSheet.viewModel.onRedeemClicked(bottomSheet.adapter.items)
            }
            22 -> {
                val activity = target as EditionRewardActivity
                val handler = FeedActionHelper.editionActionHandler
                // Both a registered handler and a click action on the button are required,
                // otherwise the click is ignored.
                if (handler != null) {
                    val clickAction = activity.buttonData?.clickAction
                    if (clickAction != null) {
                        handler.handleClickAction(activity, clickAction, true)
                    }
                }
            }
            23 -> {
                val snippet = target as ReviewTextSnippetForList
                val clickListener = snippet.clickListener
                if (clickListener != null) {
                    // A listener that knows about reviews gets the original review. Any other
                    // listener gets a plain click with the clicked view.
                    if (clickListener is ReviewTextClickListener) {
                        clickListener.onReviewTextClicked(snippet.originalReview)
                    } else {
                        clickListener.onClick(view)
                    }
                }
            }
            24 -> (target as RestaurantTabsFragment).onBackPressed()
            25 -> (target as FabOptionsMenu).toggleOptionsMenu(true)
            // performClick forwards the click to the inner radio button, so that button's own
            // listeners and checked-state handling run.
            26 -> (target as RadioButton4View).radioButton.performClick()
            27 -> {
                val stepper = target as ZStepperV3
                // The stepper never changes its count here, it only reports through its interface.
                // For example, with count 5 and max 5 the max-limit callback fires instead of an
                // increment.
                if (stepper.count >= stepper.maxCount) {
                    stepper.stepperInterface?.onMaxLimitReached()
                } else {
                    stepper.stepperInterface?.onIncrement()
                }
            }
            // As with id 26, the click is forwarded so the radio button handles it itself.
            28 -> (target as RadioButtonSnippetType3).radioButton.performClick()
            else -> {
                // Every unlisted id, not only 29, lands here, so the target must be a collapsible
                // view holder.
                val holder = target as CollapsibleViewHolder
                holder.interaction?.onCollapsibleItemClicked(holder.collapsibleData)
            }
        }
    }
}
