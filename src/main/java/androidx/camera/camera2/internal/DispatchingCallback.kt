/*
 * One object stands in for many callback and listener interfaces. Each callback chooses its
 * behaviour by the integer kind and casts target to the type that branch expects. The same kind
 * number means different things in different methods: 10 is a pull-to-refresh in onRefresh but
 * does nothing in onClick. Each method's else branch takes every kind it does not list. The object
 * holds no state beyond target and kind and passes all work on to target, so a kind paired with
 * the wrong target fails with a ClassCastException at the first cast.
 */
package androidx.camera.camera2.internal

import android.database.Cursor
import android.location.Location
import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.camera.core.ImageCapture
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.application.zomato.activities.Splash
import com.application.zomato.login.v2.EmailLoginFragment
import com.application.zomato.login.v2.LoginActivityV2
import com.application.zomato.main.ActionListener
import com.application.zomato.newRestaurant.domain.presenters.RestaurantAdapterInteractionImpl
import com.application.zomato.newRestaurant.view.ResMenuCartActivity
import com.application.zomato.qrScanner.domain.QrScanOverlayController
import com.application.zomato.red.nitro.unlockflow.viewModel.UnlockFlowItemVM
import com.application.zomato.routers.DeepLinkRouter
import com.application.zomato.routers.DelayedRouteRunnable
import com.application.zomato.tabbed.home.HomeActivity
import com.application.zomato.upload.UploadHelper
import com.application.zomato.user.genericlisting.viewmodel.GenericListingViewModelImpl
import com.application.zomato.user.profile.beenhere.BeenHereFragment
import com.application.zomato.user.profile.viewModel.UserProfileViewModel
import com.application.zomato.zpl.ZPLFragment
import com.application.zomato.zpl.ZPLViewModel
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.gms.maps.GoogleMap
import com.google.firebase.abt.AbtException
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.tips.viewModel.TipsCartVMImpl
import com.library.zomato.ordering.location.gps.DeviceLocationFetcher
import com.library.zomato.ordering.order.address.v2.views.LocationMapFragment
import com.library.zomato.ordering.order.ordersummary.OrderSummaryActivity
import com.library.zomato.ordering.order.referral.ReferralActivity
import com.library.zomato.ordering.order.referral.ReferralFetchTask
import com.library.zomato.ordering.order.referral.ReferralViewImpl
import com.library.zomato.ordering.utils.ZUtilKT
import com.library.zomato.ordering.watch.fullScreenVideoPlayer1.FullScreenVideoPlayer1PageVM
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.crystal.viewmodel.CrystalFragmentV2VMImpl
import com.zomato.ui.atomiclib.data.interfaces.ClickableItem
import com.zomato.zdatakit.interfaces.ResultListener
import com.zomato.zdatakit.utils.ActivityRouter
import java.lang.ref.Reference
import java.util.concurrent.CountDownLatch
import org.json.JSONException
import payments.zomato.upibind.flows.manage.fragments.manage_upi_account.views.ManageParentFragment
import payments.zomato.wallet.rechargeCart.domainComponents.ZWalletBaseCartVMImpl
import payments.zomato.wallet.userdetails.domainComponents.WalletUserDetailsVMImpl

/**
 * Single callback object whose behaviour for each callback is selected by [kind].
 */
