/*
 * Holds a single duration value, 300L unless another is passed.
 */
package com.zomato.ui.atomiclib.utils.rv.itemAnimator

class DurationConfig(
    val duration: Long = 300L,
)
