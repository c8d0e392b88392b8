package com.zomato.crystal.view

import androidx.recyclerview.widget.RecyclerView

/**
 * Scrolling of the timeline of [fragment]: while the user drags it, the timeline stops taking
 * updates, so the list does not jump under the finger; when it comes to rest it observes the
 * timeline stream again (and gets its latest value).
 */
class ObserveLiveDataListener(val fragment: CrystalFragmentV2) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (fragment.view == null) return
        val owner = fragment.viewLifecycleOwner
        val timelineLiveData = fragment.viewModel?.orderStatusTimelineRvLiveData ?: return
        when (newState) {
            RecyclerView.SCROLL_STATE_DRAGGING -> timelineLiveData.removeObservers(owner)
            RecyclerView.SCROLL_STATE_IDLE -> if (!timelineLiveData.hasObservers()) {
                timelineLiveData.observe(owner, CrystalFragmentLiveDataObserver(fragment, 7))
            }
        }
    }
}
