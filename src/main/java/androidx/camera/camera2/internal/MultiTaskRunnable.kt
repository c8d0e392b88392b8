/*
 * Runs one of fifteen unrelated small tasks, chosen by kind when run is called, using three
 * untyped arguments captured at construction. Each branch casts first, second and third to the
 * types it needs, so every kind must be paired with matching argument types or run throws
 * ClassCastException. The tasks include registering an executor against a completion object,
 * starting an EmojiCompat metadata load, UI work on fragments, dialogs, tooltips and
 * RecyclerViews, a once-only install ping, chaining a Play services Task, and passing on
 * Firestore, performance and crash-log data. The instance holds only its four constructor values,
 * so running it again repeats the same task.
 */
package androidx.camera.camera2.internal

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Point
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.emoji2.text.EmojiCompatInitializer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.newRestaurant.domain.presenters.RestaurantAdapterInteractionImpl
import com.application.zomato.user.genericlisting.utils.PullToRefreshHelper
import com.application.zomato.user.genericlisting.view.GenericListingFragment
import com.application.zomato.user.genericlisting.view.ScrollAnimatorListener
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.perf.v1.ApplicationProcessState
import com.library.zomato.ordering.home.HomeListFragment
import com.library.zomato.ordering.utils.AppUtils
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.android.zcommons.baseClasses.UI_EVENT_TYPE
import com.zomato.android.zcommons.baseClasses.UI_TYPE
import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltipView
import com.zomato.crystal.data.CrystalOffersData
import com.zomato.crystal.view.CrystalTopFragmentV2
import com.zomato.restaurantkit.newRestaurant.data.RedData
import com.zomato.ui.atomiclib.data.interfaces.TooltipInteractionListener
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.SushiRecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Utils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.viewholder.HorizontalListViewHolder
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet.CrystalOfferSnippetData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.ProgressiveImageView
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.V2ImageTextSnippetDataType17
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.utils.CenterZoomLayoutManager
import com.zomato.ui.lib.utils.rv.data.BaseHorizontalSnapRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.BaseHorizontalListSnapViewHolder
import java.lang.ref.WeakReference
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor

/**
 * kind is matched exactly against 0 to 13; any other value, negative ones included, selects the
 * final branch, which expects snap-list scroll arguments.
 */
