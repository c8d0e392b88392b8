package com.library.zomato.ordering.feedback.data

/** A feedback section that can be hidden until an earlier step is done. */
interface VisibilityHolder {
    var isVisible: Boolean
}
