/*
 * Drives carousel auto-scroll from visibility callbacks. When the view becomes visible and its
 * data asks for scrolling, a runnable is posted on a main-thread handler after 2000 ms. When it is
 * hidden, pending posts are cleared.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.f0
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationsCarouselData
import com.zomato.ui.android.databinding.MenuCustomisationsCarouselBinding
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ScrollStateAware

class CustomisationCarouselViewHolder(val binding: MenuCustomisationsCarouselBinding, val listener: CarouselPageListener) :
    RecyclerView.ViewHolder(binding.root), ScrollStateAware {

    interface CarouselPageListener {
        fun onPageChanged(position: Int)
    }

    // Auto-scroll stuff
    val autoScrollDelayMs = 2000L // 2 seconds
    val transitionDuration = 700 // 0.7 second

    val handler = Handler(Looper.getMainLooper())
    val autoScrollRunnable = f0(this, 4)

    var carouselData: MenuCustomisationsCarouselData? = null

    /**
     * Both flags must be true. With no data bound it returns false, so visibility changes do
     * nothing.
     */
    fun shouldAutoScroll() = carouselData?.autoScrollCarousel == true &&
            carouselData?.shouldScrollCarousel == true

    override fun onViewVisible() {
        // View is visible to the user → resume
        if (shouldAutoScroll()) {
            handler.apply {
                // Clears anything already queued on this handler, so repeated visibility events
                // leave a single pending post and restart the delay.
                removeCallbacksAndMessages(null)
                postDelayed(autoScrollRunnable, autoScrollDelayMs)
            }
        }
    }

    override fun onViewHidden() {
        // View is no longer visible → stop
        if (shouldAutoScroll()) {
            handler.removeCallbacksAndMessages(null)
        }
    }
}
