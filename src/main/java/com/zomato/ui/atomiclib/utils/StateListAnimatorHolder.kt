package com.zomato.ui.atomiclib.utils

/** Snippet data whose card drops its press animation when [shouldRemoveStateListAnimator]. */
interface StateListAnimatorHolder {
    var shouldRemoveStateListAnimator: Boolean
}
