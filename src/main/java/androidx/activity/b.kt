/*
 * Packs many unrelated deferred actions into one Runnable. Each instance holds a target object and
 * an integer case, and run() casts the target to the type that case expects and performs one
 * action on it. The actions include menu invalidation, camera and future cleanup, activity
 * recreation with a separate path below API 28, fragment and view adjustments, advertising-id
 * tracking, an app-indexing session request, start-up trace recording, rate-limit switching and
 * bottom-sheet sizing. The instance keeps no state of its own beyond the two constructor values.
 * The caller picks the thread by where it posts or runs the instance.
 */
package androidx.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.l
import androidx.appcompat.widget.k1
import androidx.camera.camera2.internal.`Camera2CameraImpl$c`
import com.application.zomato.brandreferral.view.BrandReferralFragment
import com.application.zomato.genericcart.GenericCartFragment
import com.application.zomato.newRestaurant.domain.presenters.MenuPresenter
import com.application.zomato.newRestaurant.view.MenuActivity
import com.application.zomato.newRestaurant.view.TabbedRestaurantActivity
import com.application.zomato.newRestaurant.view.fragments.MediaShowCaseFragment
import com.application.zomato.newRestaurant.viewmodel.RestaurantViewModel
import com.application.zomato.routers.DeepLinkRouter
import com.application.zomato.tabbed.fragment.MoneyTabsFragmentV2
import com.application.zomato.user.profile.views.profile2fa.view.UpdateContact2FAFragment
import com.application.zomato.zomatoPayV2.cartPage.view.ZomatoPayV2CartActivity
import com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.suboverlays.StickyHeaderOverlay
import com.calvizo.calvizoCommonsKit.ui.snippets.deliverybg.DeliveryBgSnippet
import com.google.android.exoplayer2.source.e0
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.play.core.assetpacks.h1
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.util.Timer
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.genericbottomsheet.GenericBottomSheet
import com.library.zomato.ordering.dine.commons.snippets.suborderOptions.DineButtonOptionsSingleSelectView
import com.library.zomato.ordering.utils.FragmentUtils
import com.zomato.android.zmediakit.photos.photos.model.SelectMediaSource
import com.zomato.ui.atomiclib.utils.SideConfig
import com.zomato.ui.atomiclib.utils.ViewUtils
import java.io.Serializable
import java.lang.ref.WeakReference
import java.util.Locale
import payments.zomato.wallet.autopay.ZWalletAutoPayActivity

/**
 * target is the object acted on and caseId selects the branch in run(). The pair must match: a
 * target of the wrong type for its case fails with ClassCastException at the cast. Any caseId
 * outside 0 to 28 falls to the else branch.
 */
