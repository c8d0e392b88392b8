/*
 * Bundles many unrelated deferred tasks into one Runnable, choosing the behavior by an integer
 * kind so that one class can be posted to any executor, handler or view queue. Each instance holds
 * an untyped target and one untyped argument. run() casts both to the types its kind's branch
 * expects and then calls into the target. Branches cover camera use-case detachment and shutdown,
 * surface termination checks, app-event logging and kit detection, media playback callbacks,
 * Firestore credential and channel handling, and several screen updates.
 */
package androidx.camera.camera2.internal

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.camera.core.CameraX
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.UseCase
import androidx.camera.core.`g1$b`
import androidx.camera.core.impl.DeferrableSurface
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.databinding.NpsReviewBinding
import com.application.zomato.npsreview.view.NpsReviewPageItemsFragment
import com.application.zomato.tabbed.home.HomeActivity
import com.application.zomato.tabbed.home.HomeViewModel
import com.calvizo.calvizoCommonsKit.ui.snippets.imageTextType19.V3ImageTextSnippetDataType19
import com.calvizo.calvizoCommonsKit.ui.snippets.imageTextType19.ZV3ImageTextSnippetType19
import com.facebook.AccessToken
import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.AppEvent
import com.facebook.appevents.AppEventsLogger
import com.facebook.appevents.FlushReason
import com.google.android.exoplayer2.offline.DownloadService
import com.google.firebase.concurrent.`f$a`
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.util.Logger
import com.google.protobuf.ByteString
import com.library.zomato.jumbo2.JumboSerializer
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.AppErrorMetric
import com.library.zomato.ordering.databinding.FragmentLeaderboardBinding
import com.library.zomato.ordering.databinding.LayoutLbUserHeaderBinding
import com.library.zomato.ordering.feedback.FeedbackFragment
import com.library.zomato.ordering.leaderboard.LeaderBoardFragment
import com.library.zomato.ordering.leaderboard.repo.LBBottomHeaderData
import com.library.zomato.ordering.leaderboard.repo.LBBottomHeaderInfoData
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.location.search.ui.LocationSearchActivity
import com.library.zomato.ordering.location.search.ui.LocationSearchFragment
import androidx.core.util.Preconditions
import com.library.zomato.ordering.utils.ComboTrackingUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.crystal.communicator.CrystalCommunicator
import com.zomato.gamification.trivia.lobby.LocationConfigBundleHelper
import com.zomato.library.mediakit.reviews.writereview.view.WrapperView
import com.zomato.notifications.permission.NotificationPermissionFragment
import com.zomato.ui.android.utils.FragmentUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import java.lang.ref.WeakReference
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import unnamed.StringBuilderUtils

/**
 * The kind fixes the types of target and argument. A mismatched pair fails with ClassCastException
 * at the first cast inside run(), not at construction. Kind 23, any negative value and any value
 * above 28 all fall through to the location-search branch at the end.
 */
