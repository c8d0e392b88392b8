/*
 * Base dialog fragment that logs each lifecycle callback, from attach to detach, to
 * ChatEventTracker under the concrete class's canonical name. Every callback here is final, so
 * subclasses keep the logging but cannot override these hooks. Only the stop event carries
 * isRemoving, which tells removal apart from a plain stop.
 */
package com.zomato.chatsdk.baseClasses

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.zomato.android.zcommons.baseClasses.UI_EVENT_TYPE
import com.zomato.android.zcommons.baseClasses.UI_TYPE
import payments.zomato.upibind.sushi.data.ChatEventTracker

abstract class BaseDialogFragment : DialogFragment() {

    /**
     * Each event is logged after super returns, so it is recorded only once the framework step has
     * completed without throwing.
     */
    final override fun onAttach(context: Context) {
        super.onAttach(context)
        ChatEventTracker.trackUiEvent(
            this::class.java.canonicalName, UI_TYPE.FRAGMENT, UI_EVENT_TYPE.ATTACHED, false
        )
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ChatEventTracker.trackUiEvent(
            this::class.java.canonicalName, UI_TYPE.FRAGMENT, UI_EVENT_TYPE.CREATED, false
        )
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
        super.onStop()
        ChatEventTracker.trackUiEvent(
            this::class.java.canonicalName, UI_TYPE.FRAGMENT, UI_EVENT_TYPE.STOPPED, this.isRemoving
        )
    }
}
