package com.library.zomato.ordering.menucart.views

import android.animation.ObjectAnimator

/**
 * The running shine animation of a customisation sheet's add button; null while no shine runs
 * (AnimationHelper.startShineAnimation gives null when the animation is not allowed).
 */
typealias ObjectAnimatorHolder = ObjectAnimator?
