package com.library.zomato.ordering.orderscheduling

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** One day's tab of the order scheduling selector: its time slots in a row ([rvTimeSlots]); a tapped slot scrolls into view. */
class OrderSchedulingTabFragment : Fragment() {

    lateinit var rvTimeSlots: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rvTimeSlots = RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context, LinearLayoutManager.HORIZONTAL, false)
        }
        return rvTimeSlots
    }
}
