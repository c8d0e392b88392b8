package com.zomato.ui.lib.organisms.snippets.helper

/** Snippet data whose view animates in once when first shown; [viewPossibleHeight] is its measured height. */
interface AnimationStateProvider {
    var shouldAnimateOnLoad: Boolean?
    var isAlreadyAnimated: Boolean
    var viewPossibleHeight: Int?
}
