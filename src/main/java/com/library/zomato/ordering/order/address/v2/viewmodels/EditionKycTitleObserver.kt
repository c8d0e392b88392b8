package com.library.zomato.ordering.order.address.v2.viewmodels

import androidx.lifecycle.LiveData
import com.zomato.commons.common.EventLiveData
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.LocationAudioData

/**
 * Holds the callbacks of the address screens' header and audio direction snippet. [Interaction] is
 * the confirm-location screen's side (it adds nothing); [Listener] is the save-address screen's:
 * the audio recorder's labels and actions.
 */
class EditionKycTitleObserver {

    interface Interaction

    interface Listener {
        /** The recorder's state text ("Recording...", "Tap to record"). */
        val label: LiveData<String>

        /** The audio row's text for the recorder's current state. */
        val labelLive: LiveData<String?>

        /** The hint under [label]. */
        val secondaryLabel: LiveData<String>

        /** How many recordings the address holds. */
        val badgeCount: LiveData<Int>

        /** Fires with the recorded file's path or a message to show. */
        val audioEvent: EventLiveData<String>?

        fun startAudioRecording()

        fun stopAudioRecording()

        fun resetAudioRecording()

        fun onAudioSnippetClicked(data: LocationAudioData?)
    }
}
