/*
 * Extends the right toggle button contract with a mutable integer animation state.
 */
package com.zomato.ui.lib.organisms.snippets.rescards

interface AnimationStateHolder : RightToggleButtonHolder {
    var currentAnimationState: Int
}
