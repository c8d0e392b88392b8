/*
 * Base fragment that logs each lifecycle callback to ChatEventTracker under the concrete class's
 * canonical name. Attach, create, resume, stop and destroy stay open, while start, pause and
 * detach are final. A subclass that overrides an open callback must call super, or that event
 * stops being logged. The stop event passes isRemoving so removal can be told apart from an
 * ordinary stop.
 */
package com.zomato.chatsdk.baseClasses

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zomato.android.zcommons.baseClasses.UI_EVENT_TYPE
import com.zomato.android.zcommons.baseClasses.UI_TYPE
import payments.zomato.upibind.sushi.data.ChatEventTracker

abstract class BaseFragment: Fragment() {
    /**
     * canonicalName is null for anonymous or local subclasses, and that null is passed on as it
     * is.
     */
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

    override fun onDestroy() {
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

    override fun onResume() {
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

    override fun onStop() {
        super.onStop()
        ChatEventTracker.trackUiEvent(
            this::class.java.canonicalName, UI_TYPE.FRAGMENT, UI_EVENT_TYPE.STOPPED, this.isRemoving
        )
    }
}
