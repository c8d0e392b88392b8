package com.zomato.ui.atomiclib.data.interfaces


/** Data whose snippet plays an animation while [shouldAnimate] is true. */
interface AnimatableData {
    var shouldAnimate: Boolean?
    var id: String?
}
