/*
 * Singleton that tracks app-update install progress and shows snackbars on whichever activity
 * activityRef holds. When first used, it hands itself to appUpdateManager. It turns install states
 * into a one-time downloading notice or a downloaded flag. It also publishes update availability
 * through updateStatusLiveData once the aerobar reports it has loaded. Lifecycle callbacks tie
 * these together: onResume re-shows the downloaded snackbar and attaches as the aerobar load
 * listener, and onPause detaches it.
 */
package com.zomato.ui.android.baseClasses

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.application.zomato.R
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.c
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.tasks.e
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.crystal.data.ZomatoCrystalUtils
import com.zomato.ui.android.aerobar.AerobarLoadListener
import com.zomato.ui.android.aerobar.AerobarManager
import java.lang.ref.WeakReference
import unnamed.SingletonHolder

object InAppUpdateHelperImpl : DefaultLifecycleObserver, InstallStateUpdatedListener,
    AerobarLoadListener {

    /**
     * Built from the application context held by SingletonHolder rather than from any activity.
     */
    val appUpdateManager: AppUpdateManager = ZomatoCrystalUtils.getAppUpdateManager(
        SingletonHolder.getInstance().applicationContext
    )

    /**
     * Held weakly, so a finished activity can be collected; every snackbar path does nothing when
     * this is null or cleared.
     */
    var activityRef: WeakReference<Activity>? = null
    /**
     * Gates both snackbars. When false, install states still update the flags, but nothing is
     * shown.
     */
    var snackbarEnabled: Boolean = true
    var isUpdateDownloaded: Boolean = false
    val updateStatusLiveData: MutableLiveData<Boolean> = MutableLiveData(false)

    /** Same as [updateStatusLiveData]: true once an app update is known to be available. */
    val inAppUpdateAvailable: MutableLiveData<Boolean>
        get() = updateStatusLiveData
    /**
     * Once the first status 1 sets this flag, later status 1 updates show nothing, even if that
     * first notice was skipped because snackbars were off or no activity was held.
     */
    var isDownloadSnackbarShown = false

    init {
        // Hands this object, an InstallStateUpdatedListener, to appUpdateManager.c as soon as the
        // singleton is first used.
        appUpdateManager.c(this)
    }

    // Status 1 shows a one-time "downloading" snackbar, status 11 marks the update as downloaded
    override fun onStateUpdate(installState: InstallState) {
        when (installState.c()) {
            1 -> {
                if (!isDownloadSnackbarShown) {
                    isDownloadSnackbarShown = true

                    if (snackbarEnabled) {
                        val activity = activityRef?.get()
                        activity?.apply {
                            val snackbar = Snackbar.make(
                                findViewById(android.R.id.content),
                                getString(R.string.latest_app_downloading),
                                Snackbar.LENGTH_SHORT
                            )
                            snackbar.show()
                        }
                    }
                }
            }
            11 -> {
                // The flag lets onResume show the snackbar again on a later screen if this one is
                // missed.
                isUpdateDownloaded = true
                showUpdateDownloadedSnackbar()
            }

            else -> {}
        }
    }

    override fun onAerobarReset() {}

    override fun onLoaded() {
        // On success, the LiveData becomes true only when the result's a equals 2. On failure it
        // is set to false, so a failed check clears any earlier true.
        val task = appUpdateManager.a()
        task.b(e.a) {
            updateStatusLiveData.value = it.a == 2
        }
        task.h {
            updateStatusLiveData.value = false
        }
    }

    /**
     * Starts a flexible update from the shown activity when the store has an update that allows
     * one; the activity hears the result with request code 17363.
     */
    fun startFlexibleUpdate() {
        // Returns at once when no activity is held. If the info's a is not 2, or a(c.c()) gives
        // null, the callback ends without starting anything.
        val activity = activityRef?.get() ?: return
        appUpdateManager.a().b(e.a) { info ->
            val updateIntent = info.takeIf { it.a == 2 }?.a(c.c()) ?: return@b
            // An activity extending BaseActivity tracks the outcome in onActivityResult under this
            // same code.
            activity.startIntentSenderForResult(updateIntent.intentSender, 17363, null, 0, 0, 0)
        }
    }

    fun showUpdateDownloadedSnackbar() {

        if (!snackbarEnabled)
            return

        val activity = activityRef?.get()
        activity?.apply {
            // Indefinite length keeps the message up until the user acts, and the refresh action
            // calls completeUpdate.
            val snackbar = Snackbar.make(
                findViewById(android.R.id.content),
                getString(R.string.latest_app_downloaded),
                Snackbar.LENGTH_INDEFINITE
            )
            snackbar.setAction(getString(R.string.refresh)) { appUpdateManager.completeUpdate() }

            val buttonColor = ResourceHelper.getColorFromAttr(R.attr.themeColor400)

            val snackbarView = snackbar.view as android.view.ViewGroup
            // Relies on the snackbar view's first child being a SnackbarContentLayout; the cast
            // throws otherwise.
            val textView = (snackbarView.getChildAt(0) as SnackbarContentLayout).actionView

            // action button color
            textView.setTextColor(buttonColor)

            snackbar.show()
        }
    }

    override fun onStart(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {
        if (isUpdateDownloaded)
            showUpdateDownloadedSnackbar()

        // Only the resumed screen listens for aerobar loads, which then trigger the availability
        // check in onLoaded.
        AerobarManager.loadListener = this
    }

    override fun onPause(owner: LifecycleOwner) {
        AerobarManager.loadListener = null
    }

    override fun onDestroy(owner: LifecycleOwner) {

    }
}