class DispatchingCallback(
    @JvmField val target: Any,
    @JvmField val kind: Int
) :
    c0.a,
    CallbackToFutureAdapter.Resolver<Any?>,
    androidx.camera.core.`ImageCapture$j$b`,
    androidx.camera.view.v.b,
    ActionListener,
    ActivityResultCallback<Any?>,
    ResultListener,
    UploadHelper.UploadCallback,
    SwipeRefreshLayout.OnRefreshListener,
    com.clevertap.android.sdk.task.i<Any?>,
    com.google.android.datatransport.runtime.scheduling.persistence.o.a<Any?, Any?>,
    com.google.android.exoplayer2.util.k.a<Any?>,
    com.google.android.gms.tasks.Continuation<Any?, Any?>,
    com.google.firebase.firestore.util.j<Any?, Any?>,
    com.google.android.gms.tasks.OnSuccessListener<Any?>,
    GoogleMap.OnCameraMoveListener,
    ClickableItem {

    /**
     * Kind 10 runs a lambda and kind 12 reloads the landing-page data of a ZPLFragment. Every
     * other kind, 14 included, is treated as a ManageParentFragment and sent to its static pull
     * handler.
     */
    override fun onRefresh() {
        when (kind) {
            10 -> {
                // The cast to Function0<*> accepts any zero-argument lambda, and its return value
                // is dropped.
                val pullToRefreshListener = target as Function0<*>
                pullToRefreshListener.invoke()
            }

            12 -> {
                val fragment = target as ZPLFragment
                val model: ZPLViewModel? = fragment.viewModel
                // A fragment whose viewModel is still null ignores the pull, so the refresh is
                // lost rather than queued.
                if (model != null) {
                    model.fetchLandingPageApiData()
                }
            }

            else -> ManageParentFragment.onRefreshPulled(target as ManageParentFragment)
        }
    }

    /**
     * Kind 14 drains the whole cursor and returns null. Every other kind reads a single row and
     * returns whatever g produces for it.
     */
    override fun apply(input: Any?): Any? {
        when (kind) {
            14 -> {
                val eventStore = target as com.google.android.datatransport.runtime.scheduling.persistence.o
                val cursor = input as Cursor
                // Every row is recorded as a log event dropped for being too old.
                while (cursor.moveToNext()) {
                    // The query must select the int id in column 0 and the backend name in column
                    // 1, in that order, or the reads fail or mix up the fields.
                    val id = cursor.getInt(0)
                    val backendName: String = cursor.getString(1)
                    eventStore.c(id, LogEventDropped.Reason.MESSAGE_TOO_OLD, backendName)
                }
                return null
            }

            else -> {
                val store = target as com.google.firebase.firestore.local.m0
                val cursor = input as Cursor
                // This branch never calls moveToNext, so the caller must have already positioned
                // the cursor on a row. It reads the blob from column 0 and the int from column 1,
                // then passes them to g with the int first.
                val blob = cursor.getBlob(0)
                return store.g(cursor.getInt(1), blob)
            }
        }
    }

    override fun onActivityResult(result: Any?) {
        when (kind) {
            // The ActivityResult may be null here and is handed on unchanged.
            5 -> EmailLoginFragment.onEmailHintResult(target as EmailLoginFragment, result as ActivityResult?)

            else -> {
                val activity = target as ResMenuCartActivity
                // The result is cast to a non-null Boolean, so a null result throws before either
                // permission path runs.
                val isGranted = result as Boolean
                if (isGranted) {
                    // The permissionHelper is read separately in each branch. When it is null,
                    // neither onGranted nor onDenied is called and the result is dropped.
                    val helper = activity.permissionHelper
                    if (helper != null) {
                        helper.onGranted()
                    }
                } else {
                    val helper = activity.permissionHelper
                    if (helper != null) {
                        helper.onDenied()
                    }
                }
            }
        }
    }

    /**
     * The value passed in is ignored, and only the target's state is used.
     */
    override fun onResult(value: Any?) {
        when (kind) {
            6 -> {
                val activity = target as LoginActivityV2
                // The login activity is handled only while ActivityRouter reports it as valid. The
                // home branch below has no such check and always runs handleActivity and then
                // onResultHandled, in that order.
                if (!ActivityRouter.isActivityInvalid(activity)) {
                    ZUtilKT.handleActivity(activity)
                }
            }

            else -> {
                val activity = target as HomeActivity
                ZUtilKT.handleActivity(activity)
                activity.onResultHandled()
            }
        }
    }

    /**
     * Both branches follow the same pattern: they create a main-looper Handler, store it and the
     * runnable on the target, and then post the runnable with a 100 ms delay. Storing both first
     * keeps them reachable from the target once the post is pending.
     */
    override fun onDone() {
        when (kind) {
            4 -> {
                val splash = target as Splash
                // The Handler is bound to the main looper, so the runnable runs on the UI thread
                // whichever thread calls onDone.
                val handler = Handler(Looper.getMainLooper())
                splash.handler = handler
                val runnable = androidx.activity.g(splash, 8)
                splash.delayedRunnable = runnable
                handler.postDelayed(runnable, 100L)
            }

            else -> {
                val router = target as DeepLinkRouter
                val handler = Handler(Looper.getMainLooper())
                router.handler = handler
                val runnable = DelayedRouteRunnable(router, 1)
                router.delayedRunnable = runnable
                handler.postDelayed(runnable, 100L)
            }
        }
    }

    /**
     * Kind 17 releases the latch whatever the task's outcome. Kind 18 passes on the task's outcome
     * and returns the target. Every other kind applies the fetched config and returns true, or
     * returns false if the task failed.
     */
    override fun then(task: com.google.android.gms.tasks.Task<Any?>): Any? {
        when (kind) {
            17 -> {
                val latch = target as CountDownLatch
                latch.countDown()
                return null
            }

            18 -> {
                val firestore = target as com.google.firebase.firestore.e
                // The value is discarded. Reading result on a failed task rethrows its failure, so
                // the continuation fails instead of returning firestore.
                task.result
                return firestore
            }

            else -> {
                val remoteConfig = target as com.google.firebase.remoteconfig.d
                val success: Boolean
                // Only a successful task changes anything. On failure the method returns false and
                // leaves fields c and d and the file untouched.
                if (task.isSuccessful) {
                    val activatedConfigs = remoteConfig.d
                    // Each field is changed while holding the lock of the object that owns it, so
                    // other code that locks the same objects never sees a half-finished update.
                    synchronized(activatedConfigs) {
                        activatedConfigs.c = com.google.android.gms.tasks.Tasks.forResult(null)
                    }
                    val storageClient = activatedConfigs.b
                    synchronized(storageClient) {
                        storageClient.a.deleteFile(storageClient.b)
                    }
                    // A null result still counts as success. The file has already been deleted and
                    // c replaced, and only the experiment step is skipped.
                    if (task.result != null) {
                        val fetchedExperiments = (task.result as com.google.firebase.remoteconfig.internal.e).d
                        if (remoteConfig.b != null) {
                            try {
                                // A JSONException or AbtException from parsing or storing
                                // experiments is swallowed, so the method still returns true.
                                val list = com.google.firebase.remoteconfig.d.i(fetchedExperiments)
                                remoteConfig.b.c(list)
                            } catch (ex: JSONException) {
                                // Experiments that cannot be parsed or stored are ignored.
                            } catch (ex: AbtException) {
                                // Experiments that cannot be parsed or stored are ignored.
                            }
                        }
                    }
                    success = true
                } else {
                    success = false
                }
                return success
            }
        }
    }

    /**
     * The work is posted to the executor in field d and completes the completer from there. The
     * returned string only labels the future for debugging.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        val control = target as androidx.camera.camera2.interop.d
        control.d.execute(h(control, 4, completer))
        return "clearCaptureRequestOptions"
    }

    /**
     * Progress values are not received here. Each call sends the same action string to the view
     * model's handler, if a view model exists.
     */
    override fun onUploadProgress() {
        val interaction = target as RestaurantAdapterInteractionImpl
        val viewModel = interaction.getResViewModel()
        if (viewModel != null) {
            viewModel.actionHandler.handle("upload_progress_review")
        }
    }

    /**
     * Kind 15 passes field n of the target to onPlaybackParametersChanged. Every other kind
     * ignores target and calls m0 on the listener.
     */
    override fun invoke(listener: Any?) {
        when (kind) {
            15 -> {
                val playbackInfo = target as com.google.android.exoplayer2.x0
                val eventListener = listener as com.google.android.exoplayer2.Player.Listener
                eventListener.onPlaybackParametersChanged(playbackInfo.n)
            }

            else -> (listener as com.google.android.exoplayer2.analytics.p).m0()
        }
    }

    override fun onCameraMove() {
        val fragment = target as LocationMapFragment
        // The search communicator is notified only when moves are not suppressed and the map is
        // ready. The POI title clearing below runs on every move.
        if (!fragment.suppressMoveCallbacks && fragment.isMapReady) {
            val reference: Reference<*>? = fragment.communicatorRef
            if (reference != null) {
                // The reference may already be cleared, and then get returns null and nothing is
                // notified.
                val communicator = reference.get() as LocationMapFragment.Communicator?
                if (communicator != null) {
                    val searchCommunicator = communicator.getSearchCommunicator()
                    if (searchCommunicator != null) {
                        searchCommunicator.setMapMoved(true)
                    }
                }
            }
        }
        val binding = fragment.binding
        // The POI title container is emptied on every camera move, even while callbacks are
        // suppressed.
        binding.poiTitleContainer.removeAllViews()
        val binding1 = fragment.binding
        // A measured width of 0 means the pin has not been laid out yet. In that case, or when
        // keepPoiTitle is set, the title text is left alone.
        if (binding1.poiTitlePinV2.measuredWidth > 0 && !fragment.keepPoiTitle) {
            fragment.viewmodel.textLiveData.setValue(null)
        }
    }

    /**
     * The clicked view is never read. Each kind maps to a retry, a reload or a close action on its
     * target.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val controller = target as QrScanOverlayController
                controller.listener.onOverlayClick()
            }

            1 -> {
                val viewModel = target as UnlockFlowItemVM
                viewModel.interaction.onRetry()
            }

            2 -> {
                val viewModel = target as GenericListingViewModelImpl
                viewModel.fetchData()
            }

            3 -> {
                val fragment = target as BeenHereFragment
                val listFetcher = fragment.listFetcher
                // A null listFetcher turns the click into a no-op.
                if (listFetcher != null) {
                    listFetcher.retry()
                }
            }

            4 -> {
                val viewModel = target as UserProfileViewModel
                viewModel.fetchData()
            }

            5 -> {
                val viewModel = target as TipsCartVMImpl
                viewModel.loadCart()
            }

            6 -> {
                val activity = target as OrderSummaryActivity
                // The stored order params are reloaded, with true passed as the second argument.
                activity.presenter.loadOrder(activity.orderParams, true)
            }

            7 -> {
                val presenter = (target as ReferralActivity).presenter
                // A fetch starts only if more pages remain, a view is attached and the network is
                // available. It runs on the AsyncTask thread pool with the presenter's current
                // offset and limit.
                if (presenter.hasMoreData) {
                    val referralView = presenter.view
                    if (referralView != null &&
                        NetworkUtils.isNetworkAvailable((referralView as ReferralViewImpl).context.applicationContext)
                    ) {
                        ReferralFetchTask(presenter, presenter.offset, presenter.limit)
                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
                    }
                }
            }

            8 -> {
                val viewModel = target as FullScreenVideoPlayer1PageVM
                viewModel.listener.onCloseClick()
            }

            9 -> {
                val viewModel = target as CrystalFragmentV2VMImpl
                // Both live data fields get true, the retry flag first and then the refresh flag,
                // so observers of the retry flag see the change before refresh observers do.
                val value = true
                viewModel.retryClickedLiveData.value = value
                viewModel.refreshLiveData.value = value
            }

            10 -> {
                // Nothing happens on click.
            }

            11 -> {
                val viewModel = target as ZWalletBaseCartVMImpl
                viewModel.retryLoad()
            }

            else -> {
                val viewModel = target as WalletUserDetailsVMImpl
                // Without a stored polling response the click does nothing. Otherwise the stored
                // response is handled again with true.
                val response = viewModel.pollingResponse
                if (response != null) {
                    viewModel.handlePollingResponse(response, true)
                }
            }
        }
    }

    /**
     * Kind 13 ignores the result and only rebuilds the target's collections.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            13 -> {
                val pushProviders = target as com.clevertap.android.sdk.pushnotification.l
                // Every entry of a is added to d, and then the push type of each provider in c is
                // removed. If a holds X and Y and c holds a provider of type Y, d gains only X.
                pushProviders.d.addAll(pushProviders.a)
                for (provider in pushProviders.c) {
                    pushProviders.d.remove(provider.getPushType())
                }
            }

            else -> {
                val fetcher = target as DeviceLocationFetcher
                // A null location is not an error here. It falls through to requestLocationUpdate,
                // which asks for a fresh location instead.
                val location = result as Location?
                if (location != null) {
                    fetcher.onLocationFetched(location)
                } else {
                    fetcher.requestLocationUpdate()
                }
            }
        }
    }
}
