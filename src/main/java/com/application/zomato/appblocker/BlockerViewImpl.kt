package com.application.zomato.appblocker

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference

/**
 * Shows the app blocker ([AppBlockerWebViewDialogFragment] with [link]) over the activity of
 * [activityRef]; [isCancellable] says whether the user may close it. Showing again while it is up
 * changes nothing.
 */
class BlockerViewImpl(
    private val isCancellable: Boolean,
    var activityRef: WeakReference<Activity>?,
    private val link: String?
) : BlockerView {

    private var dialog: AppBlockerWebViewDialogFragment? = null

    override fun show() {
        val activity = activityRef?.get() as? FragmentActivity ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        val fragmentManager = activity.supportFragmentManager
        if (fragmentManager.isStateSaved) return
        if (dialog?.isAdded == true ||
            fragmentManager.findFragmentByTag(AppBlockerWebViewDialogFragment.TAG) != null
        ) return
        dialog = AppBlockerWebViewDialogFragment.newInstance(link, isCancellable).also {
            it.show(fragmentManager, AppBlockerWebViewDialogFragment.TAG)
        }
    }

    override fun dismiss() {
        dialog?.takeIf { it.isAdded }?.dismissAllowingStateLoss()
        dialog = null
    }
}