class MultiTaskRunnable(private val first: Any?, private val kind: Int, private val second: Any?, private val third: Any?) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val cameraControl: n = first as n
                val executor: Executor = second as Executor
                val completion = third as androidx.camera.core.impl.e
                val state: n.a = cameraControl.s
                state.a.add(completion)
                state.b[completion] = executor
            }

            1 -> {
                val helper = first as EmojiCompatInitializer.b
                val loaderCallback = second as androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback
                val executor = third as ThreadPoolExecutor
                // Everything after the casts sits inside the try, so any failure reaches onFailed,
                // whether it is a missing font provider or a loader of another type.
                try {
                    // A null result is turned into a RuntimeException so it takes the same failure
                    // path as any other error.
                    val instance = androidx.emoji2.text.c.a(helper.a)
                        ?: throw RuntimeException(
                            "EmojiCompat font provider not available on this device."
                        )
                    val loader = instance.a_5 as androidx.emoji2.text.k.b
                    // The executor is written while holding the monitor of loader.d_3, and before
                    // the call on the next line.
                    synchronized((loader.d_3)) { loader.f = executor }
                    instance.a_5.a(androidx.emoji2.text.g(loaderCallback, executor))
                } catch (t: Throwable) {
                    // The callback is told of the failure first, then the pool is shut down;
                    // shutdown stops it accepting new tasks, while tasks already queued still
                    // finish.
                    loaderCallback.onFailed(t)
                    executor.shutdown()
                }
            }

            2 -> {
                val interactor = first as RestaurantAdapterInteractionImpl
                val redData = second as RedData
                // extraData may be null. If the interactor has no data listener the call is
                // skipped and nothing happens.
                val extraData = third as Bundle?
                interactor.getDataListener()?.showRedCard(redData, extraData)
            }

            3 -> {
                val flParent = first as FrameLayout
                val fragment = second as GenericListingFragment
                val snippetData = third as UniversalRvData
                // The height is read when the task runs, not when it is built. A frame that has
                // not been laid out yet reports 0, so every animation value would be 0.
                val flHeight = flParent.height
                val frag = fragment


                val heightValue = flHeight.toFloat()
                val frag1 = if (fragment.isAdded) frag else null
                if (frag1 != null) {
                    val activity: Activity? = frag1.activity
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        val recyclerView: RecyclerView? = frag.recyclerView
                        if (recyclerView != null) {
                            // The value list starts and ends at 0 with the frame height repeated
                            // four times between; for a 300 px frame it is 0, 300, 300, 300, 300,
                            // 0.
                            val animator: Animator = Utils.createAnimator(
                                recyclerView,
                                1500L,
                                AccelerateDecelerateInterpolator(),
                                *floatArrayOf(
                                    0.0f,
                                    heightValue,
                                    heightValue,
                                    heightValue,
                                    heightValue,
                                    0.0f
                                )
                            )
                            // The animation waits 1000 ms after start before it begins. The
                            // listener receives the same height that the values use.
                            animator.setStartDelay(1000L)
                            animator.addListener(ScrollAnimatorListener(frag, heightValue))
                            animator.start()
                        }
                    }
                }

                // This block is independent of the one above: it runs its own checks and still
                // updates the pull-to-refresh controller when the recycler view was null.
                val frag2 = if (fragment.isAdded) frag else null
                if (frag2 != null) {
                    val hostActivity = frag2.activity
                    if (hostActivity != null) {
                        val notFinishing = !hostActivity.isFinishing
                        val notDestroyed = !hostActivity.isDestroyed
                        if (notDestroyed && notFinishing) {
                            val pullToRefreshHelper: PullToRefreshHelper? = frag.pullToRefreshHelper
                            if (pullToRefreshHelper != null) {
                                val controller = pullToRefreshHelper.controller
                                // The activity is held through a WeakReference, so the controller
                                // does not stop a finished activity from being garbage-collected.
                                controller.activityRef = WeakReference(hostActivity)
                                controller.snippetData = snippetData
                            }
                        }
                    }
                }
            }

            4 -> {
                val context: Context = first as Context
                val sharedPrefName: String = second as String
                val sharedPrefKey: String = third as String
                // The whole branch is skipped when crashshield.a.b returns true for this class.
                // Otherwise any throwable inside is handed to crashshield.a.a instead of escaping
                // run.
                if (!com.facebook.internal.instrument.crashshield.a.b(com.facebook.appevents.ondeviceprocessing.a::class.java)) {
                    try {
                        // Mode 0 is Context.MODE_PRIVATE. The key is built per sharedPrefKey, so
                        // key abc is stored as pingForOnDeviceabc.
                        val sp: SharedPreferences = context.getSharedPreferences(sharedPrefName, 0)
                        val lastPingTimeMapKey: String = "pingForOnDevice$sharedPrefKey"
                        val lastPingTime: Long =
                            sp.getLong(lastPingTimeMapKey, 0L)
                        // 0 is the default for a missing entry, so the install event is sent only
                        // when no ping time is stored for this key. Later runs find a non-zero
                        // time and do nothing.
                        if (lastPingTime == 0L) {
                            if (!com.facebook.internal.instrument.crashshield.a.b(RemoteServiceWrapper::class.java)) {
                                try {
                                    RemoteServiceWrapper.b(
                                        RemoteServiceWrapper.EventType.MOBILE_APP_INSTALL,
                                        sharedPrefKey,
                                        emptyList()
                                    )
                                } catch (t: Throwable) {
                                    com.facebook.internal.instrument.crashshield.a.a(
                                        RemoteServiceWrapper::class.java,
                                        t
                                    )
                                }
                            }
                            // The time is stored whether or not the send threw, because the inner
                            // catch does not rethrow. apply updates the in-memory preferences at
                            // once and writes to disk in the background.
                            val editor: SharedPreferences.Editor = sp.edit()
                            editor.putLong(lastPingTimeMapKey, System.currentTimeMillis())
                            editor.apply()
                        }
                    } catch (t: Throwable) {
                        com.facebook.internal.instrument.crashshield.a.a(
                            com.facebook.appevents.ondeviceprocessing.a::class.java,
                            t
                        )
                    }
                }
            }

            5 -> {
                val callable: Callable<com.google.android.gms.tasks.Task<Void?>> =
                    first as Callable<com.google.android.gms.tasks.Task<Void?>>
                val executor: Executor = second as Executor
                val taskSource: com.google.android.gms.tasks.TaskCompletionSource<Void?> =
                    third as com.google.android.gms.tasks.TaskCompletionSource<Void?>
                // Only exceptions thrown synchronously by call() land in the catch and fail
                // taskSource. A returned Task that fails later is handled through continueWith on
                // executor instead.
                try {
                    callable.call().continueWith(
                        executor,
                        ListenerDispatcher(
                            taskSource,
                            18
                        )
                    )
                } catch (e: Exception) {
                    taskSource.setException(e)
                }
            }

            6 -> {
                val internalManager = first as com.google.firebase.firestore.core.c
                val value = second
                // error may be null. value and error are passed on together only when
                // internalManager.c is false; otherwise the event is dropped.
                val error = third as FirebaseFirestoreException?
                if (!internalManager.c) {
                    internalManager.b.a(value, error)
                }
            }

            7 -> {
                val dispatcher = first as com.google.firebase.perf.transport.d
                val gauge = second as com.google.firebase.perf.v1.j
                val state = third as ApplicationProcessState
                val logEvent = com.google.firebase.perf.v1.g.R()
                logEvent.A()
                com.google.firebase.perf.v1.g.N(logEvent.b_3, gauge)
                dispatcher.d(logEvent, state)
            }

            8 -> {
                val data = first as V2ImageTextSnippetDataType17
                val clickedFragment = second as HomeListFragment
                val uiState = third as ProgressiveImageView.Status?
                val pid = data.progressiveImageData
                // LOADING is set on the snippet's progressive image data, when present, and in the
                // fragment by snippet id, before the follow-up is scheduled.
                pid?.loadingState = (ProgressiveImageView.Status.LOADING)

                clickedFragment.updateStoryLoadingState(ProgressiveImageView.Status.LOADING, data.id)
                // The follow-up runs after LOADING_DURATION plus one extra second and receives the
                // uiState passed in. If the fragment has no handler, nothing is posted.
                clickedFragment.handler?.postDelayed(
                    q1(
                        data,
                        13,
                        uiState,
                        clickedFragment
                    ), ProgressiveImageView.LOADING_DURATION + 1000L
                )
            }

            9 -> {
                val negativeClickListener =
                    first as View.OnClickListener?
                val clickedView = second as View?
                val dialog = third as androidx.appcompat.app.AlertDialog
                // The listener, if any, runs before dismiss while the dialog is still showing. If
                // it throws, dismiss is not reached.
                if (negativeClickListener != null) {
                    negativeClickListener.onClick(clickedView)
                }
                dialog.dismiss()
            }

            10 -> {
                val hostActivity = first as Context?
                val tooltipInteractionListener =
                    second as TooltipInteractionListener?
                val tooltipView = third as NitroTooltipView
                // Only an Activity context that is finishing or destroyed stops the dismissal. A
                // null or non-Activity context skips this check, and the tooltip is still
                // dismissed.
                if (hostActivity is Activity) {
                    val activity = hostActivity
                    if (activity.isFinishing || activity.isDestroyed) {
                        return
                    }
                }
                // The listener is told before the tooltip closes. A null tooltip makes the dismiss
                // a no-op.
                tooltipInteractionListener?.onTooltipDismissed()
                tooltipView.tooltip?.dismiss()
            }

            11 -> { // Crashlytics Log Run
                val type = first as UI_TYPE?
                val eventType = second as UI_EVENT_TYPE?
                val identifierId = third as String?
                val message = String.format(
                    "%s | %s | %s",
                    *arrayOfNulls<Any>(
                        3,
                    ).apply {
                        this[0] = type
                        this[1] = eventType
                        this[2] = identifierId
                    },
                )
                // TextUtils.isEmpty is true for both null and an empty string, so the message is
                // only passed on when identifierId has text.
                if (!TextUtils.isEmpty(identifierId)) {
                    val core = com.google.firebase.crashlytics.e.a().a
                    val timestamp = System.currentTimeMillis() - core.d
                    val controller = core.g
                    controller.e_3.a(
                        com.google.firebase.crashlytics.internal.common.p(controller, timestamp, message)
                    )
                }
            }

            12 -> {
                val fragment = first as CrystalTopFragmentV2
                val offersData = second as CrystalOffersData
                val point = third as Point
                // The first offer may be absent, so data and its snippet are treated as optional.
                // A snippet of any other type is passed on as null.
                val data = ListUtils.getItemAt<SnippetResponseData>(0, offersData.offers)

                val offerSnippetData = if (data?.snippetData is CrystalOfferSnippetData) {
                    data?.snippetData as CrystalOfferSnippetData
                } else {
                    null
                }

                // Padding is 5% of the default screen width, e.g. 54 on a 1080-wide screen. The
                // offset is minus 30% of the bottom offset, e.g. -60 for 200, or 0 when the
                // handler or its value is missing.
                val paddingOffset = ViewUtils2.getDefaultScreenWidth() * 0.05f
                val totalHeight = fragment.actionHandler?.getBottomOffset()?.value
                val offset = if (totalHeight != null) (totalHeight * -0.3).toFloat() else 0.0f
                fragment.updateOffersSnippet(offerSnippetData, point, paddingOffset, offset)
            }

            13 -> {
                val snippetData = first as HorizontalRvData
                val vh = second as HorizontalListViewHolder
                val recyclerView = third as Container

                val scrollData = snippetData.scrollData
                val scrollToPos = scrollData.scrollToPos
                scrollToPos?.toInt()
                // pos is null when there is no target or shouldResetScroll is set. In that case
                // the trailing run clears shouldResetScroll, so one pass consumes a reset request.
                val pos =
                    scrollToPos?.takeUnless { scrollData.shouldResetScroll }?.toInt()

                pos?.let {
                    if (it > -1 && it != Int.MIN_VALUE) {
                        try {
                            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                            // If the layout manager is not a LinearLayoutManager, both bounds are
                            // 0, so any target but 0 scrolls. With no completely visible item,
                            // both bounds are NO_POSITION (-1), so every non-negative target
                            // scrolls.
                            val pos1 = layoutManager?.findFirstCompletelyVisibleItemPosition() ?: 0
                            val pos2 = layoutManager?.findLastCompletelyVisibleItemPosition() ?: 0
                            // A scroll happens only when the target lies outside the completely
                            // visible range: target 5 with items 2 to 4 fully shown scrolls, while
                            // target 3 does not.
                            if (it < pos1 || it > pos2) {
                                recyclerView.scrollToPosition(it)
                            }
                        } catch (e1: Exception) {
                            // A failure while scrolling is logged and does not escape run.
                            AppUtils.logException(e1)
                        }
                    }
                } ?: run { scrollData.shouldResetScroll = false }
            }

            else -> {
                val snippetData = first as BaseHorizontalSnapRvData
                val vh = second as BaseHorizontalListSnapViewHolder
                val recyclerView = third as SushiRecyclerView

                val scrollData = snippetData.scrollData
                val scrollToPos = scrollData.scrollToPos
                scrollToPos?.toInt()
                val pos =
                    scrollToPos?.takeUnless { scrollData.shouldResetScroll }?.toInt()

                // Same target rule as kind 13, but with no try, so an exception here propagates
                // out of run.
                pos?.let {
                    val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                    val pos1 = layoutManager?.findFirstCompletelyVisibleItemPosition() ?: 0
                    val pos2 = layoutManager?.findLastCompletelyVisibleItemPosition() ?: 0
                    if (it < pos1 || it > pos2) {
                        recyclerView.scrollToPosition(it)
                    }
                    // With a CenterZoomLayoutManager and target 0, scrolling to 0 is repeated 150
                    // ms later on the view holder's handler, even if the immediate scroll was
                    // skipped. A non-linear recycler layout manager makes the delayed call do
                    // nothing.
                    if (vh.layoutManager is CenterZoomLayoutManager && it == 0) {
                        vh.handler.postDelayed({
                            layoutManager?.scrollToPosition(it)
                        }, 150)
                    }
                } ?: run { scrollData.shouldResetScroll = false}
            }
        }
    }
}
