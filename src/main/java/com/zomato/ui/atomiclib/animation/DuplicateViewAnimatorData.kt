package com.zomato.ui.atomiclib.animation

/** Asks a screen to play (or not) the animation of a copy of a view flying to its target. */
data class DuplicateViewAnimatorData(val shouldShowAnimation: Boolean = false)
