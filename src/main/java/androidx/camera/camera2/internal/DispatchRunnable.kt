/*
 * Runs one deferred action chosen by an integer code, casting the stored target and argument to
 * the types that code expects and then calling into camera, screen, app-event, media-player or
 * dependency-injection objects. The constructor only stores the three values and every cast
 * happens in run, so a code paired with objects of the wrong types fails with a ClassCastException
 * when the runnable executes, not when it is built. Codes 0 through 28 each have their own branch,
 * and any other code treats target as a Runnable and argument as a future to complete. The
 * branches share no state beyond the three fields.
 */
package androidx.camera.camera2.internal

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.camera.core.ImageCapture
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.UseCase
import androidx.camera.core.y1
import androidx.concurrent.futures.CallbackToFutureAdapter

import com.application.zomato.data.UserProfileTour
import com.application.zomato.genericcart.GenericCartFragment
import com.application.zomato.newRestaurant.domain.presenters.RestaurantAdapterInteractionImpl
import com.application.zomato.newRestaurant.obp.ObpBaseFragment
import com.application.zomato.newRestaurant.view.RestaurantTabListener
import com.application.zomato.newRestaurant.view.ResMenuCartActivity
import com.application.zomato.npsreview.view.NpsReviewPageItemsFragment
import com.application.zomato.routers.DeepLinkRouter
import com.application.zomato.tabbed.fragment.TabsFragment
import com.application.zomato.user.EditProfileActivity
import com.application.zomato.user.tours.UserProfileTourManager
import com.facebook.appevents.AppEventsLogger
import com.facebook.internal.FetchedAppSettingsManager
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.google.firebase.concurrent.`f$a`
import com.library.zomato.ordering.feed.model.action.ErrorLogger
import com.zomato.commons.helpers.ListUtils
import com.zomato.library.mediakit.reviews.writereview.view.ReviewItemView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet

import payments.zomato.wallet.commons.utils.ZWalletAPIData
import payments.zomato.wallet.rechargeCart.view.ZWalletCartActivity

/**
 * Runnable that performs one of several deferred actions, selected by [type],
 * on [target] with [argument].
 */
class DispatchRunnable : Runnable {

    /**
     * Every branch casts this with a non-null cast, so a null target makes run throw whichever
     * code is set.
     */
    val target: Any?
    val type: Int
    /**
     * Among the branches that read it, only codes 13 and 15 cast this to a nullable type and so
     * accept null; the others throw on null.
     */
    val argument: Any?

    constructor(target: Any?, type: Int, argument: Any?) {
        this.target = target
        this.type = type
        this.argument = argument
    }

