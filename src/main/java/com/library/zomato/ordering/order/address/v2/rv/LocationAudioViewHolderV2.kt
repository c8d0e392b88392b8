package com.library.zomato.ordering.order.address.v2.rv

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R

/**
 * The voice note row of the address form with a playback bar; [audioSeekBar] follows the
 * playback progress.
 */
class LocationAudioViewHolderV2(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val recordButton: View = itemView.findViewById(R.id.location_audio_record_button)

    val audioSeekBar: SeekBar = itemView.findViewById(R.id.location_audio_seek_bar)

    companion object {
        fun create(parent: ViewGroup) = LocationAudioViewHolderV2(
            LayoutInflater.from(parent.context).inflate(R.layout.layout_location_audio, parent, false)
        )
    }
}
