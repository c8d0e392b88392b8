package com.zomato.ui.atomiclib.data.interfaces


/** Lets data opt out of the press-scale animator its renderer adds. */
interface StateAnimatorConfig {
    var shouldRemoveStateListAnimator: Boolean
}