class q(
    @JvmField val target: Any?,
    @JvmField val `kind`: Int,
    @JvmField val argument: Any?
) : Runnable {
    /**
     * The kind is checked again on every call. Running the same instance twice repeats its
     * branch's work.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val camera = target as Camera2CameraImpl
                val useCases = argument as Collection<UseCase>
                // Detaches the given use cases from the camera, passing the collection through
                // unchanged.
                camera.detachUseCases(useCases)
            }
            1 -> {
                val t = target as androidx.camera.camera2.interop.d
                // Hands the completer to b on the interop target, so the future settles whenever b
                // completes it.
                t.b(argument as CallbackToFutureAdapter.Completer<Void>)
            }
            2 -> {
                val cameraX = target as CameraX
                // The listener runs on a direct executor, so the completer is set on whatever
                // thread completes the shutdown future, with no extra thread hop.
                val aVar = argument as CallbackToFutureAdapter.Completer<Void>
                // CameraX's own shutdown stops its camera executor and quits its scheduler thread.
                // The completer is completed only after that is done.
                cameraX.shutdown().addListener(
                    { aVar.set(null) },
                    androidx.camera.core.impl.utils.executor.CameraXExecutors.directExecutor()
                )
            }
            3 -> {
                val b = target as `g1$b`
                val aVar = argument as androidx.camera.core.impl.c0.a
                // The observer's a() receives the outer instance of the g1$b target, not the
                // target itself.
                aVar.a(b.`this$0`)
            }
            4 -> {
                // The listener must be the s view class; any other TransformationInfoListener
                // fails the cast below.
                val g = target as SurfaceRequest.TransformationInfoListener
                val fVar = argument as SurfaceRequest.TransformationInfo
                (g as androidx.camera.view.s).a(fVar)
            }
            5 -> {
                val deferrableSurface = target as DeferrableSurface
                try {
                    // get() blocks whatever thread runs this task until the surface's termination
                    // future settles.
                    deferrableSurface.terminationFuture.get()
                    androidx.camera.core.Logger.d("DeferrableSurface", "Surface terminated")
                } catch (e: Exception) {
                    deferrableSurface.toString()
                    androidx.camera.core.a1.b("DeferrableSurface")
                    // Both fields are read under the surface's own monitor, so the closed flag and
                    // use count in the message come from one moment. The exception, with the
                    // original cause attached, is what leaves run().
                    synchronized(deferrableSurface) {
                        throw IllegalArgumentException(
                            String.format(
                                "DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                                deferrableSurface,
                                deferrableSurface.isClosed,
                                deferrableSurface.useCount
                            ),
                            e
                        )
                    }
                }
            }
            6 -> {
                val x = target as androidx.constraintlayout.motion.widget.x
                val viewArray = argument as Array<View>
                // When p is -1 this step is skipped. Otherwise each view gets the current
                // System.nanoTime() stored under tag key p, so all views in the array carry
                // near-identical timestamps.
                if (x.p != -1) {
                    for (wrapperView in viewArray) {
                        wrapperView.setTag(x.p, System.nanoTime())
                    }
                }
                // Likewise, unless q is -1, the tag under key q is cleared to null on every view.
                // The two steps are independent, so both, one or neither may run.
                if (x.q != -1) {
                    for (i in viewArray.indices) {
                        viewArray[i].setTag(x.q, null)
                    }
                }
            }
            7 -> {
                val framelayoutFragment: NpsReviewPageItemsFragment = target as NpsReviewPageItemsFragment
                val wrapperView: WrapperView = argument as WrapperView
                val parentActivity: Activity? = framelayoutFragment.activity
                // The scroll is skipped once the host activity is gone or finishing, because this
                // task may run after the screen has started to close.
                if (parentActivity != null && !parentActivity.isFinishing) {
                    val binding: NpsReviewBinding = framelayoutFragment.binding
                    NpsReviewPageItemsFragment.scrollToView(binding.scrollView, wrapperView)
                }
            }
            8 -> {
                // The activity is held weakly so that a delayed task does not keep it alive. A
                // cleared reference or a null communicator ends the task silently.
                val weakReference: WeakReference<*>? = target as WeakReference<*>?
                val crystalCommunicator: CrystalCommunicator? = argument as CrystalCommunicator?
                if (weakReference != null) {
                    val activity: FragmentActivity? = weakReference.get() as FragmentActivity?
                    if (activity != null) {
                        val notFinishing: Boolean = !activity.isFinishing
                        // Four conditions must all hold: the activity is not destroyed, it is not
                        // finishing, notifications are reported disabled, and a communicator is
                        // present. Only then is a fragment manager requested, and a null manager
                        // also ends the task.
                        if (!activity.isDestroyed && notFinishing && ComboTrackingUtils.isNotificationsDisabled() && crystalCommunicator != null) {
                            val manager: FragmentManager? = crystalCommunicator.getFragmentManager()
                            if (manager != null) {
                                NotificationPermissionFragment.showIfNotEnabled(manager, null)
                            }
                        }
                    }
                }
            }
            9 -> {
                val homeActivity = target as HomeActivity
                val ref = argument as Ref.IntRef
                val model: HomeViewModel = homeActivity.viewModel
                val intValue: Int = ref.element
                // The tab index is read from the IntRef when the task runs, not when it is built,
                // so any change to ref.element made in between is the value that gets posted.
                model.tabSwitchEvent.postValue(intValue)
            }
            10 -> {
                val zV3ImageTextSnippetType19: ZV3ImageTextSnippetType19 = target as ZV3ImageTextSnippetType19
                val v3ImageTextSnippetDataType19: V3ImageTextSnippetDataType19 = argument as V3ImageTextSnippetDataType19
                // Binds the data onto the snippet view through the static helper, with the view
                // passed explicitly.
                ZV3ImageTextSnippetType19.bindData(zV3ImageTextSnippetType19, v3ImageTextSnippetDataType19)
            }
            11 -> {
                val tokenManager = target as com.facebook.e
                val callback = argument as AccessToken.a
                // Forwards the callback to a() on the token target; no result is read here.
                tokenManager.a(callback)
            }
            12 -> {
                val accessTokenAppId: AccessTokenAppIdPair = target as AccessTokenAppIdPair
                val appEvent = argument as AppEvent
                // The crash-shield check comes first. When a.b reports the class, the whole event
                // is dropped; otherwise any Throwable below is handed to a.a instead of escaping
                // run().
                if (!com.facebook.internal.instrument.crashshield.a.b(com.facebook.appevents.f::class.java)) {
                    try {
                        val eventCollection = com.facebook.appevents.f.c_3
                        // The event is added under the shared collection's lock, so other code
                        // that locks the same collection never sees it half-added. If c() finds no
                        // state for this pair, the event is dropped.
                        synchronized(eventCollection) {
                            val eventState = eventCollection.c(accessTokenAppId)
                            if (eventState != null) {
                                eventState.a(appEvent)
                            }
                        }
                        // Flushes at once when the flush behavior is anything but EXPLICIT_ONLY
                        // and b() on the collection exceeds b_3. For example, with b_3 at 100, a
                        // b() result of 101 triggers the flush.
                        if (com.facebook.appevents.h.a.b() != AppEventsLogger.FlushBehavior.EXPLICIT_ONLY
                            && com.facebook.appevents.f.c_3.b() > com.facebook.appevents.f.b_3
                        ) {
                            com.facebook.appevents.f.d(FlushReason.EVENT_THRESHOLD)
                        } else if (com.facebook.appevents.f.e == null) {
                            com.facebook.appevents.f.e = com.facebook.appevents.f.d.schedule(
                                com.facebook.appevents.f.f,
                                15L,
                                TimeUnit.SECONDS
                            )
                        }
                    } catch (e: Throwable) {
                        com.facebook.internal.instrument.crashshield.a.a(com.facebook.appevents.f::class.java, e)
                    }
                }
            }
            13 -> {
                val context = target as Context
                val logger = argument as com.facebook.appevents.h
                // The bundle collects one key set to 1 for each kit class that loads, and it is
                // logged only when the bitmask changes.
                val bundle = Bundle()
                val classNames = arrayOf(
                    "com.facebook.core.Core", "com.facebook.login.Login", "com.facebook.share.Share",
                    "com.facebook.places.Places", "com.facebook.messenger.Messenger",
                    "com.facebook.applinks.AppLinks", "com.facebook.marketing.Marketing",
                    "com.facebook.gamingservices.GamingServices", "com.facebook.all.All",
                    "com.android.billingclient.api.BillingClient",
                    "com.android.vending.billing.IInAppBillingService"
                )
                val keys = arrayOf(
                    "core_lib_included", "login_lib_included", "share_lib_included",
                    "places_lib_included", "messenger_lib_included", "applinks_lib_included",
                    "marketing_lib_included", "gamingservices_lib_included", "all_lib_included",
                    "billing_client_lib_included", "billing_service_lib_included"
                )
                // Records which SDK kits are on the classpath as a bitmask and logs it when it changes
                var index = 0
                // Bit i is set when classNames[i] loads. For example, if only entries 0 and 2 are
                // found, bitmask is 1 or 4, which is 5.
                var bitmask = 0
                while (true) {
                    val next = index + 1
                    val className = classNames[index]
                    val key = keys[index]
                    try {
                        // forName also initializes the class. A ClassNotFoundException just leaves
                        // that bit and key unset; any other error propagates out of run().
                        Class.forName(className)
                        bundle.putInt(key, 1)
                        bitmask = (1 shl index) or bitmask
                    } catch (e: ClassNotFoundException) {
                        // kit not included
                    }
                    // next exceeds 10 only after index 10, the last of the 11 entries, so each
                    // array position is tried exactly once before the stored value is checked.
                    if (next > 10) {
                        val sharedPreferences: SharedPreferences =
                            context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                        // The stored value defaults to 0, so when no kit loads on a first run
                        // nothing is written or logged. Any other bitmask that differs from the
                        // stored one is saved with apply(), which writes asynchronously, and is
                        // then logged under fb_sdk_initialize.
                        if (sharedPreferences.getInt("kitsBitmask", 0) != bitmask) {
                            sharedPreferences.edit().putInt("kitsBitmask", bitmask).apply()
                            logger.f("fb_sdk_initialize", bundle)
                        }
                        // return leaves run() entirely, which is the only exit from the
                        // while(true) loop.
                        return
                    }
                    index = next
                }
            }
            14 -> {
                val tree = target as String
                val indexer = argument as com.facebook.appevents.codeless.f
                if (!com.facebook.internal.instrument.crashshield.a.b(com.facebook.appevents.codeless.f::class.java)) {
                    try {
                        // The hash covers the UTF-8 bytes of the whole tree string.
                        val bytes = tree.toByteArray(Charsets.UTF_8)
                        val hash: String? = com.facebook.internal.a0.u("MD5", bytes)
                        val token = AccessToken.l.b()
                        // A request is sent when hashing gives no value or when the hash differs
                        // from d_3, so a tree whose hash equals d_3 is not sent. The hash travels
                        // with the request.
                        if (hash == null || hash != indexer.d_3) {
                            val appId = com.facebook.k.b()
                            indexer.b(com.facebook.appevents.codeless.f.a.a(tree, token, appId), hash)
                        }
                    } catch (e: Throwable) {
                        com.facebook.internal.instrument.crashshield.a.a(com.facebook.appevents.codeless.f::class.java, e)
                    }
                }
            }
            15 -> {
                val purchaseHelper = target as com.facebook.appevents.iap.e
                val queryPurchaseHistoryRunnable = argument as Runnable
                if (!com.facebook.internal.instrument.crashshield.a.b(com.facebook.appevents.iap.e::class.java)) {
                    try {
                        // A copy of r is passed, so later changes to r do not alter the list that
                        // d receives.
                        purchaseHelper.d(ArrayList(purchaseHelper.r), queryPurchaseHistoryRunnable)
                    } catch (e: Throwable) {
                        com.facebook.internal.instrument.crashshield.a.a(com.facebook.appevents.iap.e::class.java, e)
                    }
                }
            }
            16 -> {
                val bVar = target as com.google.android.exoplayer2.audio.h.a
                val eVar = argument as com.google.android.exoplayer2.decoder.DecoderCounters
                // Entering and leaving the counters' monitor, with nothing inside, orders this
                // thread after any code that last held that lock. Updates made under it are then
                // visible before the counters are passed to A.
                synchronized(eVar) {
                }
                bVar.b.A(eVar)
            }
            17 -> {
                val eventInfo = target as com.google.android.exoplayer2.drm.b.a
                val bVar = argument as com.google.android.exoplayer2.drm.b
                // Passes both fields of the event-info target to p on the argument.
                bVar.p(eventInfo.a, eventInfo.b)
            }
            18 -> {
                val bVar = target as com.google.android.exoplayer2.offline.`DownloadService$a`
                val downloadService = argument as DownloadService
                // The download list is read from the target's b when the task runs, so it reflects
                // current downloads. getDeclaredMethod throws NoSuchMethodException if no such
                // method takes a List, and invoke wraps anything the method throws in
                // InvocationTargetException.
                val downloads: List<com.google.android.exoplayer2.offline.Download> = bVar.b.currentDownloads
                // The service's own notifyDownloads is private to the library.
                DownloadService::class.java.getDeclaredMethod("notifyDownloads", List::class.java).apply { isAccessible = true }.invoke(downloadService, downloads)
            }
            19 -> {
                val bVar = target as com.google.android.exoplayer2.video.o.a
                val eVar = argument as com.google.android.exoplayer2.decoder.DecoderCounters
                // Forwards the counters to E on the target's b.
                bVar.b.E(eVar)
            }
            20 -> {
                val runnable = target as Runnable
                val bVar = argument as com.google.firebase.concurrent.f.b
                try {
                    // Runs the wrapped task in place on the current thread.
                    runnable.run()
                } catch (e: Exception) {
                    (bVar as `f$a`).`this$0`.n(e)
                    // A failure is first reported through n on the outer instance and then
                    // rethrown, so the caller's own handling still sees it. Errors that are not
                    // Exceptions skip the report.
                    throw e
                }
            }
            21 -> {
                val client = target as com.google.firebase.firestore.core.j
                val dVar = argument as com.google.firebase.firestore.auth.d
                // Asserts that the sync engine exists before anything else runs, so a credential
                // change that arrives before initialization fails fast.
                com.google.firebase.firestore.util.b.b(client.f != null, "SyncEngine not yet initialized")
                Logger.a("FirestoreClient", "Credential changed. Current user: %s", dVar.a)

                val syncEngine = client.f
                // The comparison is taken before m is overwritten; the new user is stored either
                // way.
                val changed = !syncEngine.m.equals(dVar)
                syncEngine.m = dVar

                // This block runs only when the user actually changed. A credential event for the
                // same user skips straight to the stream restart below.
                if (changed) {
                    // Fail outstanding waitForPendingWrites listeners
                    for (list in syncEngine.k_2.values) {
                        for (task in list as List<com.google.android.gms.tasks.TaskCompletionSource<*>>) {
                            val e = FirebaseFirestoreException("'waitForPendingWrites' task is cancelled due to User change.", FirebaseFirestoreException.Code.CANCELLED)
                            task.setException(e)
                        }
                    }
                    // The map is cleared after every task has failed, so no listener from the
                    // previous user carries into the new one.
                    syncEngine.k_2.clear()

                    val localStore = syncEngine.a_5
                    // Batches are read before and after switching the local store to the new user,
                    // so keys touched by queued mutations of either user are collected.
                    val batchesBefore: List<com.google.firebase.firestore.model.mutation.g> = localStore.c.j()
                    localStore.b(dVar)
                    // The index manager and then the mutation queue are started through k on a_5
                    // after the user switch and before batchesAfter is read.
                    localStore.a_5.k("Start IndexManager", androidx.appcompat.widget.o1(localStore, 20))
                    localStore.a_5.k("Start MutationQueue", androidx.activity.g(localStore, 23))
                    val batchesAfter: List<com.google.firebase.firestore.model.mutation.g> = localStore.c.j()

                    // Starting from i.c, every mutation key from both lists is folded in with d,
                    // in before-then-after order.
                    var affectedKeys = com.google.firebase.firestore.model.i.c
                    for (batches in Arrays.asList(batchesBefore, batchesAfter)) {
                        for (batch in batches) {
                            for (mutation in batch.d) {
                                affectedKeys = affectedKeys.d(mutation.a)
                            }
                        }
                    }

                    // The combined keys go to f.b, and the result is handed to the sync engine's h
                    // with a null second argument.
                    val changes = localStore.f.b(affectedKeys)
                    syncEngine.h(changes, null)
                }

                val remoteStore = syncEngine.b_3
                // This restart check runs on every credential change, whether or not the user
                // changed, but only when remoteStore.e is set.
                if (remoteStore.e) {
                    Logger.a("RemoteStore", "Restarting streams for new credential.")
                    remoteStore.d()
                }
            }
            22 -> {
                val localStore = target as com.google.firebase.firestore.local.j
                val resumeToken = argument as ByteString
                localStore.c.i(resumeToken)
            }
            24 -> {
                val callProvider = target as com.google.firebase.firestore.remote.o
                val channel = argument as io.grpc.h0
                Logger.a("GrpcCallProvider", "connectivityAttemptTimer elapsed. Resetting the channel.")
                // The pending timer is cancelled and nulled before the reset, so it cannot fire
                // again for this attempt.
                if (callProvider.d != null) {
                    Logger.a("GrpcCallProvider", "Clearing the connectivityAttemptTimer")
                    callProvider.d.a()
                    callProvider.d = null
                }
                // The reset work is wrapped as a new kind-19 task of class e and submitted through
                // b rather than run inline.
                callProvider.b.b(e(callProvider, 19, channel))
            }
            25 -> {
                val sequentialExecutor = target as com.google.firebase.firestore.util.o
                val runnable = argument as Runnable
                // release() on b is called only after the task returns.
                runnable.run()
                sequentialExecutor.b.release()
            }
            26 -> {
                val errorMetrics = target as AppErrorMetric
                val filePath = argument as String
                try {
                    // The metric is serialized before the push. A failure in either step is logged
                    // through JumboTracker and not rethrown.
                    JumboTracker.push("app_error_metrics", filePath, JumboSerializer.serialize(errorMetrics))
                } catch (e: Throwable) {
                    JumboTracker.logException(e)
                }
            }
            27 -> {
                val feedbackFragment = target as FeedbackFragment
                val position = argument as Int?
                val fragment: Fragment? = if (feedbackFragment.isAdded) feedbackFragment else null
                if (fragment != null) {
                    val activity: Activity? = fragment.activity
                    if (activity != null) {
                        val notFinishing: Boolean = !activity.isFinishing
                        if (!activity.isDestroyed && notFinishing) {
                            val recyclerView: RecyclerView = feedbackFragment.recyclerView
                            recyclerView.scrollToPosition(position!!)
                        }
                    }
                }
            }
            28 -> {
                val leaderBoardFragment = target as LeaderBoardFragment
                val lbBottomHeaderData = argument as LBBottomHeaderData?
                val binding: FragmentLeaderboardBinding? = leaderBoardFragment.binding
                val llUserInfo: LayoutLbUserHeaderBinding? = binding?.llUserInfo
                val ivUserTag: ZTextView? = llUserInfo?.ivUserTag
                val context: Context? = leaderBoardFragment.context
                val userColor: Int
                if (context != null) {
                    var strokeData: ColorData? = null
                    if (lbBottomHeaderData != null) {
                        val container2: LBBottomHeaderInfoData? = lbBottomHeaderData.container2
                        if (container2 != null) {
                            val topLeftTag: TagData? = container2.topLeftTag
                            if (topLeftTag != null) {
                                strokeData = topLeftTag.tagColorData
                            }
                        }
                    }
                    // The color comes from container2's top-left tag, resolved against the
                    // context. If any link in that chain is null, or resolution gives null,
                    // sushi_red_500 is used; without a context the default is used directly.
                    userColor = ViewUtils2.resolveColor(context, strokeData) ?: ResourceHelper.getColor(R.color.sushi_red_500)
                } else {
                    userColor = ResourceHelper.getColor(R.color.sushi_red_500)
                }
                // Half the tag view's height becomes the corner radius, which rounds the ends
                // fully. A 48 px tall tag gets radius 24, and a missing binding gives 0.
                val userTagSize: Int = leaderBoardFragment.binding?.llUserInfo?.ivUserTag?.height ?: 0
                ViewUtils.setRoundedBackground(userTagSize / 2, userColor, ivUserTag)
            }
            else -> {
                // Reached for kind 23 and for every kind not matched above.
                val activity = target as LocationSearchActivity
                val config = argument as LocationSearchActivityStarterConfig
                val container = activity.binding.maplessSaveAddressContainer
                // Raises the mapless save-address container's translation Z by the femto spacing
                // dimension.
                container.setTranslationZ(ResourceHelper.getDimension(R.dimen.sushi_spacing_femto))
                val fragBundle = LocationConfigBundleHelper.toBundle(config)
                val locationSearchFragment = LocationSearchFragment()
                locationSearchFragment.setArguments(fragBundle)
                // The new fragment gets the config as its arguments before it is attached to
                // changeLocationContainer under the tag ChangeLocationFragment.
                FragmentUtils.attachFragment(
                    locationSearchFragment,
                    activity.binding.changeLocationContainer.id,
                    activity.supportFragmentManager,
                    "ChangeLocationFragment"
                )

                // Which container shares the sheet layout with the change-location container
                // depends on whether the save-address container is visible; if it is not, the
                // add-address container is used.
                if (activity.binding.saveAddressContainer.visibility == View.VISIBLE) {
                    activity.updateSheetLayout(
                        activity.binding.changeLocationContainer,
                        activity.binding.saveAddressContainer,
                        config
                    )
                } else {
                    activity.updateSheetLayout(
                        activity.binding.changeLocationContainer,
                        activity.binding.addAddressContainer,
                        config
                    )
                }
                activity.setDimBackgroundVisible(true)
                // The status bar style follows config.isLocationFullScreen.
                activity.setLightStatusBar(config.isLocationFullScreen)
            }
        }
    }
}
