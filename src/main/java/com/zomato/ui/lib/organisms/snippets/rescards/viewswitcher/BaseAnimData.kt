package com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher

import java.io.Serializable

/**
 * Where a view switcher is in its animation, kept with the data so a rebound view resumes there.
 * While [animationPauserSet] holds any reason (e.g. the card is not completely visible), the animation holds still.
 */
data class BaseAnimData(
    var currentIndex: Int = 0,
    var isAnimating: Boolean = false,
    val animationPauserSet: HashSet<String> = hashSetOf()
) : Serializable
