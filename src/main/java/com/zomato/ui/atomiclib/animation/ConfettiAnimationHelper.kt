package com.zomato.ui.atomiclib.animation

/**
 * Owned by a cart screen for its confetti celebration. The screens of the first commit only create
 * it and play no confetti through it yet, so it holds no state.
 */
class ConfettiAnimationHelper
