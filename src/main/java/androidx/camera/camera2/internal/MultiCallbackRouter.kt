/*
 * Routes many unrelated framework callbacks into one class built from an object to act on and an
 * integer selector: camera futures, map marker and camera events, activity results, player
 * listener events, task successes, and refresh or retry clicks. Each interface method casts target
 * to the type its branch expects and runs that branch's handler. Several methods ignore kind and
 * always treat target as one fixed type. Kind values are reused across methods, so 0, 1 and 2 mean
 * different things in attachCompleter and onClick, and a target whose runtime type does not match
 * the chosen branch makes the cast throw ClassCastException.
 */
package androidx.camera.camera2.internal

import android.util.TypedValue
import android.view.View
import android.view.animation.BounceInterpolator
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.application.zomato.R
import com.application.zomato.chooserestaurant.ChooseRestaurantActivity
import com.application.zomato.login.ZomatoActivity
import com.application.zomato.login.v2.LoginFragment
import com.application.zomato.newRestaurant.view.RestaurantKnowMoreFragment
import com.application.zomato.newRestaurant.view.TabbedRestaurantActivity
import com.application.zomato.reviewv2.views.GenericReviewListFragment
import com.application.zomato.tabbed.ui.viewmodel.HomeTabViewModel
import com.application.zomato.user.profile.beenhere.BeenHereFragment
import com.application.zomato.user.profile.views.ProfileFragment
import com.calvizo.calvizoCommonsKit.base.gms.BaseMapFragment
import com.facebook.internal.FeatureManager
import com.facebook.login.LoginClient
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider
import com.google.android.exoplayer2.util.Consumer
import com.google.android.exoplayer2.util.FlagSet
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.perf.config.RemoteConfigManager
import com.daldelia.quickdelivery.common.QuickDeliveryRemoteConfigManager
import com.library.zomato.ordering.leaderboard.LeaderBoardFragment
import com.library.zomato.ordering.location.gps.DeviceLocationFetcher
import com.library.zomato.ordering.order.address.v2.views.LocationMapFragment
import com.library.zomato.ordering.utils.AppUtils
import com.library.zomato.ordering.utils.UiUtils
import com.library.zomato.ordering.utils.ZUtilKT
import com.library.zomato.ordering.views.genericformbottomsheet.GenericFormBottomSheetVMImpl
import com.library.zomato.ordering.watch.fullScreenVideoPlayer2.ActionClickListener
import com.library.zomato.ordering.watch.tvShowDetailPage.TvShowDetailViewModel
import com.zomato.chatsdk.activities.ChatSdkShareLocationActivity
import com.zomato.chatsdk.activities.NewTicketActivity
import com.zomato.chatsdk.chatuikit.init.ChatSdkUiConfig
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.repositories.data.ShareLocationFragmentData
import com.zomato.crystal.view.CrystalMapFragment
import com.zomato.crystal.viewmodel.CrystalFragmentV2VMImpl
import com.zomato.library.mediakit.reviews.writereview.tag.TagAdapter
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.interfaces.ClickableItem
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.zdatakit.interfaces.ActivityStateCallback
import com.zomato.zdatakit.utils.ActivityRouter
import payments.zomato.upibind.sushi.data.ChatEventTracker
import payments.zomato.wallet.userdetails.domainComponents.ZWalletUserDetailsVMImpl

/**
 * Shared callback implementation: [kind] selects which handler runs for [target].
 */
