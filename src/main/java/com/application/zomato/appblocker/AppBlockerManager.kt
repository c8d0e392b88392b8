/*
 * Uses the activity lifecycle to fetch the app start response and act on it. Each activity start
 * calls fetchAppStart, which enqueues at most one request through the shared AppStartRepository,
 * with an AppStartListener as its listener. When the response arrives, the listener calls
 * updateBlocker, which renews the access token, sends the user to login, or shows a blocker over
 * the last resumed activity. A count of started activities decides when the manager detaches from
 * user state events and the repository, and the next start reattaches it. Logging in clears the
 * received flag so the response is fetched again.
 */
package com.application.zomato.appblocker

import android.app.Activity
import com.google.android.play.core.assetpacks.h1
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.AnalyticsEvent.AnalyticsEventBuilder
import com.library.zomato.ordering.utils.AppHelper
import com.library.zomato.ordering.utils.ZomatoHomeSnippetHelper
import com.zomato.android.zcommons.baseinterface.ZomatoUserStateListener
import com.zomato.android.zcommons.baseinterface.ZomatoUserStateProvider
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.commons.lifecycle.LifecycleHandler
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.crystal.util.mqtt.MqttClientProvider
import com.zomato.ui.android.mvvm.repository.BaseRepository
import payments.zomato.upibind.sushi.data.ChatTicketDialogHelper
import unnamed.SingletonHolder
import java.lang.ref.WeakReference

