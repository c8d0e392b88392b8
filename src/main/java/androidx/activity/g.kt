/*
 * Runs one of thirty actions on the single untyped target b, chosen by the integer a. Tags 0
 * through 28 each cast b to the type their own branch expects, and every other tag falls to the
 * FirebaseMessaging branch. A target paired with the wrong tag fails at the cast when run, not
 * when constructed. The same class serves unrelated callers: h hands g(this, 0) to its back
 * dispatcher, and tag 24 builds a fresh g with tag 24 to reschedule itself.
 */
package androidx.activity

import android.content.Context
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.app.l
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.o1
import androidx.camera.camera2.internal.`Camera2CameraImpl$e$b`
import androidx.camera.camera2.internal.n0
import androidx.camera.camera2.internal.w0
import androidx.camera.core.j0
import androidx.camera.core.y1
import androidx.camera.view.x

import com.application.zomato.R
import com.application.zomato.activities.Splash
import com.application.zomato.brandreferral.view.BrandReferralFragment
import com.application.zomato.helpers.AppHelpers
import com.application.zomato.login.ZomatoActivity
import com.application.zomato.newRestaurant.view.TabbedRestaurantActivity
import com.application.zomato.pro.planPage.v2.view.ProPlanPageV2Fragment
import com.application.zomato.routers.ShortlinkRouter
import com.application.zomato.tabbed.home.HomeActivity
import com.facebook.internal.FetchedAppSettingsManager
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.firestore.local.g1
import com.google.firebase.firestore.local.p0
import com.google.firebase.firestore.local.u0
import com.google.firebase.firestore.local.v0
import com.google.firebase.firestore.remote.Stream
import com.google.firebase.firestore.util.AsyncQueue
import com.google.firebase.firestore.util.Logger
import com.google.firebase.messaging.FirebaseMessaging
import com.library.zomato.ordering.preferences.view.UserPreferenceBottomSheetActivity
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.ui.atomiclib.utils.ViewUtils2
import payments.zomato.upibind.sushi.data.LoginAnalytics

/**
 * Runnable that performs one of several actions on [b], selected by [a].
 */
