package com.zomato.ui.atomiclib.data.interfaces

/** Snippet data that animates in the first time it is shown: [id] names it, [shouldAnimate] asks for the animation. */
interface AnimatableSnippetData {
    val id: String?
    val shouldAnimate: Boolean?
}
