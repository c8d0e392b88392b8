package com.zomato.zdatakit.interfaces

/** Hears likes of a photo. */
interface PhotoLikeListener {
    /** The photo's like (its thumb) was tapped. */
    fun onLikeClicked()
}
