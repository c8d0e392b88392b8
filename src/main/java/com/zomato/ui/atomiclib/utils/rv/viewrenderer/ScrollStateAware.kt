package com.zomato.ui.atomiclib.utils.rv.viewrenderer

/**
 * A view or view holder that hears how its list shows it: scrolling, entering and leaving the
 * window or the view port, and the pause/resume of its animations. Every hook does nothing by
 * default, so an implementer overrides the ones it needs.
 */
interface ScrollStateAware {
    /** Keeps the inner list's scroll position before the holder is recycled. */
    fun saveScrollState() {}

    /** Puts back the scroll position kept by [saveScrollState]. */
    fun restoreScrollState() {}

    fun onScrollStarted() {}
    fun onScrollStopped() {}

    fun onAttached() {}
    fun onDetached() {}
    fun onViewAttached() {}
    fun onViewDetached() {}

    fun onEnteredViewPort() {}
    fun onExitedViewPort() {}
    fun onViewVisible() {}
    fun onViewHidden() {}
    fun onVisible() {}
    fun onInvisible() {}
    fun onViewed() {}
    fun onViewRecycled() {}

    /** Starts or resumes the media the holder shows (video, animation). */
    fun play() {}

    /** Pauses the media the holder shows. */
    fun pause() {}

    fun startAnimation() {}
    fun stopAnimation() {}
}
