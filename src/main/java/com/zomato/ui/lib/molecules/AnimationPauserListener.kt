package com.zomato.ui.lib.molecules

/** Pauses and resumes an animation a view runs by itself, e.g. while it is off screen. */
interface AnimationPauserListener {
    fun pauseAnimation()
    fun resumeAnimation()
}