    /**
     * Most branches fall through to the end of the method; codes 11 and 13 can also leave early
     * with return, which only ends this run.
     */
    override fun run() {
        when (type) {
            0 -> {
                val listener = target as n
                // The element type is erased, so this cast checks only that the argument is a
                // List, not what it holds.
                listener.t(argument as List<Nothing>)
            }
            1 -> {
                val camera = target as Camera2CameraImpl
                val useCase = argument as UseCase
                camera.onUseCaseInactive(useCase)
            }
            2 -> {
                val camera = target as Camera2CameraImpl
                val useCases = argument as Collection<Nothing>
                // The finally block lowers the control's use count even when attachUseCases
                // throws, so each executed runnable lowers it exactly once.
                try {
                    camera.attachUseCases(useCases)
                } finally {
                    (camera.cameraControlInternal as Camera2CameraControlImpl).decrementUseCount()
                }
            }
            3 -> {
                val controller = target as h1
                val request = argument as e1
                controller.f_3.q(request)
            }
            4 -> {
                val opener = target as androidx.camera.camera2.interop.d
                val completer = argument as CallbackToFutureAdapter.Completer<String>
                // The completer is handed over as is; this branch neither completes nor cancels
                // it.
                opener.b(completer)
            }
            5 -> {
                val capturePipeline = target as androidx.camera.core.`ImageCapture$i`
                val request = argument as androidx.camera.core.x0
                capturePipeline.e.a(request)
            }
            6 -> {
                val useCase = target as androidx.camera.core.c1
                val listener = argument as androidx.camera.core.impl.c0.a
                listener.a(useCase)
            }
            7 -> {
                val request = target as SurfaceRequest.TransformationInfoListener
                val result = argument as SurfaceRequest.TransformationInfo
                (request as androidx.camera.view.s).a(result)
            }
            8 -> {
                val useCase = target as y1.g
                val stream = argument as y1.f
                useCase.b.a(stream)
            }
            9 -> {
                val implementation = target as androidx.camera.view.x
                val request = argument as SurfaceRequest
                val surfaceViewImpl = implementation.f_3
                // The new request and its resolution are stored and d is cleared after a() and
                // before b() is called. When b() returns false, the outer holder is fixed to the
                // request size, for example 1920 by 1080 for a 1920x1080 resolution.
                surfaceViewImpl.a()
                surfaceViewImpl.b = request
                val resolution = request.resolution
                surfaceViewImpl.a_5 = resolution
                surfaceViewImpl.d = false
                if (!surfaceViewImpl.b()) {
                    androidx.camera.core.a1.a("SurfaceViewImpl")
                    // The holder belongs to the outer implementation that owns this helper.
                    implementation.e.getHolder().setFixedSize(resolution.getWidth(), resolution.getHeight())
                }
            }
            10 -> {
                val fragment = target as GenericCartFragment
                val cta = argument as ZTextView
                val binding = fragment.binding
                // With no binding or no container the padding is left unchanged and nothing else
                // happens.
                if (binding != null) {
                    val container = binding.container
                    if (container != null) {
                        // The CTA height counts only when the CTA is visible. Example: bottomPadding
                        // 16 and a visible 48-pixel CTA give 64 plus extraBottomPadding as bottom
                        // padding; a hidden CTA gives 16 plus extraBottomPadding.
                        val ctaHeight: Int = if (cta.getVisibility() == View.VISIBLE) {
                            fragment.bottomPadding + cta.getHeight()
                        } else {
                            fragment.bottomPadding
                        }
                        // The same sidePadding value is applied to the left, top and right edges;
                        // only the bottom edge depends on the CTA.
                        container.setPadding(
                            fragment.sidePadding,
                            fragment.sidePadding,
                            fragment.sidePadding,
                            ctaHeight + fragment.extraBottomPadding,
                        )
                    }
                }
            }
            11 -> {
                val interactor = target as RestaurantAdapterInteractionImpl
                val extraParams = argument as MutableMap<String, String>
                // Without a listener there is no one to show the restaurant to, so run ends here.
                val listener = interactor.getListener() ?: return
                val resId = interactor.getResId()
                val searchData = interactor.getSearchData()
                // The search id falls back to an empty string when the search data, its extras or
                // the previous_search_id entry is missing. A non-string value stored under that
                // key fails the String? cast and throws.
                val searchId: String = if (searchData != null) {
                    val stashData = searchData.extras
                    if (stashData != null) {
                        stashData["previous_search_id"] as String? ?: ""
                    } else {
                        ""
                    }
                } else {
                    ""
                }
                listener.showRestaurantInfo(resId, searchId, extraParams)
            }
            12 -> {
                val fragment = target as ObpBaseFragment
                val list = argument as List<Nothing>
                val binding = fragment.binding
                // The shimmer is hidden even when no adapter is present to receive the list.
                binding?.shimmerView?.setVisibility(View.GONE)
                // If there is no adapter the list is dropped; the shimmer has already been hidden
                // above.
                val adapter = fragment.adapter
                adapter?.updateItems(list)
            }
            13 -> {
                val activity = target as ResMenuCartActivity
                val data = argument as BaseTabSnippet?
                val res = activity.restaurantFragment
                // Any missing fragment, binding or tab snippet view ends run without changing
                // visibility.
                if (res == null) return
                val binding = res.binding ?: return
                val tabSnippet = binding.tabSnippetView ?: return
                val snippetData: BaseTabSnippet?
                if (data != null) {
                    val list = data.items
                    // A snippet whose items ListUtils.isEmpty reports as empty is handled the same
                    // as a null snippet, so it hides the tabs instead of showing an empty tab bar.
                    snippetData = if (ListUtils.isEmpty(list)) null else data
                } else {
                    snippetData = null
                }
                // The tab snippet and the collapsing toolbar are shown alternately: with tabs the
                // app bar is visible and the collapsing toolbar gone; without tabs the reverse.
                if (snippetData != null) {
                    res.binding?.appBarLayout?.setVisibility(View.VISIBLE)
                    res.binding?.collapsingToolbarLayout?.setVisibility(View.GONE)
                    // A new RestaurantTabListener wrapping the restaurant fragment is created on
                    // each run that shows tabs.
                    tabSnippet.setListener(RestaurantTabListener(res))
                    tabSnippet.setData(snippetData)
                    tabSnippet.setVisibility(View.VISIBLE)
                } else {
                    res.binding?.appBarLayout?.setVisibility(View.GONE)
                    res.binding?.collapsingToolbarLayout?.setVisibility(View.VISIBLE)
                    tabSnippet.setVisibility(View.GONE)
                }
                return
            }
            14 -> {
                val fragment = target as NpsReviewPageItemsFragment
                val view = argument as ReviewItemView
                val binding = fragment.binding
                NpsReviewPageItemsFragment.scrollToView(binding.scrollView, view)
            }
            15 -> {
                val router = target as DeepLinkRouter
                val userId = argument as Int?
                val data = ZWalletAPIData(null, null, null, "deeplink", null, userId)
                val intents: Array<Intent> = arrayOf(ZWalletCartActivity.newIntent(router, data))
                router.startIntents(intents)
            }
            16 -> {
                TabsFragment.handleTabView(target as TabsFragment, argument as View)
            }
            17 -> {
                val activity = target as EditProfileActivity
                val guide = argument as UserProfileTour
                // The tour is started only while the activity is alive, since it uses the
                // activity's window and its anchor view.
                if (!activity.isDestroyed) {
                    UserProfileTourManager.startTour(activity, activity.binding.tourAnchorView, activity.window, guide)
                }
            }
            18 -> {
                val callback = target as com.facebook.p.a
                val request = argument as com.facebook.t
                (callback as com.facebook.p.c).b()
            }
            19 -> {
                val key = target as String
                val value = argument as String
                // The write is skipped entirely when crashshield.a.b returns true for class o; any
                // Throwable from the body goes to crashshield.a.a instead of leaving run.
                if (!com.facebook.internal.instrument.crashshield.a.b(com.facebook.appevents.o::class.java)) {
                    try {
                        // When flag c_3 is not set, a_5.b() is called first so the preferences
                        // field can be filled before it is read.
                        if (!com.facebook.appevents.o.c_3.get()) {
                            com.facebook.appevents.o.a_5.b()
                        }
                        // If the field is still null the thrown exception is caught just below and
                        // passed to the crash shield handler, so nothing is written.
                        val prefs = com.facebook.appevents.o.b
                            ?: throw UninitializedPropertyAccessException("lateinit property sharedPreferences has not been initialized")
                        // apply stores the value without waiting for the disk write, and an
                        // existing entry under the same key is replaced.
                        prefs.edit().putString(key, value).apply()
                    } catch (e: Throwable) {
                        com.facebook.internal.instrument.crashshield.a.a(com.facebook.appevents.o::class.java, e)
                    }
                }
            }
            20 -> {
                val eventName = target as String
                val parameters = argument as Bundle
                // Guarded the same way as code 19, but against the codeless class; failures go to
                // its crash shield handler.
                if (!com.facebook.internal.instrument.crashshield.a.b(com.facebook.appevents.codeless.a::class.java)) {
                    try {
                        val context = com.facebook.k.a()
                        // A new AppEventsLogger is built for each event from the context returned
                        // by com.facebook.k.a().
                        AppEventsLogger(context, null, null, null).a_5.d(parameters, eventName)
                    } catch (e: Throwable) {
                        com.facebook.internal.instrument.crashshield.a.a(com.facebook.appevents.codeless.a::class.java, e)
                    }
                }
            }
            21 -> {
                val callback = target as FetchedAppSettingsManager.a
                callback.onSuccess()
            }
            22 -> {
                val player = target as com.google.android.exoplayer2.f0
                val message = argument as com.google.android.exoplayer2.PlayerMessage
                try {
                    synchronized(message) {}
                    try {
                        // markAsProcessed(true) runs in the finally block, so the message is
                        // marked processed even when handleMessage throws.
                        message.target.handleMessage(message.type, message.payload)
                    } finally {
                        message.markAsProcessed(true)
                    }
                } catch (e: ExoPlaybackException) {
                    // An ExoPlaybackException is logged and then rethrown wrapped in a
                    // RuntimeException, so it reaches the thread running this runnable; other
                    // exceptions pass through unwrapped.
                    ErrorLogger.logError("Unexpected error delivering message on external thread.", e)
                    throw RuntimeException(e)
                }
            }
            23 -> {
                val handler = target as com.google.android.exoplayer2.audio.h.a
                val decoderCounters = argument as com.google.android.exoplayer2.decoder.DecoderCounters
                val audioRenderer = handler.b
                audioRenderer.q(decoderCounters)
            }
            24 -> {
                val listener = target as com.google.android.exoplayer2.drm.b.a
                (argument as com.google.android.exoplayer2.drm.b).G(listener.a, listener.b)
            }
            25 -> {
                val mediaSource = target as AdsMediaSource
                throw NullPointerException()
            }
            26 -> {
                val timebase = target as com.google.android.exoplayer2.util.p
                val listener = argument as com.google.android.exoplayer2.util.p.a
                // The state is read while holding the lock c, and the listener is called after the
                // lock is released, so the listener never runs while c is held.
                val state: Int = synchronized(timebase.c) {
                    timebase.d
                }
                listener.a(state)
            }
            27 -> {
                val eventDispatcher = target as com.google.android.exoplayer2.video.o.a
                val text = argument as String
                val eventListener = eventDispatcher.b
                eventListener.a(text)
            }
            28 -> {
                val instance = target as com.google.firebase.components.n<Any>
                val provider = argument as com.google.firebase.inject.b<Any>
                // The provider may be set only once: b must still be the very sentinel object n.d,
                // compared by identity. On a first call b is the sentinel and the provider is
                // installed; on a second call b holds the earlier provider and this throws.
                if (instance.b !== com.google.firebase.components.n.d) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // Under the instance lock the pending value in a is taken and cleared, and b is
                // set to the provider, all in one step; the pending value is then given the
                // provider outside the lock.
                val deferred = synchronized(instance) {
                    val pending = instance.a
                    instance.a = null
                    instance.b = provider
                    pending
                }
                deferred.k(provider)
            }
            else -> {
                val runnable = target as Runnable
                val future = argument as com.google.firebase.concurrent.f.b
                try {
                    // On normal return the future is completed with null; an Exception completes
                    // it with that exception instead. Throwables that are not Exceptions are not
                    // caught, so they leave run without completing the future.
                    runnable.run()
                    (future as `f$a`).`this$0`.m(null)
                } catch (e: Exception) {
                    (future as `f$a`).`this$0`.n(e)
                }
            }
        }
    }
}
