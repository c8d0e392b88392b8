/*
 * Shows the notification-permission dialog through the companion's show methods, which write the
 * only-if-disabled flag into the arguments and hand one listener to both listener fields. onCreate
 * registers the permission launcher and may close the dialog at once; onCreateView builds the
 * layout in code; the Allow button either launches the system prompt or opens the app's settings
 * page. Each path closes the dialog with dismissAllowingStateLoss, so it can end after the state
 * is saved.
 */
package com.zomato.notifications.permission

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.application.zomato.R

/**
 * The app's own dialog asking the user to allow notifications. "Allow" launches the system prompt, or, when
 * the system wants the user told why first, opens the app's settings page; "Not now" closes it. The outcome
 * goes to the listener given to [show].
 */
class NotificationPermissionFragment : DialogFragment() {

    /**
     * Hears granted, denied and "Not now"; show sets it to the same listener as dismissListener.
     */
    var actionListener: NotificationPermissionListener? = null
    /**
     * Hears only routeToSettingsPage, on the path that leaves for the settings page.
     */
    var dismissListener: NotificationPermissionListener? = null
    var requestPermissionLauncher: ActivityResultLauncher<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration has to happen while the fragment is being created, before it starts, so it
        // sits in onCreate. The callback reports the result and then closes the dialog.
        requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) actionListener?.onGranted() else actionListener?.onDenied()
            dismissAllowingStateLoss()
        }
        // The argument is kept across recreation, so this check runs again each time the dialog is
        // created.
        if (arguments?.getBoolean(ARG_ONLY_IF_DISABLED) == true &&
            NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // 16 dp in pixels: at density 2.0 this is 32 px, and the message gets 16 px above it.
        val padding = (16 * resources.displayMetrics.density).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(context).apply {
                setText(R.string.notification_permission_title)
                textSize = 18f
            })
            addView(TextView(context).apply {
                setText(R.string.notification_permission_message)
                setPadding(0, padding / 2, 0, padding)
            })
            addView(LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.END
                addView(Button(context).apply {
                    setText(R.string.notification_permission_not_now)
                    setOnClickListener {
                        actionListener?.onCloseClicked()
                        dismissAllowingStateLoss()
                    }
                })
                addView(Button(context).apply {
                    setText(R.string.notification_permission_allow)
                    setOnClickListener { onAllowClicked() }
                })
            })
        }
    }

    private fun onAllowClicked() {
        // A true answer means the user has refused before. The system prompt is skipped and the
        // app's details settings page is opened instead.
        if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
            // The choice made in settings is not observed, so the listener hears
            // routeToSettingsPage rather than granted or denied.
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .setData(Uri.fromParts("package", requireContext().packageName, null))
            startActivity(intent)
            dismissListener?.routeToSettingsPage()
            dismissAllowingStateLoss()
        } else {
            // The dialog stays open while the prompt shows; the launcher callback closes it.
            requestPermissionLauncher?.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    companion object {
        private const val TAG = "NotificationPermissionFragment"
        private const val ARG_ONLY_IF_DISABLED = "only_if_disabled"

        @JvmStatic
        fun show(fragmentManager: FragmentManager, listener: NotificationPermissionListener?) {
            show(fragmentManager, listener, false)
        }

        @JvmStatic
        fun show(fragmentManager: FragmentManager, data: NotificationPermissionData?) {
            // A null data shows the dialog with no listener.
            show(fragmentManager, data?.permissionListener, false)
        }

        /** Shows the dialog unless notifications are already allowed. */
        @JvmStatic
        fun showIfNotEnabled(fragmentManager: FragmentManager, listener: NotificationPermissionListener?) {
            show(fragmentManager, listener, true)
        }

        private fun show(fragmentManager: FragmentManager, listener: NotificationPermissionListener?, onlyIfDisabled: Boolean) {
            // show commits normally, so it would throw once the state is saved. The tag check
            // keeps these methods from stacking a second dialog.
            if (fragmentManager.isStateSaved || fragmentManager.findFragmentByTag(TAG) != null) return
            NotificationPermissionFragment().apply {
                arguments = Bundle().apply { putBoolean(ARG_ONLY_IF_DISABLED, onlyIfDisabled) }
                actionListener = listener
                dismissListener = listener
            }.show(fragmentManager, TAG)
        }
    }
}
