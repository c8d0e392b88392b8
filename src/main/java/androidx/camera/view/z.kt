/*
 * Adapts one object to several unrelated callback interfaces, and each override casts `target`,
 * `payload` and any argument to the types that callback needs. An instance therefore works only
 * for the callback matching the values it was built with; any other call throws ClassCastException
 * at the first cast. The callbacks cover these tasks: ending a logout, handing a surface to a
 * request, sending analytics calls chosen by `kind`, storing install referrer data, and passing
 * events to a scheduler inside a critical section.
 */
package androidx.camera.view

import androidx.camera.core.a1
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog

/**
 * Shared callback for several listener interfaces; [kind] selects the branch in [invoke].
 */
class z(
    target: Any?,
    kind: Int,
    payload: Any?
) : androidx.concurrent.futures.CallbackToFutureAdapter.Resolver<Any?>,
    com.application.zomato.main.ActionListener,
    com.clevertap.android.sdk.task.OnSuccessListener<Any?>,
    com.facebook.internal.w.b,
    com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection<Any?>,
    com.google.android.exoplayer2.util.k.a<Any?>,
    ZCustomDialog.DialogActionListener,
    com.facebook.GraphRequest.d,
    androidx.palette.graphics.b.d {
    
    val target: Any? = target
    val kind: Int = kind
    val payload: Any? = payload
    
    override fun onDone() {
        val uid = target as String
        val activity = payload as android.app.Activity
        // A stored value of 0, which is also the default when `uid` has no entry, shows a short
        // toast and opens login flagged as coming from splash. The activity finishes in both
        // branches.
        if (com.zomato.commons.helpers.SharedPrefsHelper.getInt(uid, 0) == 0) {
            android.widget.Toast.makeText(activity, com.zomato.commons.helpers.ResourceHelper.getString(com.application.zomato.R.string.logged_out_successfully), 0).show()
            val clicked = com.application.zomato.login.v2.LoginActivityV2.createIntent(activity, "Logout")
            clicked.putExtra("fromSplash", true)
            activity.startActivity(clicked)
        }
        activity.finish()
    }
    
    /**
     * CallbackToFutureAdapter uses the returned string only to describe the future. The completer
     * is handed on with the provide call, so that call's completion settles the future.
     */
    override fun attachCompleter(completer: androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>): String {
        val implementation = target as b0
        val surface = payload as android.view.Surface
        a1.a("TextureViewImpl")
        implementation.h.provideSurface(surface, com.google.android.play.core.integrity.h.B(), androidx.activity.j(completer, 1))
        return "provideSurface[request=${implementation.h} surface=${surface}]"
    }
    
    override fun invoke(listener: Any?) {
        // Only 5, 6 and 7 have their own branches; every other `kind` value reaches the else
        // branch and calls `F()`.
        when (kind) {
            5 -> {
                val player = payload as com.google.android.exoplayer2.video.p
                val analytics = listener as com.google.android.exoplayer2.analytics.p
                analytics.s0()
                player.a
                analytics.r0()
                return
            }
            6 -> {
                val analytics = listener as com.google.android.exoplayer2.analytics.p
                analytics.I()
                return
            }
            7 -> {
                val analytics = listener as com.google.android.exoplayer2.analytics.p
                analytics.X()
                analytics.U()
                return
            }
            else -> {
                val analytics = listener as com.google.android.exoplayer2.analytics.p
                analytics.F()
                return
            }
        }
    }
    
    override fun onSuccess(result: Any?) {
        val referrerHandler = target as com.clevertap.android.sdk.c
        val referrerClient = payload as com.android.installreferrer.api.InstallReferrerClient
        val referrerDetails = result as com.android.installreferrer.api.ReferrerDetails
        // A null pointer raised while reading the details goes to the catch. The catch logs the
        // message, closes the referrer client and sets flag `i` to false.
        try {
            val installReferrer = referrerDetails.getInstallReferrer()
            referrerHandler.b.f.r = referrerDetails.getReferrerClickTimestampSeconds()
            referrerHandler.b.f.a = referrerDetails.getInstallBeginTimestampSeconds()
            referrerHandler.b.a.o(installReferrer)
            // This flag is set to true only after both timestamps and the referrer string have
            // been stored.
            referrerHandler.b.f.i = true
            val call = referrerHandler.b.d.b()
            val id = referrerHandler.b.d.a
            val message = "Install Referrer data set [Referrer URL-" + installReferrer + "]"
            com.clevertap.android.sdk.n0.c(message)
        } catch (e: java.lang.NullPointerException) {
            val call = referrerHandler.b.d.b()
            val id = referrerHandler.b.d.a
            val message = "Install referrer client null pointer exception caused by Google Play Install Referrer library - " + e.message
            com.clevertap.android.sdk.n0.c(message)
            referrerClient.endConnection()
            referrerHandler.b.f.i = false
        }
    }
    
    override fun execute(): Any? {
        val scheduler = target as com.google.android.datatransport.runtime.scheduling.jobscheduling.i
        val events = payload as Iterable<*>
        // The scheduler gets the whole iterable in one call inside the guarded section. The
        // section returns null because no value is needed.
        scheduler.c.t0(events)
        return null
    }
}
