package com.zomato.ui.lib.organisms.snippets.instructions.v2.view

/** A view that reports its own impression when shown. */
interface ImpressionTrackable {
    fun trackImpression()
}
