/*
 * Gives audio widgets their LiveData: seek bar progress comes from the player view model and
 * status text from the recording view model, each observed with the given lifecycle owner.
 */
package com.zomato.crystal.view

import androidx.lifecycle.LifecycleOwner
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.LiveDataObserverBinder
import java.lang.ref.WeakReference

class SupportPageAudioObserver(val fragment: CrystalSupportPageFragment) : LiveDataObserverBinder {
    override fun observeProgress(lifecycleOwner: WeakReference<LifecycleOwner>, callback: (Int) -> Unit) {
        // If the owner has already been collected, no observer is registered.
        lifecycleOwner.get()?.let { owner ->
            fragment.audioPlayerViewModel.seekBarProgressEvent.observe(owner) { response -> callback.invoke(response)}
        }
    }

    override fun observeText(lifecycleOwner: WeakReference<LifecycleOwner>, callback: (String) -> Unit) {
        lifecycleOwner.get()?.let { owner ->
            fragment.audioRecordingViewModel.statusEvent.observe(owner) { response -> callback.invoke(response) }
        }
    }
}
