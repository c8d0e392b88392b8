package com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher

import java.io.Serializable

/** Where a view switcher is in its animation, kept with the data so a rebound view resumes there. */
data class BaseAnimData(
    var currentIndex: Int = 0,
    var isAnimating: Boolean = false
) : Serializable
