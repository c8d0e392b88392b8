/*
 * Lets one object stand in for many unrelated callbacks from AndroidX, Google Play services tasks,
 * Firebase, ExoPlayer, Google Maps, CleverTap and app screens, so it can be registered wherever
 * any of those interfaces is expected. Each instance carries a target object and an integer kind,
 * both fixed at construction. Each override casts target to the type it needs and, where several
 * uses share one interface, switches on kind to pick the handler. Control runs from the library or
 * view that fires the callback, through the matching override, into fields and methods of target.
 * Instances share no state, and a kind paired with a target of the wrong type fails at the cast
 * with a ClassCastException.
 */
package androidx.camera.camera2.internal

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.view.animation.BounceInterpolator
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.application.zomato.R
import com.application.zomato.app.FirebaseRemoteConfigHelper
import com.application.zomato.collections.v14.views.CollectionDetailsActivity
import com.application.zomato.language.sideProfile.GenericFormViewModel
import com.application.zomato.login.v2.LoginFragmentAction
import com.application.zomato.login.v2.LoginFragment
import com.application.zomato.user.cover.viewmodel.CoverPhotosViewModel
import com.application.zomato.user.profile.viewModel.FeedListFragmentViewModel
import com.calvizo.calvizoCommonsKit.base.gms.CommonsMapFragment
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseRvDataHolderImpl
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.models.LoadingErrorStateData
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.google.android.gms.maps.GoogleMap
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.perf.config.RemoteConfigManager
import com.google.firebase.remoteconfig.RemoteConfigRegistrar
import com.daldelia.quickdelivery.common.SuccessLiveDataHolder
import com.daldelia.quickdelivery.ui.screens.searchListing.models.SearchType
import com.daldelia.quickdelivery.ui.screens.searchListing.views.SearchListingFragment
import com.library.zomato.commonskit.commons.CleverTapUtils
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.EventTable
import com.library.zomato.ordering.dateRangePicker.DateRangePickerViewModel
import com.library.zomato.ordering.dateRangePicker.views.DateRangePickerView
import com.library.zomato.ordering.utils.MenuCartUtils
import com.library.zomato.ordering.menucart.viewmodels.MenuFragmentViewModelImpl
import com.library.zomato.ordering.menucart.viewmodels.RunnableDispatcher
import com.library.zomato.ordering.order.address.v2.views.LocationMapFragment
import com.library.zomato.ordering.order.address.v2.views.PinAnimationListener
import com.library.zomato.ordering.order.referral.ReferralActivity
import com.library.zomato.ordering.order.referral.ReferralViewImpl
import com.library.zomato.ordering.utils.CleverTapEvent
import com.library.zomato.ordering.utils.SCREEN_FAILURE_TYPE
import com.library.zomato.ordering.utils.StatusBarUtils
import com.library.zomato.ordering.views.genericbottomsheet.GenericBottomSheetVMImpl
import com.library.zomato.ordering.watch.fullScreenVideoPlayer2.FullScreenVideoPlayerController
import com.library.zomato.ordering.zomatoGiftCards.balancePage.view.GiftCardBalanceFragment
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui.GiftCardOrderHistoryFragment
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui.GiftCardOrderSummaryFragment
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.chatsdk.activities.NewTicketActivity
import com.zomato.chatsdk.activities.fragments.base.ImagePreviewBaseFragment
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.crystal.view.CrystalMapFragment
import com.zomato.restaurantkit.newRestaurant.listeners.ReviewActionListener
import com.zomato.restaurantkit.newRestaurant.viewmodel.ReviewSnippetViewModel
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.data.interfaces.ClickListener
import com.zomato.zdatakit.utils.ClipboardUtils
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.ScheduledFuture
import payments.zomato.upibind.flows.onboarding.viewmodel.UpiSharedViewModelImpl
import payments.zomato.upibind.sushi.data.EventTracker

/**
 * Shared callback implementation: [kind] selects which handler runs, [target] is the object it acts on.
 */