class g(@JvmField val b: Any?, @JvmField val a: Int) : Runnable {
   /**
    * Exactly one branch runs per call. Nothing is returned, and any exception, including a failed
    * cast, propagates to whatever executes this runnable.
    */
   override fun run() {
      when (this.a) {
         // Calls h's companion, which invokes Dialog.onBackPressed on the dialog; h builds its
         // dispatcher with g(this, 0), so this is its fallback path.
         0 -> h.a(this.b as h)
         1 -> l.H(this.b as Context)
         2 -> (this.b as Toolbar).showOverflowMenu()
         3 -> `Camera2CameraImpl$e$b`.a(this.b as `Camera2CameraImpl$e$b`)
         // Passing true lets the future interrupt a task that is already running.
         4 -> (this.b as ListenableFuture<*>).cancel(true)
         5 -> (this.b as y1).y()
         6 -> {
            val surfaceView = this.b as x
            // The listener stored in g runs once and is then cleared, so a second run of this tag
            // does nothing.
            val listener = surfaceView.g
            if (listener != null) {
               (listener as w0).a()
               surfaceView.g = null
            }
         }
         7 -> {
            // AndroidComposeView is internal to compose-ui: its private members are reached by name.
            val composeView = this.b as View
            // All three members below are looked up on the runtime class of the view, so a
            // subclass that does not declare them makes getDeclaredField or getDeclaredMethod
            // throw.
            val type = composeView.javaClass
            // The flag is cleared before the check, so it ends up false even when the check
            // throws. The previous event must be there, and it must be a hover exit.
            type.getDeclaredField("hoverExitReceived").apply { isAccessible = true }.setBoolean(composeView, false)
            // If the stored event is null, the non-null cast throws before the action check.
            val event = type.getDeclaredField("previousMotionEvent").apply { isAccessible = true }.get(composeView) as MotionEvent
            if (event.actionMasked != MotionEvent.ACTION_HOVER_EXIT) {
               throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
            }
            // The stored hover-exit event is re-sent through the private dispatch method, after
            // the exit flag was reset above.
            type.getDeclaredMethod("sendMotionEvent-8iAsVTc", MotionEvent::class.java).apply { isAccessible = true }.invoke(composeView, event)
         }
         8 -> {
            val splash = this.b as Splash
            // The flag is cleared first, then logout runs, and finish comes last.
            AppHelpers.putBoolean("apply_airport_configs", false)
            splash.logout("airport_logout")
            splash.finish()
         }
         9 -> {
            val fragment = this.b as BrandReferralFragment
            val contentContainer = fragment.contentContainer
            if (contentContainer != null) {
               val topPadding = ResourceHelper.getDimen(R.dimen.sushi_spacing_loose)
               val bottomContainer = fragment.bottomContainer
               // A missing bottom container counts as zero height. Example: a 120 px container
               // plus a macro spacing of 8 px gives a bottom padding of 128 px.
               val bottomHeight = bottomContainer?.height ?: 0
               // Left and right padding are reset to 0 on every run.
               contentContainer.setPadding(0, topPadding, 0, ResourceHelper.getDimen(R.dimen.sushi_spacing_macro) + bottomHeight)
            }
         }
         10 -> {
            val activity = (this.b as ZomatoActivity.EmailHintLauncher).`this$0`
            // When the flag is false, this branch does nothing at all.
            if (activity.shouldShowEmailHint) {
               try {
                  LoginAnalytics.trackEvent("EmailPopOpened", "login_page")
                  val hintBuilder = HintRequest.Builder()
                  val pickerConfigBuilder = CredentialPickerConfig.Builder()
                  pickerConfigBuilder.setShowAddAccountButton(true)
                  hintBuilder.setHintPickerConfig(pickerConfigBuilder.build())
                  hintBuilder.setEmailAddressIdentifierSupported(true)
                  // Limits the hint picker to Google accounts.
                  hintBuilder.setAccountTypes("https://accounts.google.com")
                  val request = hintBuilder.build()
                  // Request code 23 identifies the result in the activity's result callback. The
                  // remaining arguments are no fill-in intent and zero flag masks, values and
                  // extra flags.
                  activity.startIntentSenderForResult(
                     com.google.android.gms.auth.api.Auth.CredentialsApi.getHintPickerIntent(activity.googleApiClient, request).intentSender,
                     23, null, 0, 0, 0
                  )
               } catch (e: Exception) {
                  // Fall back to manual entry when the hint picker is unavailable
                  activity.showKeyboard(activity.binding.emailInput.getEditText())
               }
            }
         }
         11 -> {
            val restaurantActivity = this.b as TabbedRestaurantActivity
            // The lookup yields null when the layout has no such view, and only then is the hide
            // skipped.
            val shimmerContainer = restaurantActivity.findViewById<LinearLayout>(R.id.shimmerContainer)
            if (shimmerContainer != null) {
               shimmerContainer.visibility = View.GONE
            }
            // The flag is cleared even when the shimmer view was not found.
            restaurantActivity.shimmerShowing.set(false)
         }
         12 -> {
            val planPage = this.b as ProPlanPageV2Fragment
            // A fragment that is not added, or whose activity is missing, finishing or destroyed,
            // is left untouched.
            val fragment = if (planPage.isAdded) planPage else null
            if (fragment != null) {
               val activity = fragment.activity
               if (activity != null) {
                  if (!activity.isFinishing && !activity.isDestroyed) {
                     val offset = fragment.resources.getDimensionPixelOffset(R.dimen.size24)
                     val bottomContainer = planPage.bottomContainer
                     // The margin is size24 minus the bottom container height, and the size_60
                     // dimension is used only when the container is null. Example: 48 px minus a
                     // 180 px container gives -132 px.
                     val bottomMargin = offset - (bottomContainer?.height
                        ?: fragment.resources.getDimensionPixelOffset(R.dimen.size_60))
                     val contentContainer = planPage.contentContainer
                     if (contentContainer != null) {
                        ViewUtils2.setMargins(contentContainer, bottom = bottomMargin)
                     }
                  }
               }
            }
         }
         13 -> (this.b as ShortlinkRouter).handleShortlink()
         14 -> {
            val homeActivity = this.b as HomeActivity
            // A finishing or destroyed activity yields null, and then nothing happens.
            val context: Context? = if (!homeActivity.isFinishing && !homeActivity.isDestroyed) homeActivity else null
            if (context != null) {
               // The flag is written before the launch, so it is already false even if
               // startActivity throws.
               SharedPrefsHelper.putBoolean("show_preference_bottomsheet", false)
               context.startActivity(Intent(context, UserPreferenceBottomSheetActivity::class.java))
            }
         }
         15 -> com.facebook.internal.j.f(this.b as com.facebook.internal.j)
         16 -> (this.b as FetchedAppSettingsManager.a).b()
         17 -> {
            val collector = this.b as com.google.android.exoplayer2.analytics.o
            // One eventTime is passed both to M and into n0, so both see the same timestamp.
            val eventTime = collector.H()
            collector.M(eventTime, 1036, n0(eventTime, 16))
            collector.f.d()
         }
         18 -> (this.b as com.google.android.exoplayer2.source.hls.m).B()
         19 -> com.google.android.exoplayer2.source.rtsp.l.a(this.b as com.google.android.exoplayer2.source.rtsp.l)
         // startLoadingManifest is private on SsMediaSource, so it is made accessible and invoked
         // reflectively.
         20 -> SsMediaSource::class.java.getDeclaredMethod("startLoadingManifest").apply { isAccessible = true }.invoke(this.b as SsMediaSource)
         21 -> (this.b as com.google.android.exoplayer2.ui.g).c()
         22 -> {
            val sphericalView = this.b as com.google.android.exoplayer2.video.spherical.j
            val surface = sphericalView.h
            if (surface != null) {
               // Listeners are told only when a surface exists, and before it is released.
               for (listener in sphericalView.a) {
                  listener.l()
               }
            }
            // The texture is released before the surface, then both fields are nulled so a repeat
            // run releases nothing twice.
            val surfaceTexture = sphericalView.g
            if (surfaceTexture != null) {
               surfaceTexture.release()
            }
            if (surface != null) {
               surface.release()
            }
            sphericalView.g = null
            sphericalView.h = null
         }
         23 -> (this.b as com.google.firebase.firestore.local.j).c.start()
         24 -> {
            val scheduler = this.b as com.google.firebase.firestore.local.o.a
            val localStore = scheduler.b
            val garbageCollector = scheduler.`this$0`
            // The collection itself is queued on localStore.a under the label "Collect garbage";
            // only the flag and the reschedule run here.
            localStore.a.j("Collect garbage", j0(localStore, 9, garbageCollector))
            scheduler.c = true
            // Schedule the next collection run
            scheduler.a.a(AsyncQueue.TimerId.GARBAGE_COLLECTION, com.google.firebase.firestore.local.o.d, g(scheduler, 24))
         }
         25 -> {
            val migrator = this.b as com.google.firebase.firestore.local.w0
            // A one-element array acts as a mutable out-parameter that the v0 row callback can
            // set.
            val hasPendingMigration = arrayOf(false)
            migrator.a.p("SELECT migration_name FROM data_migrations").d(v0(hasPendingMigration, 0))
            if (hasPendingMigration[0]) {
               // The set removes duplicate user ids.
               val uids = HashSet<String>()
               migrator.a.p("SELECT DISTINCT uid FROM mutation_queues").d(p0(uids, 3))
               val documentCache = migrator.a.f
               for (uid in uids) {
                  val user = com.google.firebase.firestore.auth.d(uid)
                  val persistence = migrator.a
                  val mutationQueue = persistence.d(user, persistence.c(user))
                  // Document keys from all of the user's batches go into one set, so a document
                  // touched by several batches is read once.
                  val keys = (mutationQueue as u0).j().flatMapTo(HashSet()) { batch -> batch.b() }
                  val overlayCache = migrator.a.b(user)
                  com.google.firebase.firestore.local.f(documentCache, mutationQueue, overlayCache, migrator.a.c(user))
                     .g(documentCache.getAll(keys))
               }
               // The marker row is deleted only after every user has been processed, so an
               // exception on any user leaves it in place and the migration runs again.
               migrator.a.o("DELETE FROM data_migrations WHERE migration_name = ?", arrayOf<Any>("BUILD_OVERLAYS"))
            }
         }
         // Because migration_name is the primary key, a second row with the same name is rejected.
         26 -> (this.b as g1).a.execSQL("CREATE TABLE data_migrations (migration_name TEXT, PRIMARY KEY (migration_name))")
         27 -> {
            val callback = this.b as com.google.firebase.firestore.remote.a.c
            // The %x format prints the stream's identity hash in hex, which tells apart instances
            // of the same class.
            Logger.a(
               callback.`this$0`.javaClass.simpleName,
               "(%x) Stream is open",
               System.identityHashCode(callback.`this$0`)
            )
            val stream = callback.`this$0`
            // The state is set to Open before m.e() runs and before any timer is scheduled.
            stream.i = Stream.State.Open
            stream.m.e()
            // A timer is created only when none is pending, so repeated opens do not stack timers.
            if (stream.a == null) {
               stream.a = stream.f.a(stream.h, com.google.firebase.firestore.remote.a.q, o1(stream, 22))
            }
         }
         28 -> {
            val task = this.b as AsyncQueue.a
            // d() runs on every call, while b() and then a.run() run only when b is non-null.
            task.`this$0`.d()
            if (task.b != null) {
               task.b()
               task.a.run()
            }
         }
         else -> {
            val messaging = this.b as FirebaseMessaging
            val autoInit = messaging.g
            // Inside the lock, a() runs first and an explicit setting in c wins; when c is null,
            // the app's data-collection default decides.
            val enabled = synchronized(autoInit) {
               autoInit.a()
               autoInit.c ?: autoInit.`this$0`.a.isDataCollectionDefaultEnabled
            }
            if (enabled) {
               // f() is called outside the lock, and only when auto-init is enabled.
               messaging.f()
            }
         }
      }
   }
}