class b(@JvmField val target: Any, @JvmField val caseId: Int) : Runnable {
    override fun run() {
        when (caseId) {
            0 -> (target as androidx.activity.ComponentActivity).invalidateOptionsMenu()
            1 -> (target as androidx.camera.core.impl.e).a()
            2 -> {
                val imageCapture = target as androidx.camera.core.internal.i
                // d() is only reached on API 26 and above; on older devices this case does
                // nothing.
                if (Build.VERSION.SDK_INT >= 26) {
                    imageCapture.d()
                }
            }
            3 -> (target as `Camera2CameraImpl$c`).a()
            // Passing true lets the future interrupt a running task, not only stop one that has
            // not started.
            4 -> (target as ListenableFuture<*>).cancel(true)
            5 -> androidx.compose.material.ripple.i.a(target as androidx.compose.material.ripple.i)
            6 -> {
                val activity = target as Activity
                // A finishing activity is left alone, so no recreate or relaunch is attempted on
                // it.
                if (!activity.isFinishing) {
                    var recreated = true
                    val sdkInt = Build.VERSION.SDK_INT
                    // From API 28 recreate() is used directly and the rest of the block is
                    // skipped.
                    if (sdkInt >= 28) {
                        activity.recreate()
                    } else {
                        // On API 26/27 relaunch through the ActivityThread; otherwise fall back to recreate()
                        val isOreo = sdkInt == 26 || sdkInt == 27
                        // For API 26 or 27, g.f must be set; for every other level below 28 it is
                        // not checked. In both cases at least one of g.e and g.d must be non-null,
                        // otherwise recreated becomes false and the plain recreate() below runs.
                        if ((!isOreo || androidx.core.app.g.f != null) &&
                            (androidx.core.app.g.e != null || androidx.core.app.g.d != null)
                        ) {
                            try {
                                val token = androidx.core.app.g.c.get(activity)
                                // A null token or a null activityThread marks the attempt as
                                // failed, which routes to the fallback recreate().
                                if (token != null) {
                                    val activityThread = androidx.core.app.g.b.get(activity)
                                    if (activityThread != null) {
                                        val application = activity.application
                                        val callbacks = androidx.core.app.g.a(activity)
                                        // The callbacks are registered before the relaunch or
                                        // recreate call, and a d built from them and the token is
                                        // posted to g.g, so both are in place before the activity
                                        // is torn down.
                                        application.registerActivityLifecycleCallbacks(callbacks)
                                        val mainHandler = androidx.core.app.g.g
                                        mainHandler.post(androidx.core.app.d(callbacks, token))
                                        try {
                                            if (isOreo) {
                                                // Only API 26 and 27 take this call, made on
                                                // activityThread with the token and fixed arguments.
                                                // Levels below 26 reach the recreate() in the else
                                                // branch instead.
                                                androidx.core.app.g.f.invoke(
                                                    activityThread,
                                                    token, null, null, 0, false, null, null, false, false
                                                )
                                            } else {
                                                activity.recreate()
                                            }
                                        } finally {
                                            // Inside finally, so the e task built from the
                                            // application and callbacks is posted even when the
                                            // call above throws. Such a throw still reaches the
                                            // outer catch, so the fallback recreate() then runs as
                                            // well.
                                            androidx.core.app.g.g.post(androidx.core.app.e(application, callbacks))
                                        }
                                    } else {
                                        recreated = false
                                    }
                                } else {
                                    recreated = false
                                }
                            } catch (t: Throwable) {
                                recreated = false
                            }
                        } else {
                            recreated = false
                        }
                    }
                    // Single fallback for every failed path: missing fields, null values or any
                    // Throwable.
                    if (!recreated) {
                        activity.recreate()
                    }
                }
            }
            7 -> {
                val fragment = target as BrandReferralFragment
                // Acts only while the fragment is added and its activity is neither finishing nor
                // destroyed. Otherwise nothing is posted.
                val fragment1 = fragment.takeIf { it.isAdded }
                val activity = fragment1?.activity?.takeIf {
                    !it.isFinishing && !it.isDestroyed
                }
                if (activity != null) {
                    val SpinnerFrame = fragment.spinnerFrame
                    if (SpinnerFrame != null) {
                        // Each post is skipped when its view is null. The two runnables are queued
                        // on different views, so they need not run in a fixed order.
                        SpinnerFrame.post(g(fragment, 9))
                    }
                    val autoShareReview = fragment.autoShareReview
                    if (autoShareReview != null) {
                        autoShareReview.post(k1(fragment, 5))
                    }
                }
            }
            8 -> {
                val fragment = target as GenericCartFragment
                // Passes the fragment together with its own child manager, so the call works on
                // fragments nested under this one.
                FragmentUtils.handleChildFragments(fragment, fragment.childFragmentManager)
            }
            9 -> {
                val activity = target as MenuActivity
                val presenter = MenuPresenter()
                // The presenter holds the activity only through a WeakReference, so the presenter
                // alone does not keep the activity from being collected.
                presenter.activityRef = WeakReference(activity)
                activity.presenter = presenter
            }
            10 -> {
                val activity = target as TabbedRestaurantActivity
                // The blur is attached to the parent of the rating container; if that parent is
                // missing or not a ViewGroup, no blur is set up.
                val viewToBlur = activity.resRatingBlurContainerRoot.parent as? ViewGroup
                if (viewToBlur != null) {
                    val blurFacade = ViewUtils.setupBlurView(activity.resRatingBlurView, viewToBlur)
                    // The window decor background is used as the frame clear drawable, and the
                    // radius is fixed at 25.
                    blurFacade.setFrameClearDrawable(activity.window.decorView.background)
                    blurFacade.setBlurRadius(25.0f)
                }
                return
            }
            11 -> {
                val fragment = target as MediaShowCaseFragment
                val videoPlayerView = fragment.everydayCookVideo
                videoPlayerView.visibility = View.VISIBLE
                // Exactly one of the two icons ends up visible: muted shows muteIcon and hides
                // volumeIcon, and unmuted does the reverse.
                if (fragment.isMuted) {
                    val mediaType = fragment.muteIcon
                    mediaType.visibility = View.VISIBLE
                    val imageMediaType = fragment.volumeIcon
                    imageMediaType.visibility = View.GONE
                } else {
                    val mediaType6d = fragment.muteIcon
                    mediaType6d.visibility = View.GONE
                    val imageMediaType6d = fragment.volumeIcon
                    imageMediaType6d.visibility = View.VISIBLE
                }
                return
            }
            12 -> {
                val viewModel = target as RestaurantViewModel
                val bundle = Bundle()
                bundle.putInt("res_id", viewModel.resId)
                val currentRestaurant = viewModel.repository.restaurant
                // A missing restaurant or missing metadata gives an empty name rather than
                // skipping the bundle.
                val name = currentRestaurant?.metaData?.name ?: ""
                bundle.putString("res_name", name)
                bundle.putSerializable("source", SelectMediaSource.PHOTO_UPLOAD)
                val clickListener = viewModel.getClickListener()
                // With no click listener the bundle is built but not used.
                clickListener?.openPhotoUpload(bundle)
                return
            }
            13 -> {
                val router = target as DeepLinkRouter
                val intent = Intent(router, ZWalletAutoPayActivity::class.java)
                intent.putExtra("init_model", null as Serializable?)
                // The router is used as the Context for the intent and launches it as a
                // one-element array.
                router.launchIntents(arrayOf(intent))
            }
            14 -> {
                val fragment = target as MoneyTabsFragmentV2
                val feedBack = fragment.feedBack
                if (feedBack != null) {
                    // Applies the fragment's sidePadding to both sides. A null feedBack view skips
                    // this step.
                    ViewUtils.setSidePadding(feedBack, fragment.sidePadding, SideConfig.BOTH)
                }
                return
            }
            15 -> {
                val context = target as Context
                try {
                    // The previously stored id defaults to an empty string, so the first run
                    // always sees a change.
                    val currentAdId = com.zomato.commons.helpers.PreferencesHelper.getString("ad_id", "")
                    // getAdvertisingIdInfo blocks while it queries the device, so this case has to
                    // run off the main thread.
                    val idInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
                    val advertisingId = idInfo.id
                    // With limit-ad-tracking on, an empty id is tracked on every run, changed or
                    // not. Otherwise the real id is tracked only when it differs from the stored
                    // one.
                    if (idInfo.isLimitAdTrackingEnabled) {
                        com.library.zomato.jumbo2.EventTracker.track(com.library.zomato.jumbo2.tables.AppEvents.build("adid", ""), "")
                    } else if (advertisingId != currentAdId) {
                        com.library.zomato.jumbo2.EventTracker.track(com.library.zomato.jumbo2.tables.AppEvents.build("adid", advertisingId), "")
                    }
                    // The stored id is updated whenever it changes, including when tracking is
                    // limited, so later comparisons are against the real id.
                    if (advertisingId != currentAdId) {
                        com.zomato.commons.helpers.PreferencesHelper.putString("ad_id", advertisingId)
                    }
                } catch (e: Exception) {
                    // Any failure, including the id lookup, goes to h1.a0 and leaves the stored id
                    // as it was.
                    h1.a0(e)
                }
            }
            16 -> {
                val fragment = target as UpdateContact2FAFragment
                val binding = fragment.binding?.inputField
                // binding may be null, in which case null is passed on as the view.
                com.zomato.commons.helpers.KeyboardHelper.showKeyboard(binding)
            }
            17 -> l.z(target as androidx.core.os.LocaleListCompat)
            18 -> {
                val activity = target as ZomatoPayV2CartActivity
                activity.refreshCart()
            }
            19 -> StickyHeaderOverlay.refreshHeader(target as StickyHeaderOverlay)
            20 -> {
                val holder = target as DeliveryBgSnippet
                val params = holder.binding.iconView.layoutParams
                if (params != null) {
                    // Makes the icon a square whose side is half the container height. With
                    // integer division a container of 121 px gives 60 x 60.
                    params.height = holder.binding.container.height / 2
                    params.width = holder.binding.container.height / 2
                }
            }
            21 -> {
                val eventName = target as String
                // If the crash shield has flagged this class, the request is not made at all.
                if (com.facebook.internal.instrument.crashshield.a.b(com.facebook.appevents.codeless.b::class.java)) return
                try {
                    val bundle = Bundle()
                    val context = com.facebook.k.a()
                    val info = com.facebook.internal.a.a.a(context)
                    val extInfoArray = org.json.JSONArray()
                    // extinfo is a JSON array in fixed order: device model, the value from
                    // info.a() or an empty string, a constant "0", a "1" or "0" flag from d.c(),
                    // and the locale.
                    extInfoArray.put(Build.MODEL ?: "")
                    if (info != null && info.a() != null) {
                        extInfoArray.put(info.a())
                    } else {
                        extInfoArray.put("")
                    }
                    extInfoArray.put("0")
                    extInfoArray.put(if (com.facebook.appevents.internal.d.c()) "1" else "0")
                    var locale: Locale? = null
                    try {
                        locale = com.facebook.k.a().resources.configuration.locale
                    } catch (e: Exception) {
                        // ignore
                    }
                    // The app's resource locale is preferred; if reading it throws, the default
                    // locale is used. The value is written as language_country, for example
                    // "en_US".
                    if (locale == null) locale = Locale.getDefault()
                    extInfoArray.put("${locale!!.language}_${locale.country}")
                    val extInfo = extInfoArray.toString()
                    bundle.putString("device_session_id", com.facebook.appevents.codeless.b.a())
                    bundle.putString("extinfo", extInfo)
                    // The target string becomes the path prefix, formatted with Locale.US. A
                    // target of "123" requests "123/app_indexing_session".
                    val responseJSONObject = com.facebook.GraphRequest.c.i(
                        java.lang.String.format(Locale.US, "%s/app_indexing_session", eventName),
                        bundle,
                        null
                    ).c().b
                    // A null response or a missing key counts as disabled, since optBoolean
                    // defaults to false here.
                    com.facebook.appevents.codeless.b.g.set(
                        responseJSONObject != null && responseJSONObject.optBoolean("is_app_indexing_enabled", false)
                    )
                    // Disabled clears b.e; enabled calls c() on b.d when b.d is non-null.
                    if (!com.facebook.appevents.codeless.b.g.get()) {
                        com.facebook.appevents.codeless.b.e = null
                    } else {
                        com.facebook.appevents.codeless.b.d?.c()
                    }
                    // h is reset only on success. A throw skips this line and goes to the crash
                    // shield handler instead.
                    com.facebook.appevents.codeless.b.h = false
                } catch (t: Throwable) {
                    com.facebook.internal.instrument.crashshield.a.a(com.facebook.appevents.codeless.b::class.java, t)
                }
            }
            22 -> {
                val source = target as e0
                // k is called on q with the source only while L is false.
                if (!source.L) {
                    source.q.k(source)
                }
            }
            23 -> (target as com.google.android.exoplayer2.ui.i).o()
            24 -> (target as com.google.android.exoplayer2.ui.l).n.start()
            25 -> (target as com.google.firebase.firestore.core.p).a()
            26 -> {
                val androidAppStartTrace = target as AppStartTrace
                // The non-null q acts as a once-only guard: the first run sets it, and any later
                // run returns here without recording again.
                if (androidAppStartTrace.q != null) {
                    return
                }

                androidAppStartTrace.q = Timer()

                val firstTraceEvent = androidAppStartTrace.e
                val appStartTraceEvent = com.google.firebase.perf.v1.j.e0()
                appStartTraceEvent.J("_experiment_onDrawFoQ")
                appStartTraceEvent.H(androidAppStartTrace.b().a)
                val startTime = androidAppStartTrace.b()
                val drawTime = androidAppStartTrace.q
                // The duration is the draw timer's b minus the start timer's b. If b() holds 1000
                // and q holds 1450, the recorded value is 450.
                appStartTraceEvent.I(drawTime.b - startTime.b)
                firstTraceEvent.F(appStartTraceEvent.y())

                // The second subtrace is added only when h is set. It uses a() against the same
                // b() start, and its start value is also taken from b().a.
                if (androidAppStartTrace.h != null) {
                    // processStart is the same builder as firstTraceEvent, so both subtraces go
                    // into one trace.
                    val processStart = androidAppStartTrace.e
                    val processStartTraceEvent = com.google.firebase.perf.v1.j.e0()
                    processStartTraceEvent.J("_experiment_procStart_to_classLoad")
                    processStartTraceEvent.H(androidAppStartTrace.b().a)
                    val processStartTime = androidAppStartTrace.b()
                    val classLoadTime = androidAppStartTrace.a()
                    processStartTraceEvent.I(classLoadTime.b - processStartTime.b)
                    processStart.F(processStartTraceEvent.y())
                }

                val foregroundValue = if (androidAppStartTrace.v) "true" else "false"
                // A() is called before each direct write to the built message b. The foreground
                // attribute is the string "true" or "false" taken from v.
                firstTraceEvent.A()
                com.google.firebase.perf.v1.j.P(firstTraceEvent.b as com.google.firebase.perf.v1.j)
                    .put("systemDeterminedForeground", foregroundValue)
                firstTraceEvent.G("onDrawCount", androidAppStartTrace.t)
                val sessionVerbose = androidAppStartTrace.r.a()
                firstTraceEvent.A()
                com.google.firebase.perf.v1.j.Q(firstTraceEvent.b as com.google.firebase.perf.v1.j, sessionVerbose)

                // Hands the finished builder to d only after every subtrace, attribute, counter
                // and session has been added.
                androidAppStartTrace.d(firstTraceEvent)
            }
            27 -> {
                val transport = target as com.google.firebase.perf.transport.d
                val rateLimiter = transport.l
                val isForeground = transport.q
                val traceLimiter = rateLimiter.d
                // Each limiter switches both values inside its own lock, so code locking the same
                // limiter never sees d and e taken from different modes. Foreground picks g and i,
                // and background picks h and j.
                synchronized(traceLimiter) {
                    traceLimiter.d = if (isForeground) traceLimiter.g else traceLimiter.h
                    traceLimiter.e = if (isForeground) traceLimiter.i else traceLimiter.j
                }
                val networkLimiter = rateLimiter.e
                synchronized(networkLimiter) {
                    networkLimiter.d = if (isForeground) networkLimiter.g else networkLimiter.h
                    networkLimiter.e = if (isForeground) networkLimiter.i else networkLimiter.j
                }
            }
            28 -> {
                val sheet = target as GenericBottomSheet
                // Returns early when the sheet has no view yet.
                val rootView = sheet.view ?: return
                var height = rootView.height
                // Caps the sheet height at a fraction of the full screen height. With a 2000 px
                // screen and ratio 0.8, a 1800 px view is capped to 1600.
                val currentHeight = (Resources.getSystem().displayMetrics.heightPixels * sheet.maxHeightRatio).toInt()
                if (height > currentHeight) {
                    height = currentHeight
                }
                val parent = rootView.parent as View
                // BottomSheetBehavior.from throws if the parent's layout params do not carry a
                // BottomSheetBehavior, so this case needs the sheet hosted that way.
                val bottomSheetBehavior = BottomSheetBehavior.from(parent)
                bottomSheetBehavior.setPeekHeight(height)
                val params = rootView.layoutParams
                // Layout params are reassigned only when the height actually changes, which avoids
                // an extra layout request.
                if (params != null && params.height != height) {
                    params.height = height
                    rootView.layoutParams = params
                }
            }
            else -> {
                // Used for every caseId not listed above; it hides the container view.
                val v = target as DineButtonOptionsSingleSelectView
                v.containerView.visibility = View.GONE
            }
        }
    }
}
