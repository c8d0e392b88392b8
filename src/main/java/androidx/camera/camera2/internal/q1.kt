/*
 * Bundles three captured arguments with an integer selector so that one Runnable type can carry
 * many unrelated small tasks across camera zoom, Room, Firebase, RTSP, Retrofit and app UI code.
 * Each call to run casts b_3, c_3 and d to the types that the branch chosen by a_5 expects, then
 * does that branch's work once. q1 itself keeps no state between runs beyond the three arguments.
 * Selectors 0 to 15 have their own branches, and any other value, negative ones included, is
 * handled as a Retrofit callback delivery. An argument of the wrong type for the chosen selector
 * fails with a ClassCastException at its first cast.
 */
package androidx.camera.camera2.internal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.Window

import androidx.camera.core.CameraControl
import androidx.camera.core.ZoomState
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.recyclerview.widget.LinearLayoutManager

import com.application.zomato.newRestaurant.domain.presenters.RestaurantAdapterInteractionImpl
import com.application.zomato.user.profile.views.profile2fa.view.Otp2FAInitModel
import com.application.zomato.user.profile.views.profile2fa.view.Profile2FAActivity
import com.appsflyer.internal.AFb1xSDK
import com.google.firebase.Timestamp
import com.google.firebase.firestore.local.QueryPurpose
import com.google.firebase.messaging.EnhancedIntentService
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import com.library.zomato.ordering.home.HomeListFragment
import com.library.zomato.ordering.menucart.models.CartUserInfoData
import com.library.zomato.ordering.menucart.models.MenuCollapsibleItemData
import com.library.zomato.ordering.menucart.recommendation.RecommendationScrollTask
import com.library.zomato.ordering.menucart.rv.data.cart.CartOnTimeOrFreeData
import com.library.zomato.ordering.menucart.tours.DeliveryInstructionTour
import com.library.zomato.ordering.menucart.tours.OfseTour
import com.library.zomato.ordering.menucart.tours.OtofTour
import com.library.zomato.ordering.menucart.tours.PriorityDeliveryTour
import com.library.zomato.ordering.menucart.views.BaseCartFragment
import com.library.zomato.ordering.menucart.views.MenuTabFragment
import com.zomato.android.book.data.BookingItemModelData
import com.zomato.commons.common.ConsumableEvent
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.ProgressiveImageView
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.V2ImageTextSnippetDataType17
import com.zomato.ui.lib.organisms.snippets.instructions.v1.CartDeliveryInstructionData
import com.zomato.ui.lib.organisms.snippets.tour.TourData
import com.zomato.ui.lib.organisms.snippets.tour.TourType

import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Date

import kotlin.jvm.internal.Ref

