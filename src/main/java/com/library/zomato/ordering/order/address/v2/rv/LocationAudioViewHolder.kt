package com.library.zomato.ordering.order.address.v2.rv

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R

/**
 * The voice note row of the address form. The record button is outlined while idle and filled
 * while recording ([ObserverDispatcher] kind 0 on the recording state).
 */
class LocationAudioViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val recordButton: View = itemView.findViewById(R.id.location_audio_record_button)

    companion object {
        fun create(parent: ViewGroup) = LocationAudioViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.layout_location_audio, parent, false)
        )
    }
}