class d(
    val target: Any,
    val kind: Int
) :
    CallbackToFutureAdapter.Resolver<Any?>,
    com.google.android.gms.tasks.OnCompleteListener<Any?>,
    ActivityResultCallback<ActivityResult>,
    GoogleMap.OnMapLoadedCallback,
    com.clevertap.android.sdk.task.i<Any?>,
    com.google.android.datatransport.runtime.scheduling.persistence.o.a<Any?, Any?>,
    com.google.android.exoplayer2.util.k.a<Any?>,
    com.google.android.exoplayer2.f0.e,
    com.google.android.exoplayer2.extractor.a.d,
    com.google.android.exoplayer2.mediacodec.`MediaCodecUtil$f`<Any?>,
    com.google.android.exoplayer2.scheduler.a.b,
    com.google.android.exoplayer2.source.rtsp.c.a,
    com.google.android.exoplayer2.drm.DrmSessionManagerProvider,
    com.google.firebase.crashlytics.internal.breadcrumbs.b,
    com.google.android.gms.tasks.Continuation<Any?, Any?>,
    com.google.android.gms.tasks.OnSuccessListener<Any?>,
    com.google.android.gms.tasks.OnFailureListener,
    DateRangePickerView.OnDateRangeSelectedListener,
    GoogleMap.OnCameraIdleListener,
    SwipeRefreshLayout.OnRefreshListener,
    ClickListener,
    com.google.firebase.components.d<Any?> {

    /**
     * Kinds 5, 23 and 27 have their own branches, and every other kind falls to the image preview
     * branch, so a result reaches the right screen only when kind matches the type of target.
     */
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            5 -> {
                val self = target as LoginFragment
                // -1 is Activity.RESULT_OK; a cancel or any other code leaves the login view model
                // unchanged.
                if (result.resultCode == -1) {
                    val data: Intent? = result.data
                    if (data != null) {
                        val vm = self.viewModel
                        // Falls back to country id 1 when the picker returned no country_id extra.
                        val countryId = data.getIntExtra("country_id", 1)
                        val isd = "91".toIntOrNull() ?: 91
                        // When country_isd_code is absent the code falls back to 91, so an intent
                        // carrying only country_id 5 gives countryId 5 and an ISD value built from
                        // 91.
                        val countryIsdCode = data.getIntExtra("country_isd_code", isd)
                        vm.countryId = countryId
                        val newTag = unnamed.StringUtils.concat("+", countryIsdCode)
                        // Both fields are written to the view model before the event is emitted,
                        // and the event carries the same id and tag.
                        vm.countryIsdCode = newTag
                        vm.events.setValue(LoginFragmentAction.UpdateCountryIdAndCode(countryId, newTag))
                    }
                }
                Unit
            }
            23 -> {
                val self = target as SearchListingFragment
                if (result.resultCode == -1) {
                    // delivered records whether a transcription reached the view model; a missing
                    // intent, a missing results list or an empty list all leave it false and lead
                    // to the toast.
                    var delivered = false
                    val data: Intent? = result.data
                    if (data != null) {
                        // This key is RecognizerIntent.EXTRA_RESULTS, whose list is ordered best
                        // match first, so only entry 0 is used.
                        val speech = data.getStringArrayListExtra("android.speech.extra.RESULTS")
                        if (speech != null) {
                            // getOrNull returns null on an empty list instead of throwing, which
                            // routes an empty result to the error toast.
                            val statement = speech.getOrNull(0)
                            if (statement != null) {
                                self.viewModel.setSearchedText(statement, SearchType.VOICE_TO_SEARCH)
                                delivered = true
                            }
                        }
                    }
                    // The toast runs only inside the OK branch; a cancelled voice search shows
                    // nothing.
                    if (!delivered) {
                        val message = ResourceUtils.getString(R.string.something_went_wrong)
                        Toast.makeText(self.context, message, Toast.LENGTH_SHORT).show()
                    }
                }
                Unit
            }
            27 -> {
                val self = target as NewTicketActivity
                // On OK, a missing intent or extra counts as an empty selection: it is tracked as
                // PICTURE_NOT_SELECTED and the empty list is still handed to onMediaSelected.
                if (result.resultCode == -1) {
                    val data: Intent? = result.data
                    val paths = data?.getStringArrayListExtra("selected_media_string_list")
                        ?: ArrayList<String>()
                    if (paths.size == 0) {
                        EventTracker.trackEvent("PICTURE_NOT_SELECTED")
                    }
                    self.onMediaSelected(paths)
                } else {
                    // Any non-OK result counts as a cancel, reported only when the activity has an
                    // attachmentFieldId and a view model.
                    val attachmentFieldId = self.attachmentFieldId
                    if (attachmentFieldId != null) {
                        self.viewModel?.onMediaPickerCancelled(attachmentFieldId)
                    }
                }
                Unit
            }
            else -> {
                // Fallback for every kind other than 5, 23 and 27.
                val self = target as ImagePreviewBaseFragment
                if (result.resultCode == -1) {
                    val data: Intent? = result.data
                    val raw = data?.getStringArrayListExtra("image_paths")
                    // A missing extra becomes an empty list, tracked as PICTURE_NOT_TAKEN.
                    val paths = raw as? ArrayList<String> ?: ArrayList<String>()
                    val count = paths.size
                    if (count == 0) {
                        EventTracker.trackEvent("PICTURE_NOT_TAKEN")
                    }
                    // pendingRequest is read here before it is cleared below.
                    self.onImagesCaptured(self.pendingRequest, paths)
                }
                // Cleared on both OK and non-OK results, so the next capture starts without the
                // previous request.
                self.pendingRequest = null
                Unit
            }
        }
    }

    /**
     * Runs two statements on the database passed in: it deletes every row of log_event_dropped,
     * then writes the value of self.b.a() into last_metrics_upload_ms of global_log_event_state;
     * it returns null.
     */
    override fun apply(dbObj: Any?): Any? {
        val self = target as com.google.android.datatransport.runtime.scheduling.persistence.o
        val db = dbObj as SQLiteDatabase
        db.compileStatement("DELETE FROM log_event_dropped").execute()
        // The value is appended to the SQL text itself rather than bound as a parameter.
        val tailSql = "UPDATE global_log_event_state SET last_metrics_upload_ms=" + self.b.a()
        db.compileStatement(tailSql).execute()
        return null
    }

    /**
     * Kind 9 passes the loading flag g of target to a player listener through both
     * onLoadingChanged and onIsLoadingChanged, so a listener that overrides either one receives
     * it; any other kind calls q() on the value.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            9 -> {
                val self = target as com.google.android.exoplayer2.x0
                val listener = value as com.google.android.exoplayer2.Player.Listener
                listener.onLoadingChanged(self.g)
                listener.onIsLoadingChanged(self.g)
            }
            else -> {
                (value as com.google.android.exoplayer2.analytics.p).q()
            }
        }
    }

    /**
     * Kind 3 reports a remote config fetch; every other kind cancels the ScheduledFuture held as
     * target when the task completes. The false argument means a run already in progress is not
     * interrupted.
     */
    override fun onComplete(task: com.google.android.gms.tasks.Task<Any?>) {
        when (kind) {
            3 -> {
                val self = target as FirebaseRemoteConfigHelper
                if (task.isSuccessful) {
                    // Fetched values take effect only after activate(), so a failed fetch leaves
                    // the previously active config in place.
                    self.getRemoteConfig().activate()
                    val event = EventTable.Builder()
                    // Both branches log under the same event name and differ only in eventValue.
                    event.eventName = "ENAME_FIREBASE_CONFIG_HELPER_FETCH"
                    event.eventValue = "FIREBASE_HELPER_FETCH_TASK_SUCCESS"
                    JumboTracker.track(event.build())
                } else {
                    val event = EventTable.Builder()
                    event.eventName = "ENAME_FIREBASE_CONFIG_HELPER_FETCH"
                    event.eventValue = "FIREBASE_HELPER_FETCH_TASK_FAILED"
                    JumboTracker.track(event.build())
                }
            }
            else -> {
                (target as ScheduledFuture<*>).cancel(false)
            }
        }
    }

    /**
     * Kind 0 returns target itself as the component instance whatever the container; any other
     * kind delegates to RemoteConfigRegistrar.a with target and the container.
     */
    override fun i(container: com.google.firebase.components.p): Any? {
        when (kind) {
            0 -> return target
            else -> {
                val self = target as com.google.firebase.components.o
                return RemoteConfigRegistrar.a(self, container)
            }
        }
    }

    /**
     * Clears the adapter items and nulls postBody and deeplinkQueryParams on initModel before
     * asking the view model to refresh; each step is skipped when its object is null, but
     * onPullToRefresh always runs.
     */
    override fun onRefresh() {
        val self = target as GiftCardBalanceFragment
        val adapter = self.adapter
        if (adapter != null)
            adapter.clearItems()
        val model = self.initModel
        if (model != null)
            model.postBody = null
        val model2 = self.initModel
        if (model2 != null)
            model2.deeplinkQueryParams = null
        val vm = self.viewModel
        vm.onPullToRefresh()
    }

    /**
     * The returned string is the debug tag CallbackToFutureAdapter attaches to the future. Kind 0
     * passes the completer on to e through self.c.execute and returns its tag at once.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): String? {
        when (kind) {
            0 -> {
                val self = target as n
                self.c.execute(
                    androidx.camera.camera2.internal.e(self, 0, completer)
                )
                return "triggerAf"
            }
            else -> {
                val self = target as androidx.camera.core.impl.l
                // The else branch stores the completer in self.e while holding self.a, which
                // orders the write with any other access made under that lock.
                synchronized(self.a) {
                    self.e = completer
                    return "CameraRepository-deinit"
                }
            }
        }
    }

    /**
     * Forwards to the fragment's optional mapLoadedCallback, for CommonsMapFragment on kind 6 and
     * CrystalMapFragment otherwise; a null callback is ignored.
     */
    override fun onMapLoaded() {
        when (kind) {
            6 -> {
                val frag = target as CommonsMapFragment
                frag.mapLoadedCallback?.onMapLoaded()
            }
            else -> {
                val frag = target as CrystalMapFragment
                frag.mapLoadedCallback?.onMapLoaded()
            }
        }
    }

    /**
     * Runs when the map camera stops moving. isFirstIdle selects between first-idle setup and the
     * path for later idles, and it is set to false on the first pass so setup runs once.
     */
    override fun onCameraIdle() {
        val self = target as LocationMapFragment
        val weakRef = self.interactionRef
        // interactionRef is weak; if the reference or its host is gone, the search view model is
        // not told that the map stopped.
        if (weakRef != null) {
            val interaction = weakRef.get() as LocationMapFragment.Interaction?
            if (interaction != null) {
                val searchViewModel = interaction.getSearchViewModel()
                searchViewModel?.setMapMoving(false)
            }
        }
        val binding = self.binding
        // The pin is shown on every idle, first or not.
        binding.pinMapPin.visibility = View.VISIBLE
        if (self.isFirstIdle) {
            self.isFirstIdle = false
            self.handleCameraIdle(false)
            // The POI title stays hidden only when the address is not prefilled and showPoiTitle
            // is false; either flag being true shows it.
            if (!self.isAddressPrefilled && !self.showPoiTitle) {
                val b = self.binding
                b.poiTitleContainer.visibility = View.GONE
            } else {
                val b = self.binding
                b.poiTitleContainer.visibility = View.VISIBLE
            }
            val b = self.binding
            b.content.visibility = View.VISIBLE
            // The drop animation runs only for an address that is not prefilled when
            // shouldAnimatePin is set. The pin starts 200 pixels above its spot and bounces to 0
            // over 1000 ms, and pinAnimated is set before start, so it is already true while the
            // animation plays.
            if (!self.isAddressPrefilled && self.shouldAnimatePin) {
                self.pinAnimated = true
                val b = self.binding
                b.pinMapPin.translationY = -200f
                b.pinMapPin.animate()
                    .setInterpolator(BounceInterpolator())
                    .translationY(0f)
                    .setDuration(1000)
                    .setListener(PinAnimationListener(self))
                    .start()
            }
        } else {
            // On later idles handleCameraIdle gets true, where the first pass gave false.
            self.handleCameraIdle(true)
            // My-location is hidden only when hideMyLocationOnMove is set; the pin message is
            // always hidden and the POI views are shown.
            if (self.hideMyLocationOnMove) {
                val b = self.binding
                b.myLocationV2.visibility = View.GONE
            }
            val b = self.binding
            b.pinMessageLayout.visibility = View.GONE
            val b2 = self.binding
            b2.poiLayoutV2.visibility = View.VISIBLE
            val b3 = self.binding
            b3.poiTitleContainer.visibility = View.VISIBLE
            // RunnableDispatcher with kind 5 is posted on the fragment's handler 300 ms after the
            // idle.
            self.handler.postDelayed(
                RunnableDispatcher(self, 5),
                300L
            )
        }
    }

    override fun onSuccess(result: Any?) {
        when (kind) {
            7 -> {
                val self = target as com.clevertap.android.sdk.inbox.i
                val void0 = result as Void?
                val controller = self.g
                // Kind 7 ignores the Void result and calls b() on self.g.
                controller.b()
            }
            19 -> {
                val self = target as FirebaseMessaging
                val runnable = result as com.google.firebase.messaging.b0
                val callback: FirebaseMessaging.a = self.g
                var ok: Boolean
                // The enabled check runs under the lock of callback: a() is called first, then a
                // non-null cached value c wins, and only when c is null does
                // self.a.isDataCollectionDefaultEnabled decide.
                synchronized(callback) {
                    callback.a()
                    val cached = callback.c
                    ok = if (cached != null) cached else self.a.isDataCollectionDefaultEnabled
                }
                // When enabled and runnable.h.a() is non-null, the flag g is read under the
                // runnable's own lock, and f(0L) is called only if g is false.
                if (ok && runnable.h.a() != null) {
                    var seen: Boolean
                    synchronized(runnable) {
                        seen = runnable.g
                    }
                    if (!seen) {
                        runnable.f(0L)
                    }
                }
            }
            else -> {
                val self = target as SuccessLiveDataHolder
                val flag = result as Boolean?
                self.successLiveData.postValue(true)
            }
        }
    }

    /**
     * Gives 1 when the codec supports the Format held as target, 0 when it does not, and -1 when
     * the support query throws DecoderQueryException.
     */
    override fun m(value: Any?): Int {
        val self = target as com.google.android.exoplayer2.Format
        val info = value as com.google.android.exoplayer2.mediacodec.MediaCodecInfo
        return try {
            if (info.isFormatSupported(self)) 1 else 0
        } catch (e: MediaCodecUtil.DecoderQueryException) {
            -1
        }
    }

    override fun a(breadcrumb: com.google.firebase.crashlytics.internal.breadcrumbs.a) {
        val self = target as com.google.firebase.crashlytics.a
        // Under the lock on self, the breadcrumb is also added to list self.c whenever self.b is
        // an instance of c, and it is then always passed to self.b.a.
        synchronized(self) {
            if (self.b is com.google.firebase.crashlytics.internal.breadcrumbs.c) {
                self.c.add(breadcrumb)
            }
            self.b.a(breadcrumb)
        }
    }

    /**
     * Turns a position in microseconds into a FLAC sample index clamped to [0, totalSamples - 1].
     * At 44100 Hz, 500000 gives 500000 * 44100 / 1000000 = 22050; a position past the end gives
     * the last sample, and a negative one gives 0.
     */
    override fun e(position: Long): Long {
        val self = target as com.google.android.exoplayer2.extractor.FlacStreamMetadata
        return com.google.android.exoplayer2.util.Util.constrainValue(position * self.sampleRate / 1000000L, 0L, self.totalSamples - 1L)
    }

    override fun onDateRangeSelected(startDate: Date?, endDate: Date?) {
        val self = target as DateRangePickerViewModel
        self.startDate = startDate
        self.endDate = endDate
        // isEndDateSelected is true exactly when an end date was picked.
        self.isEndDateSelected.setValue(endDate != null)
        var dispatched = false
        // With an end date, the listener gets both dates formatted and 0 as its third argument.
        if (endDate != null) {
            val listener = self.listenerRef.get()
            if (listener != null) {
                val startText = self.dateFormatter.format(startDate)
                val endText = self.dateFormatter.format(endDate)
                listener.onDateRangeUpdated(startText, endText, 0)
                dispatched = true
            }
        }
        // Reached when there is no end date, or when the listener was already gone above, in which
        // case this second lookup finds nothing too; the end text becomes the endDate string
        // resource and the third argument is 12.
        if (!dispatched) {
            val listener = self.listenerRef.get()
            if (listener != null) {
                val startText = self.dateFormatter.format(startDate)
                val endText = ResourceUtils.getString(R.string.endDate)
                listener.onDateRangeUpdated(startText, endText, 12)
            }
        }
        // Removing the pending call before reposting it debounces the fetch: with a 500 ms
        // debounceDelay, two picks 100 ms apart lead to one call, made 500 ms after the second
        // with the second pick's dates.
        self.handler.removeCallbacks(self.debounceNetworkCall)
        val call = self.debounceNetworkCall
        // The dates are copied onto the runnable just before posting, so it always runs with the
        // latest selection.
        call.startDate = startDate
        call.endDate = endDate
        self.handler.postDelayed(call, self.debounceDelay)
    }

    override fun onFailure(exception: Exception) {
        // Hands target and the exception to RemoteConfigManager.b.
        RemoteConfigManager.b(target as RemoteConfigManager, exception)
    }

    override fun onClick(v: View?) {
        // Kinds 0 to 12 each have a branch for a click on a different screen or model; any other
        // kind goes to the UPI retry branch at the end.
        when (kind) {
            0 -> {
                val self = target as GenericFormViewModel
                self.onSubmitClicked()
            }
            1 -> {
                val self = target as LoadingErrorStateData
                self.clickListener?.onClick(v)
            }
            2 -> {
                val self = target as CoverPhotosViewModel
                self.listener.onActionClick()
            }
            3 -> {
                val self = target as FeedListFragmentViewModel
                self.fetchFeed(self.feedRequest)
            }
            4 -> {
                BaseRvDataHolderImpl.onRetryClicked(target as BaseRvDataHolderImpl)
            }
            5 -> {
                // Logs NO_CONTENT_VIEW_RETRY_CLICKED with ORP_SCREEN_FAILURE as its value before
                // reloading the menu with null.
                val self = target as MenuFragmentViewModelImpl
                val type = SCREEN_FAILURE_TYPE.ORP_SCREEN_FAILURE
                val event = EventTable.Builder()
                event.eventName = "NO_CONTENT_VIEW_RETRY_CLICKED"
                event.eventValue = type.name
                JumboTracker.track(event.build())
                self.reloadMenu(null)
            }
            6 -> {
                val self = target as ReferralActivity
                val state = self.presenter
                // Copies only when canCopyCode is set and the presenter still has a view; that
                // view must be a ReferralViewImpl for the cast below.
                if (state.canCopyCode) {
                    val view = state.view
                    if (view != null) {
                        val code = state.promoCode
                        val activity = (view as ReferralViewImpl).activity
                        // getPromoOrCouponString chooses between the promo-code and coupon-code
                        // resources, and the chosen one is passed to copyText.
                        val which = MenuCartUtils.getPromoOrCouponString(
                            R.string.payment_toast_copy_promocode,
                            R.string.payment_toast_copy_couponcode
                        )
                        ClipboardUtils.copyText(
                            activity,
                            code,
                            which
                        )
                        // The CleverTap event is pushed only after the copy.
                        CleverTapUtils.pushEvent(
                            CleverTapEvent.create("Get_Free_Meals_Promo_Code_Copied")
                        )
                    }
                }
            }
            7 -> {
                val self = target as GenericBottomSheetVMImpl
                self.onActionClicked()
            }
            8 -> {
                val self = target as FullScreenVideoPlayerController
                self.interaction.onCloseClicked()
            }
            9 -> {
                // For kind 9, target is a function with no arguments and is called directly.
                val self = target as () -> Unit
                self.invoke()
            }
            10 -> {
                val self = target as GiftCardOrderHistoryFragment
                val orderHistoryVM = self.viewModel
                orderHistoryVM?.fetchData(RequestType.NORMAL)
            }
            11 -> {
                val self = target as GiftCardOrderSummaryFragment
                // Nothing happens while the view model is null; with no arguments bundle, the
                // order id is null and is still passed to fetchOrderSummary.
                val vm = self.viewModel
                if (vm != null) {
                    val bundle = self.arguments
                    val orderId = bundle?.getString("KEY_ORDER_ID")
                    vm.fetchOrderSummary(orderId)
                }
            }
            12 -> {
                val self = target as ReviewSnippetViewModel
                // The listener is held weakly, so a cleared listener or a missing review drops the
                // click; the review is read again after the check.
                if (self.reviewRvData?.getReview() != null) {
                    val listener = self.listenerRef.get() as ReviewActionListener?
                    if (listener != null) {
                        val rd = self.reviewRvData
                        val review = rd?.getReview()
                        listener.onReviewClicked(review)
                    }
                }
            }
            else -> {
                // Runs retryAction only when it is set.
                val self = target as UpiSharedViewModelImpl
                val lambda = self.retryAction
                if (lambda != null) {
                    (lambda as () -> Unit).invoke()
                }
            }
        }
    }

    /**
     * Copies the outcome of task into the TaskCompletionSource: success copies the result and
     * failure copies the exception. A task that ends with neither, such as a cancelled one, leaves
     * the source unset; the continuation itself returns null.
     */
    override fun then(task: com.google.android.gms.tasks.Task<Any?>): Any? {
        val self = target as com.google.android.gms.tasks.TaskCompletionSource<Any?>
        if (task.isSuccessful) {
            self.setResult(task.result)
        } else if (task.exception != null) {
            self.setException(task.exception!!)
        }
        return null
    }

    /**
     * Ignores the media item and returns the same DrmSessionManager held as target for every item.
     */
    override fun get(item: com.google.android.exoplayer2.MediaItem): com.google.android.exoplayer2.drm.DrmSessionManager {
        val self = target as com.google.android.exoplayer2.drm.DrmSessionManager
        return self
    }

    fun onToolbarAlphaChanged(alpha: Float) {
        val self = target as CollectionDetailsActivity
        // The test is exact float equality, so 0.999 still takes the translucent path: a white
        // background at that alpha, a transparent status bar with light icons and an empty title.
        if (alpha != 1.0f) {
            val toolbar = self.toolbarCollectionDetails
            toolbar.setBackgroundColor(ResourceUtils.getColorWithAlpha(alpha, R.color.color_white))
            ViewUtils.setStatusBarColor(self, R.color.color_transparent)
            StatusBarUtils.showLightStatusBarIcons(self)
            val tb = self.toolbarCollectionDetails
            tb.title = ""
        } else {
            // At exactly 1.0 the toolbar is solid white, the dummy container is raised by
            // action_bar_offset, and the status bar turns white with dark icons.
            val toolbar = self.toolbarCollectionDetails
            toolbar.setBackgroundColor(ResourceUtils.getColor(R.color.color_white))
            val container = self.dummyContainer
            container.elevation = ResourceUtils.getDimension(R.dimen.action_bar_offset).toFloat()
            ViewUtils.setStatusBarColor(self, R.color.sushi_color_white)
            StatusBarUtils.showDarkStatusBarIcons(self)
        }
        // The dummy toolbar follows alpha while the status bar gradient does the opposite; alpha
        // 0.3 gives the gradient 0.7, so the two cross-fade.
        val dummy = self.viewToolbarDummy
        dummy.alpha = alpha
        val gradient = self.viewToolbarGradientStatusBar
        gradient.alpha = 1.0f - alpha
    }
}
