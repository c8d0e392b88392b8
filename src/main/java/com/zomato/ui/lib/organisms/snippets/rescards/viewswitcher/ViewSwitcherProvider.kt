package com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.widget.ViewSwitcher
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ScrollStateAware
import com.zomato.ui.lib.molecules.AnimationPauserListener
import com.zomato.ui.lib.organisms.snippets.rescards.ResBottomContainer

/**
 * Rotates the bottom containers of a restaurant card through [viewSwitcher], one every
 * [ROTATION_INTERVAL_MS]. Where the rotation is kept in [BaseAnimData] so a rebound card resumes
 * at the same item; it pauses while the card is off screen.
 */
class ViewSwitcherProvider(private val viewSwitcher: ViewSwitcher?) {

    private val handler = Handler(Looper.getMainLooper())
    private var items: List<ResBottomContainer> = emptyList()
    private var animData: BaseAnimData? = null
    private var paused = false

    private val rotate = object : Runnable {
        override fun run() {
            val data = animData ?: return
            if (paused || items.size < 2) return
            if (data.animationPauserSet.isNotEmpty()) {
                handler.postDelayed(this, ROTATION_INTERVAL_MS)
                return
            }
            data.currentIndex = (data.currentIndex + 1) % items.size
            showItem(items[data.currentIndex], animate = true)
            handler.postDelayed(this, ROTATION_INTERVAL_MS)
        }
    }

    /** Shows [containers] (hidden when empty), starting at the position kept in [holder]. */
    fun bind(containers: List<ResBottomContainer>?, holder: BaseAnimDataHolder?) {
        handler.removeCallbacks(rotate)
        items = containers.orEmpty()
        val switcher = viewSwitcher ?: return
        if (items.isEmpty()) {
            switcher.visibility = View.GONE
            return
        }
        switcher.visibility = View.VISIBLE
        val data = holder?.baseAnimData ?: BaseAnimData().also { holder?.baseAnimData = it }
        if (data.currentIndex >= items.size) data.currentIndex = 0
        animData = data
        showItem(items[data.currentIndex], animate = false)
        data.isAnimating = items.size > 1
        if (data.isAnimating && !paused) handler.postDelayed(rotate, ROTATION_INTERVAL_MS)
    }

    private fun showItem(item: ResBottomContainer, animate: Boolean) {
        val switcher = viewSwitcher ?: return
        val target = if (animate) switcher.nextView else switcher.currentView
        (target as? TextView)?.text = item.titleData?.text
        if (animate) switcher.showNext()
    }

    private val pauser = object : AnimationPauserListener {
        override fun pauseAnimation() {
            paused = true
            handler.removeCallbacks(rotate)
        }

        override fun resumeAnimation() {
            if (!paused) return
            paused = false
            if (animData?.isAnimating == true) handler.postDelayed(rotate, ROTATION_INTERVAL_MS)
        }
    }

    fun getAnimationPauserListener(): AnimationPauserListener = pauser

    /** Pauses the rotation while the card's row is scrolled away, and resumes it when it is back. */
    fun getWindowAwareVHImpl(): ScrollStateAware = object : ScrollStateAware {
        override fun saveScrollState() = pauser.pauseAnimation()
        override fun restoreScrollState() = pauser.resumeAnimation()
    }

    companion object {
        const val ROTATION_INTERVAL_MS = 3000L
    }
}
