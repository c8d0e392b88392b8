/*
 * Base fragment for feed post screens that connects the view model's live data streams to
 * observers and handles action items tapped on a post. observeViewModel adds five observers on top
 * of the parent's, all bound to the view lifecycle. handleActionItem branches on the action type:
 * edit and delete review actions read their ids from a FeedPostIdentity, and any other action goes
 * to the shared order action handler.
 */
package com.library.zomato.ordering.feed.ui.fragment.base

import com.application.zomato.R
import com.application.zomato.app.ReviewTagSearchIntentProvider
import com.application.zomato.user.cover.view.ObserverCallbackRouter
import com.application.zomato.zpl.ZplCallbackDispatcher
import com.google.firebase.firestore.core.x
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.genericbottomsheet.LiveDataObserver
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.DispatchingObserver
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.tips.ScreenEventObserver
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.feed.snippet.model.FeedPostIdentity
import com.library.zomato.ordering.feed.ui.viewmodel.base.BaseFeedPostViewModel
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.library.mediakit.initialise.MediaKitInitializer
import com.zomato.ui.android.dialogs.ZCustomAlertDialog
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.bottomsheet.BottomSheetProvider
import com.zomato.zdatakit.restaurantModals.Review
import com.library.zomato.ordering.init.OrderActionHandler

/**
 * Subclasses choose the concrete view model type, and the fragment, as a BottomSheetProvider, is
 * passed as this to each observer below.
 */
@Suppress("UNCHECKED_CAST")
abstract class BaseFeedPostFragment<FeedPostVM : BaseFeedPostViewModel> :
    BaseFeedFragment<FeedPostVM>(),
    BottomSheetProvider {

    companion object {

        const val DEFAULT_INDEX = 0

    }

    override fun observeViewModel() {
        // Calling the parent first keeps its observers registered; skipping it would leave them
        // unregistered.
        super.observeViewModel()
        getViewModel().let { vm ->
            vm.bottomSheetLiveData.observe(viewLifecycleOwner, LiveDataObserver(this, 20))
            vm.dispatchLiveData.observe(viewLifecycleOwner, DispatchingObserver(this, 14))
            vm.screenEventLiveData.observe(viewLifecycleOwner, ScreenEventObserver(this, 16))
            vm.zplLiveData.observe(viewLifecycleOwner, ZplCallbackDispatcher(this, 17))
            vm.callbackLiveData.observe(viewLifecycleOwner, ObserverCallbackRouter(this, 20))
        }
    }

    /**
     * feedPostIdentity is typed Any?, so both review branches check that it is a FeedPostIdentity
     * and do nothing for null or any other type.
     */
    override fun handleActionItem(data: ActionItemData, feedPostIdentity: Any?) {
        val actionType = data.actionType
        when {
            actionType == "edit_review" -> {
                feedPostIdentity?.let {
                    if (it is FeedPostIdentity) {
                        val review = Review()
                        review.experience = it.experienceId

                        // A missing or non-numeric review id falls back to 0, for example null
                        // becomes "" and then 0; resId below is treated the same way.
                        val reviewId = it.reviewId ?: ""
                        review.reviewId = reviewId.toIntOrNull() ?: 0
                        val mediaKit = MediaKitInitializer.communicator
                        // With no attached activity this returns from handleActionItem entirely,
                        // so the edit screen is never opened.
                        val activity = activity ?: return
                        val resId = it.resId ?: ""
                        // Fails if the media kit is not set up with the app's implementation
                        mediaKit as ReviewTagSearchIntentProvider
                        // The listener is optional, and if OrderSDK has none set the edit action
                        // does nothing.
                        OrderSDK.getInstance().listener?.openEditReview(activity, resId.toIntOrNull() ?: 0, review)
                    }
                }
            }
            actionType == "delete_review" -> {
                feedPostIdentity?.let { feedPostObj ->
                    if (feedPostObj is FeedPostIdentity) {
                        val reviewId = feedPostObj.reviewId ?: ""
                        // Unlike the edit branch, an id that does not parse, such as "" or "abc",
                        // skips the dialog instead of falling back to 0.
                        val reviewIdValue = reviewId.toIntOrNull()
                        if (reviewIdValue != null) {
                            activity?.let { activity ->
                                val builder = ZCustomAlertDialog.Builder(activity)
                                val message = ResourceHelper.getString(R.string.delete_review_dialog_message)
                                builder.bundle.putString("message", message)
                                builder.setPositiveButtonText(R.string.delete_text)
                                builder.setNegativeButtonText(R.string.discard)
                                // The dialog listener is built from the parsed numeric review id.
                                builder.listener = x(reviewIdValue)
                                builder.show()
                            }
                        }
                    }
                }
            }
            else -> {
                // Any other action type is handed to the shared handler only when an activity is
                // attached; if OrderActionHandler has no instance, nothing happens.
                activity?.let {
                    OrderActionHandler.instance?.handleClickAction(it, data, null)
                }
            }
        }
    }

}