/** Runs one of several small callbacks, picked by [a_5], on the captured arguments. */
class q1(
    @JvmField val b_3: Any?,
    @JvmField val a_5: Int,
    @JvmField val c_3: Any?,
    @JvmField val d: Any?
) : Runnable {

    /**
     * Nothing is returned. Results leave only through the completers, callbacks, listeners and
     * objects passed in, so the meaning of each argument depends entirely on a_5.
     */
    override fun run() {
        when (a_5) {
            0 -> {
                val zoomControl = b_3 as s1
                @Suppress("UNCHECKED_CAST")
                val completer = c_3 as CallbackToFutureAdapter.Completer<Void>
                val zoomState = d as ZoomState?
                if (!zoomControl.f) {
                    val immutableState = synchronized(zoomControl.c_3) {
                        zoomControl.c_3.d(1.0f)
                        androidx.camera.core.internal.c.d(zoomControl.c_3)
                    }
                    zoomControl.b(immutableState)
                    completer.setException(CameraControl.OperationCanceledException("Camera is not active."))
                } else {
                    // On this path zoomState must be non-null, or the !! on the next line throws.
                    // The state is published before its zoomRatio and the completer are handed to
                    // zoomControl.e.e, and zoomControl.a.u() runs last.
                    zoomControl.b(zoomState)
                    zoomControl.e.e(zoomState!!.zoomRatio, completer)
                    zoomControl.a.u()
                }
            }
            1 -> {
                b_3 as androidx.room.q
                val statement = c_3 as androidx.sqlite.db.SupportSQLiteQuery
                d as androidx.room.r?
                statement.sql
                // This path always ends in a NullPointerException.
                throw NullPointerException()
            }
            2 -> {
                b_3 as androidx.room.q?
                // This path always ends in a NullPointerException.
                throw NullPointerException()
            }
            3 -> {
                val interaction = b_3 as RestaurantAdapterInteractionImpl
                val bookingItemModelData = c_3 as BookingItemModelData
                val bundle = d as Bundle?
                var previousSearchId: String? = null
                val actionListener = interaction.getActionListener()
                if (actionListener != null) {
                    val repository = interaction.getRepository()
                    if (repository != null) {
                        val trackingParams = repository.trackingParams
                        previousSearchId = if (trackingParams != null) {
                            trackingParams["previous_search_id"] as String? ?: ""
                        } else {
                            ""
                        }
                    }
                    actionListener.onBookingItemClicked(bookingItemModelData, bundle, previousSearchId ?: "")
                }
            }
            4 -> {
                val builder = b_3 as androidx.appcompat.app.AlertDialog
                val initModel = c_3 as Otp2FAInitModel?
                val activity = d as Profile2FAActivity
                // The dialog is dismissed before the activity finishes. The result code -1 is
                // Activity.RESULT_OK, so the caller gets a success result that carries the init
                // model under otp_2fa_init_model, which may be null.
                builder.dismiss()
                val intent = Intent()
                intent.putExtra("otp_2fa_init_model", initModel)
                activity.setResult(-1, intent)
                activity.finish()
            }
            // Delegates straight to the static AFb1xSDK.a. The casts are to nullable types, so
            // null arguments pass through to it unchanged.
            5 -> AFb1xSDK.a(b_3 as AFb1xSDK?, c_3 as Context?, d as Intent?)
            6 -> {
                val applicationId = b_3 as String
                val context = c_3 as Context
                val gateKeepersKey = d as String
                val gateKeepers = com.facebook.internal.l.a()
                // The preferences are written in private mode (0) and the fetch time is recorded
                // only when the fetched value has a nonzero length. An empty result leaves the
                // stored copy and its time untouched. l.e() and setting l.b to false run in both
                // cases.
                if (gateKeepers.length() != 0) {
                    com.facebook.internal.l.d(applicationId, gateKeepers)
                    context.getSharedPreferences("com.facebook.internal.preferences.APP_GATEKEEPERS", 0).edit()
                        .putString(gateKeepersKey, gateKeepers.toString()).apply()
                    com.facebook.internal.l.e = System.currentTimeMillis()
                }
                com.facebook.internal.l.e()
                com.facebook.internal.l.b.set(false)
            }
            7 -> {
                val dataChannelTask = b_3 as com.google.android.exoplayer2.source.rtsp.c
                val transport = c_3 as String?
                val dataChannel = d as com.google.android.exoplayer2.source.rtsp.b
                // loaderCallback is reached through the task's c field, which must be a d whose
                // target is an l.c. Any other object there fails the cast.
                val loaderCallback = (dataChannelTask.c as d).target as com.google.android.exoplayer2.source.rtsp.l.c
                loaderCallback.c = transport
                val dataListener = dataChannel.k()
                // The transport string is stored even when the channel has no listener. Only with
                // a listener is it put into the client's map under the channel's local port, with
                // t set to true. k() on the outer object is called in either case.
                if (dataListener != null) {
                    val rtspClient = loaderCallback.`this$0`.d
                    val localPort = dataChannel.getLocalPort()
                    rtspClient.i_3.c.put(localPort, dataListener)
                    loaderCallback.`this$0`.t = true
                }
                loaderCallback.`this$0`.k()
            }
            8 -> {
                // The runnable and completer are wrapped in a new q with selector 20 and submitted
                // to executor.a. This branch does not run the runnable itself.
                val executor = b_3 as com.google.firebase.concurrent.e
                val runnable = c_3 as Runnable?
                val completer = d as com.google.firebase.concurrent.f.b?
                executor.a.execute(q(runnable, 20, completer))
            }
            9 -> {
                val client = b_3 as com.google.firebase.firestore.core.j
                @Suppress("UNCHECKED_CAST")
                val mutations = c_3 as List<com.google.firebase.firestore.model.mutation.f>
                val taskSource = d as com.google.android.gms.tasks.TaskCompletionSource<*>?
                val syncEngine = client.f
                syncEngine.g("writeMutations")
                val localStore = syncEngine.a_5
                val timestamp = Timestamp(Date())
                // Document keys go into a HashSet, so several mutations on the same key yield one
                // entry. For example, three mutations touching two documents give a set of two.
                val documentKeys = mutations.mapTo(HashSet()) { it.a }
                val writeResult = localStore.a_5.j("Locally write mutations",
                    com.google.firebase.firestore.local.i(localStore, documentKeys, mutations, timestamp)) as com.google.firebase.firestore.local.e
                val batchId = writeResult.a
                @Suppress("UNCHECKED_CAST")
                val callbacksByUser = syncEngine.j as MutableMap<Any?, MutableMap<Any?, Any?>?>
                var callbacks = callbacksByUser[syncEngine.m]
                if (callbacks == null) {
                    callbacks = HashMap()
                    callbacksByUser[syncEngine.m] = callbacks
                }
                callbacks[batchId] = taskSource
                syncEngine.h(writeResult.b, null)
                syncEngine.b_3.b()
            }
            10 -> {
                val localStore = b_3 as com.google.firebase.firestore.local.j
                val holder = c_3 as com.google.firebase.firestore.local.j.a
                val query = d as com.google.firebase.firestore.core.w?
                val targetIdGenerator = localStore.l
                val targetId = targetIdGenerator.a_5
                targetIdGenerator.a_5 = targetId + 2
                holder.b = targetId
                val targetData = com.google.firebase.firestore.local.k1(query,
                    targetId, localStore.a_5.f().e(), QueryPurpose.LISTEN)
                holder.a = targetData
                localStore.i_3.g(targetData)
            }
            11 -> {
                @Suppress("UNCHECKED_CAST")
                EnhancedIntentService.b(b_3 as EnhancedIntentService?, c_3 as Intent?,
                    d as com.google.android.gms.tasks.TaskCompletionSource<Void>?)
            }
            12 -> SessionManager.b(b_3 as SessionManager?, c_3 as Context?, d as PerfSession?)
            13 -> {
                val snippetData = b_3 as V2ImageTextSnippetDataType17
                val status = c_3 as ProgressiveImageView.Status?
                val fragment = d as HomeListFragment
                // The loading status is stored only when the snippet has progressive image data,
                // but the fragment is notified in either case.
                val progressiveImageData = snippetData.progressiveImageData
                if (progressiveImageData != null) {
                    progressiveImageData.loadingState = status
                }
                fragment.onImageLoadingStateChanged()
            }
            14 -> {
                val fragment = b_3 as BaseCartFragment
                val tourData = c_3 as TourData
                val window = d as Window?
                var activity = (fragment as? androidx.fragment.app.Fragment)?.activity
                if (activity != null) {
                    if (activity.isFinishing) {
                        activity = null
                    }
                    if (activity != null) {
                        val firstLayoutManager = fragment.recyclerView.layoutManager
                        val lastVisiblePosition = (firstLayoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: -1
                        val secondLayoutManager = fragment.recyclerView.layoutManager
                        val firstVisiblePosition = (secondLayoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: -1
                        // tourIndex becomes the adapter position of the first item whose type
                        // matches tourData.id, or -1 when nothing matches. The OTOF and priority
                        // delivery tours both anchor on CartOnTimeOrFreeData, so both pick the
                        // same item.
                        val iterator = fragment.adapter.items.iterator()
                        var tourIndex = 0
                        while (true) {
                            if (!iterator.hasNext()) {
                                tourIndex = -1
                                break
                            }
                            val data = iterator.next()
                            if (tourData.id == TourType.OFSE_TOUR && data is CartUserInfoData ||
                                tourData.id == TourType.OTOF_TOUR && data is CartOnTimeOrFreeData ||
                                tourData.id == TourType.PRIORITY_DELIVERY_TOUR && data is CartOnTimeOrFreeData ||
                                tourData.id == TourType.DELIVERY_INSTRUCTION_TOUR && data is CartDeliveryInstructionData
                            ) {
                                break
                            }
                            tourIndex++
                        }
                        val childViewRef = Ref.ObjectRef<View>()
                        // A visible target is turned into a child index by subtracting the first
                        // visible position. For example, tourIndex 7 with positions 5 to 9 on
                        // screen gives getChildAt(2). The tour is shown and the method returns
                        // only when that child exists; otherwise control falls through to the
                        // delayed retry.
                        if (firstVisiblePosition != -1 && tourIndex >= firstVisiblePosition &&
                            lastVisiblePosition != -1 && tourIndex <= lastVisiblePosition
                        ) {
                            val childAt = fragment.recyclerView.getChildAt(tourIndex - firstVisiblePosition)
                            childViewRef.element = childAt
                            if (childAt != null) {
                                var tourKind = -1
                                val id = tourData.id
                                if (id != null) {
                                    tourKind = when (id) { TourType.OFSE_TOUR -> 1; TourType.OTOF_TOUR -> 2; TourType.PRIORITY_DELIVERY_TOUR -> 3; TourType.DELIVERY_INSTRUCTION_TOUR -> 4 }
                                }
                                when (tourKind) {
                                    1 -> OfseTour.show(activity, childAt, window, tourData)
                                    2 -> OtofTour.show(activity, childAt, window, tourData)
                                    3 -> PriorityDeliveryTour.show(activity, childAt, window, tourData)
                                    4 -> DeliveryInstructionTour.show(activity, childAt, window, tourData)
                                }
                                return
                            }
                        } else if (tourIndex >= 0 && tourIndex < fragment.adapter.itemCount) {
                            // A valid target that is off screen is scrolled to smoothly. A missing
                            // target (-1) or an index past itemCount is not scrolled, but the
                            // retry below is still posted.
                            fragment.smoothScroller.targetPosition = tourIndex
                            val layoutManager = fragment.recyclerView.layoutManager
                            if (layoutManager != null) {
                                layoutManager.startSmoothScroll(fragment.smoothScroller)
                            }
                        }
                        // Retry once the list has scrolled to the tour target.
                        Handler().postDelayed(
                            RecommendationScrollTask(fragment, childViewRef, tourData, activity, window, 1),
                            400L
                        )
                    }
                }
            }
            15 -> {
                val fragment = b_3 as MenuTabFragment
                val universalAdapter = c_3 as UniversalAdapter
                val collapsibleItemData = d as MenuCollapsibleItemData
                val viewModel = fragment.viewModel
                if (viewModel != null) {
                    // The view model's current menu list is emptied and refilled with the
                    // adapter's items, so the toggle works on what is displayed. If menuItems
                    // holds null, this copy is skipped.
                    val items = universalAdapter.items
                    try {
                        val value = viewModel.menuItems.value
                        if (value != null) {
                            value.clear()
                            value.addAll(items)
                        }
                        // The list update is pushed only when toggleCollapsibleItem returns true.
                        if (viewModel.toggleCollapsibleItem(collapsibleItemData)) {
                            viewModel.listUpdateHelper.onListUpdated("menu", viewModel.menuItems.value, false)
                        }
                        // The pending id and the pending category are each consumed once and then
                        // cleared. When both are set, the category's id is written last and
                        // replaces the event set from pendingCategoryId.
                        val pendingCategoryId = viewModel.pendingCategoryId
                        if (pendingCategoryId != null) {
                            viewModel.scrollToCategoryEvent.value = ConsumableEvent(pendingCategoryId)
                            viewModel.pendingCategoryId = null
                        }
                        val category = viewModel.pendingCategory
                        if (category != null) {
                            viewModel.scrollToCategoryEvent.value = ConsumableEvent(category.id)
                            viewModel.pendingCategory = null
                        }
                        val linkedDishHelper = viewModel.getMenuCartHelper().linkedDishHelper
                        val menuItems = viewModel.menuItems
                        val curatorModel = viewModel.getMenuCartHelper().curatorModel
                        // The collapsible item's id is passed only when the item is expanding;
                        // otherwise null is passed.
                        linkedDishHelper.updateLinkedDishes(menuItems, viewModel.getMenuData(), curatorModel, WeakReference(viewModel),
                            if (collapsibleItemData.expand) collapsibleItemData.id else null)
                        if (collapsibleItemData.category != null) {
                            viewModel.onCategoryToggled(collapsibleItemData.category)
                        }
                    } catch (e: Exception) {
                        // Any exception from these steps is caught here and handed to h1.a0. The
                        // remaining steps are skipped, but run returns normally.
                        com.google.android.play.core.assetpacks.h1.a0(e)
                    }
                }
            }
            else -> {
                // Every selector outside 0 to 15 lands here. If the outer call was canceled, the
                // callback gets onFailure with an IOException whose message is Canceled, even when
                // a response exists. Otherwise the possibly null response goes to onResponse. The
                // outer call is passed as the call in both cases.
                val executorCallback = b_3 as retrofit2.g.b.a
                @Suppress("UNCHECKED_CAST")
                val callback = c_3 as retrofit2.Callback<Any?>
                @Suppress("UNCHECKED_CAST")
                val response = d as retrofit2.Response<Any?>?
                if (executorCallback.`this$0`.b.isCanceled()) {
                    callback.onFailure(executorCallback.`this$0`, IOException("Canceled"))
                } else {
                    callback.onResponse(executorCallback.`this$0`, response)
                }
            }
        }
    }
}
