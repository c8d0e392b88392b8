/*
 * Reacts to one observed value in one of two ways, chosen by mode. In the permission mode it sends
 * a notification request to the system prompt, to the listener's rationale callback, or to an
 * in-app fragment. In the story mode it follows the stages of a story fetch: it updates the top
 * card's loading state in the activity's adapter, and on success it opens the stories screen. Both
 * paths read and write the activity's fields (permissionHelper, permissionLauncher, adapter,
 * topCardData) and do no work of their own.
 */
package com.application.zomato.newRestaurant.view

import android.Manifest
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import com.library.zomato.ordering.utils.ListUtils
import com.library.zomato.ordering.zStories.StoriesHelper
import com.library.zomato.ordering.zStories.ZStoriesActivity
import com.library.zomato.ordering.zStories.ZStoriesPiggybackWrapper
import com.library.zomato.ordering.zStories.data.ZStoriesResponseData
import com.library.zomato.ordering.zStories.data.ZStoryPiggybackData
import com.zomato.commons.network.Resource
import com.zomato.commons.network.Resource.Status
import com.zomato.notifications.permission.NotificationDialogType
import com.zomato.notifications.permission.NotificationPermissionData
import com.zomato.notifications.permission.NotificationPermissionFragment
import com.zomato.ui.lib.data.OpenStoryClickActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.ProgressiveImageView

// Mode 0 observes notification permission requests, any other mode observes story loading.
class ResMenuCartObserver(val activity: ResMenuCartActivity, val mode: Int) : Observer<Any?> {

    /**
     * The value is cast to the type the mode expects, so a value of another type throws a
     * ClassCastException.
     */
    override fun onChanged(data: Any?) {
        when (mode) {
            0 -> {
                // A null value is ignored.
                val dialogData = data as NotificationPermissionData?

                if (dialogData != null) {
                    if (dialogData.dialogType == NotificationDialogType.SYSTEM) {
                        // If Android says a rationale should be shown, the listener is told so and
                        // the system prompt is not launched.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.POST_NOTIFICATIONS)) {
                            dialogData.permissionListener?.onRationaleRequired()
                        } else {
                            // The listener is stored on the activity before the POST_NOTIFICATIONS
                            // request is launched.
                            activity.permissionHelper = dialogData.permissionListener
                            activity.permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                        }
                    } else {
                        // Any dialog type other than SYSTEM is shown as an in-app fragment instead
                        // of the system prompt.
                        NotificationPermissionFragment.show(activity.supportFragmentManager, dialogData.permissionListener)
                    }
                }
            }

            else -> {
                // Because of type erasure, only the Resource part of this cast is checked at
                // runtime.
                val resource = data as Resource<ZStoriesResponseData>?
                activity.takeIf { !it.isFinishing && !it.isDestroyed }?.apply {
                    // A null resource, or any other status, falls to the empty branch and changes
                    // nothing.
                    when (resource?.status) {
                        Status.LOADING ->
                            StoriesHelper.updateStoryLoadingState(
                                adapter,
                                ProgressiveImageView.Status.LOADING,
                                topCardData?.progressiveImageData?.id,
                                false
                            )
                        Status.ERROR -> {
                            // The card goes back to CLICKED only if it was tapped while loading
                            // (LOADING_CLICKED). From any other state, such as plain LOADING, it
                            // goes back to UNCLICKED.
                            if (topCardData?.progressiveImageData?.loadingState == ProgressiveImageView.Status.LOADING_CLICKED) {
                                StoriesHelper.updateStoryLoadingState(
                                    adapter,
                                    ProgressiveImageView.Status.CLICKED,
                                    topCardData?.progressiveImageData?.id,
                                    false
                                )
                            } else {
                                StoriesHelper.updateStoryLoadingState(
                                    adapter,
                                    ProgressiveImageView.Status.UNCLICKED,
                                    topCardData?.progressiveImageData?.id,
                                    false
                                )
                            }
                        }
                        Status.SUCCESS -> {
                            // Builds a one-entry list. It holds the first story collection from
                            // the response, or null if there is none, and the top card's post body
                            // and click data when its click action is an OpenStoryClickActionData.
                            val restoredStoryList = ArrayList<ZStoryPiggybackData>().apply {
                                add(
                                    ZStoryPiggybackData(
                                        0,
                                        actionBody = (topCardData?.progressiveImageData?.clickAction?.actionData as? OpenStoryClickActionData)?.postBody,
                                        collection =
                                        ListUtils.safeGet(0, resource?.data?.storyCollections),
                                        openStoryClickActionData = (topCardData?.progressiveImageData?.clickAction?.actionData as?
                                                OpenStoryClickActionData)
                                    )
                                )
                            }
                            val ZStoriesPiggybackWrapper = ZStoriesPiggybackWrapper(restoredStoryList = restoredStoryList)

                            // The same CLICKED/UNCLICKED choice as on error clears the loading
                            // indicator before the stories screen opens.
                            if (topCardData?.progressiveImageData?.loadingState == ProgressiveImageView.Status.LOADING_CLICKED) {
                                StoriesHelper.updateStoryLoadingState(
                                    adapter,
                                    ProgressiveImageView.Status.CLICKED,
                                    topCardData?.progressiveImageData?.id,
                                    false
                                )
                            } else {
                                StoriesHelper.updateStoryLoadingState(
                                    adapter,
                                    ProgressiveImageView.Status.UNCLICKED,
                                    topCardData?.progressiveImageData?.id,
                                    false
                                )
                            }

                            // Opens the stories screen from this activity with the wrapped list.
                            ZStoriesActivity.start(this, ZStoriesPiggybackWrapper)
                        }
                        else -> {}
                    }
                }
            }
        }
    }
}
