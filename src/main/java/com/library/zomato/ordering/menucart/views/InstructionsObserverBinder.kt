/*
 * Connects the instructions snippet's LiveData hooks to the fragment's audio view models,
 * forwarding recording status text and playback seek-bar progress to the given callbacks.
 */
package com.library.zomato.ordering.menucart.views

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.LiveDataObserverBinder
import java.lang.ref.WeakReference

class InstructionsObserverBinder(private val fragment: BaseCartFragment) : LiveDataObserverBinder {
    override fun observeText(wrObservable: WeakReference<LifecycleOwner>, callback: (String) -> Unit) {
        (wrObservable.get())?.run {
            fragment.audioRecordingViewModel.statusEvent.observe(this, Observer {
                // Null status values are dropped.
                it?.let {
                    callback(it)
                }
            })
        }
    }

    override fun observeProgress(wrObservable: WeakReference<LifecycleOwner>, callback: (Int) -> Unit) {
        (wrObservable.get())?.run {
            fragment.audioPlayerViewModel.seekBarProgressEvent.observe(this, Observer {
                callback(it)
            })
        }
    }
}
