/*
 * Base for bottom-sheet dialog fragments that logs each lifecycle callback to ChatEventTracker
 * under the concrete class's canonical name, and builds the dialog itself. The dialog sends back
 * presses to the fragment when the fragment implements BackPressHandler. Above API level 23 it
 * also gives the window a layered background. Subclasses can still override attach and create. The
 * dialog builder and the later lifecycle callbacks are final, so subclasses cannot change their
 * logging.
 */
package com.zomato.chatsdk.baseClasses

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zomato.android.zcommons.baseClasses.UI_EVENT_TYPE
import com.zomato.android.zcommons.baseClasses.UI_TYPE
import payments.zomato.upibind.sushi.data.ChatEventTracker

abstract class BaseBottomSheetProviderChatSDKFragment : BottomSheetDialogFragment() {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ChatEventTracker.trackUiEvent(
            this::class.java.canonicalName, UI_TYPE.FRAGMENT, UI_EVENT_TYPE.ATTACHED, false
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ChatEventTracker.trackUiEvent(
            this::class.java.canonicalName, UI_TYPE.FRAGMENT, UI_EVENT_TYPE.CREATED, false
        )
    }

    /**
     * Final, so every subclass gets the same back handling and window background. The dialog uses
     * the hosting activity and the fragment's theme, so requireActivity throws if this runs while
     * the fragment is detached.
     */
    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireActivity()
        val dialog = object : BottomSheetDialog(context, theme) {
            // A BackPressHandler fragment gets its handler called, and the sheet is then always
            // dismissed. Other fragments keep the default back behaviour.
            override fun onBackPressed() {
                if (this@BaseBottomSheetProviderChatSDKFragment is BackPressHandler) {
                    this@BaseBottomSheetProviderChatSDKFragment.handleBackPress()
                    dismiss()
                } else {
                    super.onBackPressed()
                }
            }
        }
        // The check is strictly greater than M, so this runs only from API level 24 upward.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            // Paints the area below the sheet with the activity's navigation bar color
            val window = dialog.window
            window?.apply {
                val metrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(metrics)
                val dimDrawable = GradientDrawable()
                val navBarDrawable = GradientDrawable()
                navBarDrawable.shape = GradientDrawable.RECTANGLE
                // Falls back to white when the fragment has no activity or that activity has no
                // window.
                val navBarColor = (activity?.window?.navigationBarColor ?: Color.WHITE)
                navBarDrawable.setColor(navBarColor)
                val windowDrawable = LayerDrawable(arrayOf<Drawable>(dimDrawable, navBarDrawable))
                // Pushes the nav-bar layer down by the full display height, so it draws only where
                // the window reaches past the display. For example, with heightPixels 2000 the
                // layer starts at y 2000. The first layer has no color set.
                windowDrawable.setLayerInsetTop(1, metrics.heightPixels)
                setBackgroundDrawable(windowDrawable)
            }
        }
        return dialog
    }


    final override fun onDestroy() {
        super.onDestroy()
        ChatEventTracker.trackUiEvent(
            this::class.java.canonicalName, UI_TYPE.FRAGMENT, UI_EVENT_TYPE.DESTROYED, false
        )
    }

    final override fun onDetach() {
        super.onDetach()
        ChatEventTracker.trackUiEvent(
            this::class.java.canonicalName, UI_TYPE.FRAGMENT, UI_EVENT_TYPE.DETACHED, false
        )
    }

    final override fun onPause() {
        super.onPause()
        ChatEventTracker.trackUiEvent(
            this::class.java.canonicalName, UI_TYPE.FRAGMENT, UI_EVENT_TYPE.PAUSED, false
        )
    }

    final override fun onResume() {
        super.onResume()
        ChatEventTracker.trackUiEvent(
            this::class.java.canonicalName, UI_TYPE.FRAGMENT, UI_EVENT_TYPE.RESUMED, false
        )
    }

    final override fun onStart() {
        super.onStart()
        ChatEventTracker.trackUiEvent(
            this::class.java.canonicalName, UI_TYPE.FRAGMENT, UI_EVENT_TYPE.STARTED, false
        )
    }

    final override fun onStop() {
        // Only the stop event passes isRemoving, which tells removal apart from a plain stop.
        super.onStop()
        ChatEventTracker.trackUiEvent(
            this::class.java.canonicalName, UI_TYPE.FRAGMENT, UI_EVENT_TYPE.STOPPED, this.isRemoving
        )
    }
}