class AppBlockerManager(val repository: AppStartRepository) :
    LifecycleHandler, ZomatoUserStateListener {

    var startListener: BaseRepository.Listener? = null
    /**
     * Weak so that a finished activity can still be collected; it is set on every resume and read
     * when showing a blocker or redirecting to login.
     */
    var activityRef: WeakReference<Activity>? = null
    var blockerView: BlockerView? = null
    val renewTokenEventName = "renew_token_flow_triggered"
    /**
     * Number of activities started but not yet stopped; when it drops to zero the manager
     * detaches.
     */
    private var startedActivities = 0
    /**
     * Set when the last activity stops, so the next start knows it must re-register listeners and
     * reopen the repository.
     */
    private var detached = false

    /**
     * Registers for user state events, such as login, as soon as the manager is created.
     */
    init {
        val userStateProvider = ZomatoUserStateProvider.getInstance()
        if (!userStateProvider.listeners.contains(this)) {
            userStateProvider.listeners.add(this)
        }
        ZomatoUserStateProvider.getInstance().register(this)
    }

    override fun onActivityStarted(activity: Activity) {
        startedActivities++
        if (detached) {
            detached = false
            val userStateProvider = ZomatoUserStateProvider.getInstance()
            if (!userStateProvider.listeners.contains(this)) {
                userStateProvider.listeners.add(this)
            }
            userStateProvider.register(this)
            repository.isCleared = false
        }
        // Runs on every start, while fetchAppStart itself skips the request when a result is
        // already recorded or a call is in flight.
        fetchAppStart()
    }

    override fun onActivityResumed(activity: Activity) {
        // The resumed activity is stored before updateBlocker so that a blocker or login redirect
        // targets the activity now in front.
        activityRef = WeakReference(activity)
        updateBlocker()
    }

    /**
     * After the last started activity stops, this manager is detached from user state events and
     * the repository until an activity starts again.
     */
    override fun onActivityStopped(activity: Activity) {
        // Clamped at zero so that an unmatched stop cannot leave the count behind the real number
        // of started activities.
        startedActivities = (startedActivities - 1).coerceAtLeast(0)
        if (startedActivities > 0) return
        detached = true
        ZomatoUserStateProvider.getInstance().listeners.remove(this)
        ZomatoUserStateProvider.getInstance().unregister(this)
        // With the listener dropped, a response that arrives now only updates the repository and
        // notifies no one; the next start resets isCleared, and fetchAppStart sets the listener
        // again.
        repository.listener = null
        startListener = null
        repository.isCleared = true

        // The disconnect and the reset happen under one lock on MqttClientProvider, so threads
        // that also lock it never see the disconnected instance still set.
        synchronized(MqttClientProvider) {
            val instance = MqttClientProvider.instance
            instance?.disconnect("CRYSTAL")
            MqttClientProvider.instance = null
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Dismisses any blocker and clears the weak reference so that it no longer yields the
        // destroyed activity.
        blockerView?.dismiss()
        activityRef?.clear()
    }

    override fun userHasLoggedIn() {
        // Clearing the flag lets fetchAppStart send a new request; otherwise it stops once any
        // response or failure has been recorded.
        repository.responseReceived = false
        fetchAppStart()
    }

    /**
     * Sends the request unless the network is down, a result is already recorded, or an enqueued
     * call has not finished; the callback nulls appStartCall, so isExecuted is seen as true only
     * while a call is in flight.
     */
    fun fetchAppStart() {

        with(repository) {
            val nc = SingletonHolder.getInstance().context

            if (!NetworkUtils.isNetworkAvailable(nc) || responseReceived) {

            } else if (appStartCall?.isExecuted == true) {

            } else {
                // One listener is kept and reused across fetches, but it must be reattached
                // because onActivityStopped sets the repository's listener to null.
                startListener = startListener ?: AppStartListener(this@AppBlockerManager)
                listener = startListener!!

                listener?.onStart()

                // A leftover call that was created but never executed is cancelled before it is
                // replaced.
                if (appStartCall?.isCanceled == false) {
                    appStartCall?.cancel()
                }

                appStartCall = RetrofitHelper.getService(
                    AppStartService::class.java, "Zomato"
                )
                    .getAppStart(NetworkUtils.getDefaultParams())

                // When the call completes, the callback writes the result into this repository and
                // notifies whichever listener is set at that moment.
                appStartCall?.enqueue(AppStartResponseCallback(this))
            }
        }
    }

    /**
     * Acts on the stored response: an invalid access token takes priority and returns early, and
     * only otherwise can a blocker be shown.
     */
    fun updateBlocker() {

        with(repository) {
            val response = appStartResponse
            // Failures also set responseReceived, so the response itself must be checked for null
            // before its token flag is read.
            if (responseReceived && response != null && !response.isAccessTokenValid) {

                // check if oAuth is enabled
                if (SharedPrefsHelper.getBoolean("oauth_enabled", false) &&
                    !SharedPrefsHelper.getString(
                        "zomato_access_token",
                        ""
                    ).isNullOrEmpty()
                ) {

                    // Tracking errors are caught so that they cannot prevent the token renewal
                    // below.
                    try {
                        val builder = AnalyticsEventBuilder()
                        builder.eventName = renewTokenEventName
                        builder.value1 = SharedPrefsHelper.getBoolean(
                            "oauth_enabled",
                            false
                        ).toString()
                        builder.value2 = ZomatoHomeSnippetHelper.hasLegacyAccessToken().toString()
                        JumboTracker.track(builder.build())
                    } catch (e: Throwable) {
                        h1.a0(e)
                    }

                    SingletonHolder.getInstance().renewAccessToken()
                } else {
                    // otherwise send the user to login
                    activityRef?.get()?.let { activity ->
                        AppHelper.INSTANCE.redirectToLogin(activity)
                    }
                }
                return
            }

            val aRef = activityRef
            // A blocker needs both a live activity to attach to and a blocker section in the
            // response; if either is missing, the current blocker is left untouched.
            val isBlockingRequired = aRef?.get() != null && appStartResponse?.appBlockerApiResponse != null

            if (isBlockingRequired) {
                val blockerResponse = appStartResponse?.appBlockerApiResponse

                val isCancellable = blockerResponse?.isCancellable == true
                val link = blockerResponse?.link

                // the current blocker is reused only while it belongs to the same activity
                blockerView = blockerView.let {
                    when {
                        // The cases are checked in order: any value that is not a BlockerViewImpl
                        // (including null), a cleared reference on either side, or a different
                        // activity each build a new one. For example, if a blocker was built for
                        // activity A and then B resumes, a new one is made for B.
                        it !is BlockerViewImpl -> BlockerViewImpl(isCancellable, aRef, link)
                        aRef == null || it.activityRef == null || aRef.get() == null || it.activityRef!!.get() == null -> BlockerViewImpl(isCancellable, aRef, link)
                        aRef.get() != it.activityRef!!.get() -> BlockerViewImpl(isCancellable, aRef, link)
                        else -> it
                    }
                }

                // show is called on every qualifying update, including when the blocker is reused.
                blockerView!!.show()
            }
        }
    }
}