class MultiCallbackRouter(
    val target: Any,
    val kind: Int,
) : CallbackToFutureAdapter.Resolver<Any?>,
    ActivityStateCallback,
    ActivityResultCallback<Any?>,
    SwipeRefreshLayout.OnRefreshListener,
    GoogleMap.OnMarkerClickListener,
    FeatureManager.Callback,
    LoginClient.d,
    SynchronizationGuard.CriticalSection<Any?>,
    ListenerSet.Event<Any?>,
    ListenerSet.IterationFinishedEvent<Any?>,
    Consumer<Any?>,
    DrmSessionManagerProvider,
    Deferred.DeferredHandler<Any?>,
    com.google.firebase.firestore.remote.r.a,
    OnSuccessListener<Any?>,
    GoogleMap.OnCameraMoveListener,
    GoogleMap.OnCameraIdleListener,
    TagAdapter.Listener,
    ClickableItem {

    /**
     * Wraps the raw flag set in Player.Events and hands it, with the target player, to the
     * listener as a single onEvents call for that iteration of events.
     */
    override fun invoke(
        listener: Any,
        eventFlags: FlagSet,
    ) {
        val player = target as Player
        val playerListener = listener as Player.Listener
        playerListener.onEvents(player, Player.Events(eventFlags))
    }

    /**
     * Sets refreshTriggered even when the view model is null. Only when a view model exists does
     * it mark refreshing, push true to refreshingLiveData and ask the repository to fetch the
     * profile with a null argument.
     */
    override fun onRefresh() {
        val profileFragment = target as ProfileFragment
        profileFragment.refreshTriggered = true
        val viewModel = profileFragment.viewModel
        if (viewModel != null) {
            viewModel.isRefreshing = true
            viewModel.refreshingLiveData.value = true
            viewModel.repository.fetchProfile(null)
        }
    }

    /**
     * The returned string labels the future returned by CallbackToFutureAdapter. No branch
     * completes the future here; each one stores the completer or passes it on.
     */
    @Suppress("UNCHECKED_CAST")
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? =
        when (kind) {
            // Kind 0 wraps the control object, the value 1 and the completer into one object
            // handed to c.execute, so completion depends on that object running.
            0 -> {
                val cameraControl = target as n
                cameraControl.c.execute(androidx.appcompat.app.v(cameraControl, 1, completer))
                "triggerAePrecapture"
            }
            1 -> {
                val camera2CameraImpl = target as Camera2CameraImpl
                // The check runs before the assignment, so a second release is caught while the
                // first notifier is still stored rather than after it has been overwritten.
                UiUtils.checkState(
                    "Camera can only be released once, so release completer should be null on creation.",
                    camera2CameraImpl.mUserReleaseNotifier == null,
                )
                // Storing the completer leaves the release future pending until whoever reads
                // mUserReleaseNotifier completes it.
                camera2CameraImpl.mUserReleaseNotifier = completer as CallbackToFutureAdapter.Completer<Void>
                "Release[camera=$camera2CameraImpl]"
            }
            2 -> {
                val session = target as k1
                // Kind 2 only stores the completer in the session's r field, so the
                // StartStreamingFuture stays pending until that field is completed elsewhere.
                session.r = completer as CallbackToFutureAdapter.Completer<Void>
                "StartStreamingFuture[session=$session]"
            }
            else -> {
                // Every kind other than 0, 1 and 2 lands here, so the target must then be a
                // ListenableFuture.
                val future = target as com.google.common.util.concurrent.ListenableFuture<Any?>
                // The future's outcome is handed on to the completer.
                androidx.camera.core.impl.utils.futures.Futures.propagate(future, completer)
                "nonCancellationPropagating[$future]"
            }
        }

    /**
     * Returns true for every kind and marker, which tells GoogleMap the click is consumed, so the
     * map's default marker handling is skipped.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        when (kind) {
            7 -> {
                val map = target as BaseMapFragment
                // Secondary data is checked before primary here, the reverse of the branch below.
                // At most one info window opens per click, and none opens when both data fields
                // are null.
                if (map.secondaryData != null) {
                    map.secondaryMarker?.showInfoWindow()
                } else if (map.primaryData != null) {
                    map.primaryMarker?.showInfoWindow()
                }
            }
            else -> {
                val map = target as CrystalMapFragment
                // In this branch primary marker data wins over secondary.
                if (map.primaryMarkerData != null) {
                    map.showPrimaryInfoWindow()
                } else if (map.secondaryMarkerData != null) {
                    map.showSecondaryInfoWindow()
                }
                // The marker title acts as a key. Only "restaurant" and "destination" lead to
                // tracking and actions; any other title, including null, stops after the info
                // window step.
                when (marker.title) {
                    "restaurant" -> {
                        val activity = map.activity
                        // The activity must exist and be neither finishing nor destroyed, so
                        // clicks that arrive during teardown are dropped.
                        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                            val clickAction = map.restaurantMarker?.getInfoWindowData()?.clickAction
                            if (clickAction != null) {
                                val trackingData = map.restaurantMarker?.getInfoWindowData()
                                // Tracking is skipped when the info window data opts out through
                                // disableClickTracking. The action below still fires, and tracking
                                // always runs before it.
                                if (trackingData != null && !trackingData.disableClickTracking()) {
                                    kotlin.jvm.internal.t.h?.getTracker()?.trackClick(trackingData)
                                }
                                val listener = map.mapActionListener
                                // Without an action listener, a click is tracked but nothing else
                                // happens.
                                if (listener != null) {
                                    listener.onActionClicked(clickAction)
                                }
                            }
                        }
                    }
                    "destination" -> {
                        // Follows the same steps as the restaurant case, but reads the destination
                        // marker's info window data.
                        val activity = map.activity
                        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                            val clickAction = map.destinationMarker?.getInfoWindowData()?.clickAction
                            if (clickAction != null) {
                                val trackingData = map.destinationMarker?.getInfoWindowData()
                                if (trackingData != null && !trackingData.disableClickTracking()) {
                                    kotlin.jvm.internal.t.h?.getTracker()?.trackClick(trackingData)
                                }
                                val listener = map.mapActionListener
                                if (listener != null) {
                                    listener.onActionClicked(clickAction)
                                }
                            }
                        }
                    }
                }
            }
        }
        return true
    }

    override fun onActivityResult(result: Any?) {
        when (kind) {
            // Kind 5 hands a phone-hint result to LoginFragment. Every other kind treats target as
            // a NewTicketActivity receiving image paths.
            5 -> {
                val loginFragment = target as LoginFragment
                LoginFragment.handlePhoneHintResult(loginFragment, result as ActivityResult)
            }
            else -> {
                val newTicketActivity = target as NewTicketActivity
                val activityResult = result as ActivityResult
                // -1 is Activity.RESULT_OK. Any other code, including a cancel (0), takes the
                // cancellation path below.
                if (activityResult.resultCode == -1) {
                    val intent = activityResult.data
                    val uris: ArrayList<String> =
                        intent?.getStringArrayListExtra("image_paths") ?: arrayListOf()
                    // An OK result with no paths is tracked as PICTURE_NOT_TAKEN but is still
                    // passed on as an empty list.
                    if (uris.size == 0) {
                        ChatEventTracker.trackScreenEvent("PICTURE_NOT_TAKEN")
                    }
                    newTicketActivity.onFilesSelected(uris)
                } else {
                    // The view model hears of the cancellation only when an attachment field id
                    // was recorded; otherwise nothing happens.
                    newTicketActivity.attachmentFieldId?.let {
                        newTicketActivity.viewModel?.onAttachmentPickCancelled(it)
                    }
                }
            }
        }
    }

    override fun onSuccess(result: Any?) {
        when (kind) {
            // Kind 21 passes the result, cast to a nullable Boolean, to a static helper. Kind 22
            // ignores the result. Every other kind notifies the location fetcher.
            21 -> {
                val remoteConfigManager = target as RemoteConfigManager
                RemoteConfigManager.a(remoteConfigManager, result as Boolean?)
            }
            22 -> {
                val remoteConfigManager2 = target as QuickDeliveryRemoteConfigManager
                // Activates the manager's remote config and attaches a listener built from d with
                // the same manager and the value 22 to the activation task.
                remoteConfigManager2.remoteConfig.activate().addOnSuccessListener(d(remoteConfigManager2, 22))
            }
            else -> {
                val deviceLocationFetcher = target as DeviceLocationFetcher
                deviceLocationFetcher.onLocationSuccess()
            }
        }
    }

    /**
     * The result is ignored. onActivityReady runs only when ActivityRouter does not report the
     * activity as invalid.
     */
    override fun checkActivityState(result: Any?) {
        val activity = target as ZomatoActivity
        if (!ActivityRouter.isActivityInvalid(activity)) {
            ZUtilKT.onActivityReady(activity)
        }
    }

    /**
     * GoogleMap calls this repeatedly while the camera moves, so both checks below run on every
     * step of a move.
     */
    override fun onCameraMove() {
        val locationMapFragment = target as LocationMapFragment
        // Only moves that have started and were not begun by the code itself flag the search view
        // as dragging.
        if (!locationMapFragment.isProgrammaticCameraMove && locationMapFragment.isCameraMoveStarted) {
            val reference = locationMapFragment.callbackReference
            if (reference != null) {
                // get() may return null here, so the dragging flag is set only while the
                // referenced object is still reachable.
                reference.get()?.getSearchViewCallback()?.setMapDragging(true)
            }
        }
        // The POI title is cleared once the pin title has a measured width above 0 and is not
        // hidden. A zero width leaves the LiveData untouched.
        if ((locationMapFragment.binding.poiTitlePinV2.measuredWidth > 0) && !locationMapFragment.isPinTitleHidden) {
            locationMapFragment.viewmodel.poiTitleLiveData.value = null
        }
    }

    /**
     * The returned value becomes the result of the critical section: kind 10 returns whatever
     * cleanUp returns, and every other kind returns null.
     */
    override fun execute(): Any? =
        when (kind) {
            10 -> {
                val eventStore = target as com.google.android.datatransport.runtime.scheduling.persistence.d
                eventStore.cleanUp()
            }
            else -> {
                val scheduler = target as com.google.android.datatransport.runtime.scheduling.jobscheduling.i
                scheduler.i.a()
                null
            }
        }

    /**
     * The exception held as target is delivered to each dispatcher the consumer receives.
     */
    override fun accept(eventDispatcher: Any) {
        val exception = target as Exception
        (eventDispatcher as com.google.android.exoplayer2.drm.b.a).e(exception)
    }

    /**
     * The nested synchronized blocks all lock auth, and JVM monitors are reentrant, so the same
     * thread re-enters without blocking. Every field read and write below therefore happens under
     * one lock.
     */
    override fun handle(authDataProvider: Provider<Any?>) {
        val auth = target as com.google.firebase.firestore.auth.c
        synchronized(auth) {
            auth.a = authDataProvider.get() as com.google.firebase.auth.internal.a
            synchronized(auth) {
                // The counter is incremented before the listener check, so it advances even when
                // auth.b is null.
                auth.c++
                val listener =
                    auth.b
                if (listener != null) {
                    val user: com.google.firebase.firestore.auth.d
                    synchronized(auth) {
                        val authProvider = auth.a
                        val token =
                            if (authProvider == null) null else authProvider.a()
                        // A null auth.a and a null result from a() both lead to the fallback d.b,
                        // so the listener always receives a non-null value.
                        user =
                            if (token != null) {
                                com.google.firebase.firestore.auth.d(token)
                            } else {
                                com.google.firebase.firestore.auth.d.b
                            }
                    }
                    listener.e(user)
                }
            }
            // This runs after the listener notification, still under the outer lock, on the value
            // just assigned from the provider.
            auth.a.c()
        }
    }

    override fun invoke(listener: Any) {
        // Kinds 12, 13 and 15 read a value from target for a Player.Listener callback. Every other
        // kind ignores target and calls L on the listener.
        when (kind) {
            12 -> {
                val playbackInfo = target as com.google.android.exoplayer2.x0
                val playerListener = listener as Player.Listener
                playerListener.onPlaybackStateChanged(playbackInfo.e)
            }
            13 -> {
                val metadata = target as MediaMetadata
                val playerListener = listener as Player.Listener
                playerListener.onMediaMetadataChanged(metadata)
            }
            15 -> {
                val player = target as com.google.android.exoplayer2.d0
                (listener as Player.Listener).onAvailableCommandsChanged(player.E)
            }
            else -> {
                (listener as com.google.android.exoplayer2.analytics.p).L()
            }
        }
    }

    override fun onCompleted(enabled: Boolean) {
        val setting = target as String
        // A disabled result does nothing. When enabled, data is built from the target string and
        // sent on only if both its b and c parts are non-null.
        if (enabled) {
            try {
                val reportData = com.facebook.internal.instrument.errorreport.a(setting)
                if (reportData.b != null && reportData.c != null) {
                    com.google.android.play.core.appupdate.d.K(reportData.a, reportData.toString())
                }
            } catch (e: Exception) {
                // Ignore
            }
        }
    }

    /**
     * Ignores the media item and returns the same target manager for every item.
     */
    override fun get(mediaItem: MediaItem): DrmSessionManager = target as DrmSessionManager

    override fun onClick(view: View) {
        // Each kind is a retry or reload for a different screen. The clicked view is not used.
        when (kind) {
            0 -> {
                val fragment = target as RestaurantKnowMoreFragment
                fragment.fetchData()
            }
            1 -> {
                val activity = target as TabbedRestaurantActivity
                activity.viewModel?.onRetryClick()
            }
            2 -> {
                // takeIf yields null for a fragment that is not added, so nothing starts while it
                // is detached.
                val fragment = (target as GenericReviewListFragment).takeIf { it.isAdded }
                if (fragment != null) {
                    val activity = fragment.activity
                    // ChooseRestaurantActivity starts with the review target only when the
                    // activity exists and is neither finishing nor destroyed.
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        ChooseRestaurantActivity.start(
                            fragment.activity,
                            ChooseRestaurantActivity.Target.TARGET_REVIEW,
                        )
                    }
                }
            }
            3 -> {
                val viewModel = target as HomeTabViewModel
                viewModel.onRetryClicked()
            }
            4 -> {
                val fragment = target as BeenHereFragment
                fragment.listFetcher?.retry()
            }
            5 -> {
                val fragment = target as LeaderBoardFragment
                fragment.reloadInitialData()
            }
            6 -> GenericFormBottomSheetVMImpl.handleRetryClick(target as GenericFormBottomSheetVMImpl)
            7 -> {
                val viewModel = target as TvShowDetailViewModel
                viewModel.listener.onRetryClicked()
            }
            8 -> {
                val viewModel = target as CrystalFragmentV2VMImpl
                // Both the retry signal and the loader flag are pushed as true; nothing here
                // resets them.
                viewModel.retryClickedLiveData.value = true
                viewModel.showLoaderLiveData.value = true
            }
            else -> {
                val viewModel = target as ZWalletUserDetailsVMImpl
                viewModel.fetchUserDetails()
            }
        }
    }

    override fun onCameraIdle() {
        val activity = target as ChatSdkShareLocationActivity
        // Idle fires after every camera movement, but the flag is cleared on the first pass, so
        // the sheet setup below runs once until the flag is set again.
        if (activity.shouldCenterOnLocation) {
            activity.progressBar.visibility = View.GONE
            activity.shouldCenterOnLocation = false
            activity.mapview.visibility = View.VISIBLE

            activity.pinMapPin.visibility = View.VISIBLE
            activity.myLocation.visibility = View.VISIBLE
            val shareLocationData: ShareLocationFragmentData? = activity.shareLocationData
            // bottomTitle is null when no share-location data is set, so the title gets only the
            // default styling.
            ViewUtils2.applyZTextDataDefaults(
                activity.bottomSheetTitle,
                ZTextData.create(
                    15,
                    shareLocationData?.bottomTitle,
                    textColorRes = R.color.sushi_grey_800,
                ),
            )
            // The resource id from getTextSizeDimen is resolved to pixels, so the size is set with
            // COMPLEX_UNIT_PX to avoid scaling it a second time.
            val textSize = ZTextView.getTextSizeDimen(14)
            activity.bottomSheetEditText.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                ChatSdk.getApplication().resources.getDimensionPixelOffset(textSize).toFloat(),
            )
            // Server placeholder text is used first. When the data, the placeholder or its text is
            // null, the SDK's default string is used instead.
            val hintText =
                shareLocationData?.placeholderText?.text
                    ?: ChatSdkUiConfig.getString(R.string.chat_sdk_share_location_placeholder_text)
            activity.bottomSheetEditText.hint = hintText
            // The hint color falls back to grey 400 when the placeholder color cannot be resolved.
            val hintTextColor =
                ViewUtils2.getColorWithAlpha(activity, shareLocationData?.placeholderText?.color)
                    ?: ChatSdkUiConfig.getColor(R.color.sushi_grey_400)
            activity.bottomSheetEditText.setHintTextColor(hintTextColor)
            ViewUtils2.applyStrokedBackgroundDefaults(
                activity.bottomSheetEditText,
                AppUtils.getColor(R.color.sushi_white),
                AppUtils.getDimensionOffset(R.dimen.sushi_spacing_mini),
                AppUtils.getColor(R.color.sushi_grey_400),
                AppUtils.getDimensionOffset(R.dimen.border_stroke_width),
            )
            // The field is reset to initialInputText each time this setup runs.
            activity.bottomSheetEditText.setText(activity.initialInputText)
            activity.sendLocationButton.setOnClickListener(ActionClickListener(activity, 7))

            // Missing type, size or background color are filled with "solid", "large" and the
            // accent color. apply changes the server-supplied object in place. A null
            // shareLocationButton passes null through.
            activity.sendLocationButton.setButtonData(
                shareLocationData?.shareLocationButton?.apply {
                    type = type ?: "solid"
                    size = size ?: "large"
                    bgColor = bgColor ?: ChatSdkUiConfig.getAccentColorData()
                },
            )

            ViewUtils2.applyBottomOutlineClip(
                activity.sendLocationButtonContainer,
                ChatSdkUiConfig.getDimension(R.dimen.sushi_corner_radius),
            )

            activity.sendLocationButtonContainer.visibility = View.VISIBLE
            // The pin starts 200 pixels above its resting place and bounces down to 0 over 1000
            // ms.
            activity.pinMapPin.translationY = -200f
            activity.pinMapPin
                .animate()
                ?.setInterpolator(BounceInterpolator())
                ?.translationY(0f)
                ?.setDuration(1000)
                ?.start()
        }
    }
}
